/*
 * Serializable search criteria holding a free keyword, brand, serial and model-year ids, a title
 * and a registration year, with plain accessors. Being Serializable lets an instance travel in an
 * Intent extra or a Bundle.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;

public class M_CarSearch implements Serializable
{
    private String keyword;
    private Integer carBrandId;
    private Integer carSerialId;//车型id
    private Integer modelYearId;
    private String title;
    /**
     * Kept as a String, unlike the Integer ids, so the year is stored exactly as the text given to
     * the setter.
     */
    private String registedYear;

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public Integer getCarBrandId()
    {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId)
    {
        this.carBrandId = carBrandId;
    }

    public Integer getCarSerialId()
    {
        return carSerialId;
    }

    public void setCarSerialId(Integer carSerialId)
    {
        this.carSerialId = carSerialId;
    }

    public Integer getModelYearId()
    {
        return modelYearId;
    }

    public void setModelYearId(Integer modelYearId)
    {
        this.modelYearId = modelYearId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getRegistedYear()
    {
        return registedYear;
    }

    public void setRegistedYear(String registedYear)
    {
        this.registedYear = registedYear;
    }


}
