/*
 * Id and name pair for one filter choice, with value equality on both fields so two separately
 * built choices match.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;

public class M_Screen implements Serializable
{
    private Integer id;
    private String name;

    public M_Screen(Integer id ,String name)
    {
        this.id = id;
        this.name = name;
    }

    public Integer getId()
    {
        return id;
    }

    /**
     * Setters change fields used by equals and hashCode, so change an instance only while it is
     * outside hash-based collections.
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain M_Screen.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        M_Screen m_screen = (M_Screen) o;

        // Null ids match each other, so two instances with null id and the same name are equal.
        if (id != null ? !id.equals(m_screen.id) : m_screen.id != null)
        {
            return false;
        }
        if (name != null ? !name.equals(m_screen.name) : m_screen.name != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals; for example, id 2 with a null name gives 31*2+0 = 62.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
