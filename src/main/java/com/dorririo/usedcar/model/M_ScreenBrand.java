/*
 * Serializable selection of a brand, a serial, any number of models and a model year, each held as
 * an M_Screen.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class M_ScreenBrand implements Serializable
{
    private M_Screen brand;
    private M_Screen serial;
    /**
     * Starts as an empty list, so getModel returns a list unless setModel passes null; the getter
     * returns this same list, so callers add models in place.
     */
    private List<M_Screen> model = new ArrayList<>();
    private M_Screen modelYear;

    public M_Screen getBrand()
    {
        return brand;
    }

    public void setBrand(M_Screen brand)
    {
        this.brand = brand;
    }

    public M_Screen getSerial()
    {
        return serial;
    }

    public void setSerial(M_Screen serial)
    {
        this.serial = serial;
    }

    public List<M_Screen> getModel()
    {
        return model;
    }

    public void setModel(List<M_Screen> model)
    {
        this.model = model;
    }

    public M_Screen getModelYear()
    {
        return modelYear;
    }

    public void setModelYear(M_Screen modelYear)
    {
        this.modelYear = modelYear;
    }
}
