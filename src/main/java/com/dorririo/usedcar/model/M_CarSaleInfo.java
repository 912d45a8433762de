/*
 * Car-sale filter model holding brand, firm, serial and model-year ids, a list of model ids, price
 * and mileage ranges, a publish type and a state, each with a plain getter and setter. Every field
 * is a boxed type that starts null, so an unset filter stays distinct from a zero value.
 */
package com.dorririo.usedcar.model;

import java.util.List;

public class M_CarSaleInfo
{
    private Integer carBrandId;
    private Integer carFirmId;
    private Integer carSerialId;
    private Integer modelYearId;
    /**
     * Holds several model ids at once; the getter returns this same list, so changes made through
     * it show up here.
     */
    private List<Integer> carModelId;
    /**
     * upPrice/downPrice and upMileage/downMileage are paired range ends; nothing here checks their
     * order or that both are set.
     */
    private Double upPrice;
    private Double downPrice;
    private Double upMileage;
    private Double downMileage;
    private String publishType;
    private Integer theState;

    public Integer getCarBrandId()
    {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId)
    {
        this.carBrandId = carBrandId;
    }

    public Integer getCarFirmId()
    {
        return carFirmId;
    }

    public void setCarFirmId(Integer carFirmId)
    {
        this.carFirmId = carFirmId;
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

    public List<Integer> getCarModelId()
    {
        return carModelId;
    }

    public void setCarModelId(List<Integer> carModelId)
    {
        this.carModelId = carModelId;
    }

    public Double getUpPrice()
    {
        return upPrice;
    }

    public void setUpPrice(Double upPrice)
    {
        this.upPrice = upPrice;
    }

    public Double getDownPrice()
    {
        return downPrice;
    }

    public void setDownPrice(Double downPrice)
    {
        this.downPrice = downPrice;
    }

    public Double getUpMileage()
    {
        return upMileage;
    }

    public void setUpMileage(Double upMileage)
    {
        this.upMileage = upMileage;
    }

    public Double getDownMileage()
    {
        return downMileage;
    }

    public void setDownMileage(Double downMileage)
    {
        this.downMileage = downMileage;
    }

    public String getPublishType()
    {
        return publishType;
    }

    public void setPublishType(String publishType)
    {
        this.publishType = publishType;
    }

    public Integer getTheState()
    {
        return theState;
    }

    public void setTheState(Integer theState)
    {
        this.theState = theState;
    }
}
