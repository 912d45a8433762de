/*
 * Form model for a car listing to publish. It holds seller contact and introduction, title,
 * location and trade city ids, registration flag and time, and document and insurance flags. It
 * also holds brand, serial, model and color ids, mileage, trade count, cover image, image list,
 * image string and price. Fields are boxed so unset values stay null, except five flags that start
 * with defaults. Accessors are plain getters and setters with no checks or conversion.
 */
package com.dorririo.usedcar.model;

import java.util.List;

public class M_CarSaleInfoPublish
{
    private Integer theCarSaleInfoId;
    private String sellerName;
    private String sellerPhone;
    private String sellerContent;//个人介绍
    private String theTitle;
    private Integer locationCityId;
    private Integer tradeCityId;
    /**
     * Starts true, so a fresh form says the car is registered until changed; passing null to the
     * setter clears the default rather than restoring it.
     */
    private Boolean isRegisted = true;//是否上路行驶
    /**
     * A Long timestamp; the class fixes no unit and keeps no link to isRegisted.
     */
    private Long registedDatetime;
    /**
     * Defaults: the licence and compulsory-insurance flags start true, while the
     * commercial-insurance and mortgage flags start false.
     */
    private Boolean isHaveDriveLiciense = true;//行驶证是否在身
    private Boolean isBusinessInsure=false;//商业险是否在身
    private Boolean isMartgage=false;//是否抵押
    private Boolean isTrafficInsure=true;//交强险是否在身
    private Integer carBrandId;//品牌id
    private Integer carSerialId;//车型id
    /**
     * A single model id, unlike the id list used by M_CarSaleInfo filters.
     */
    private Integer carModelId;//车型号id
    private Integer theColorId;//车颜色
    /**
     * A Double, so fractional mileage passes through unchanged; no unit is fixed here.
     */
    private Double theMileage;//行驶里程
    private Integer tradeTimes;
    private String coverImagePath;
    /**
     * imagePaths and imagePathStr are independent fields; setting one does not update the other.
     */
    private List<String> imagePaths;
    private Double priceOurPlatform;
    private String imagePathStr;

    public Integer getTheCarSaleInfoId()
    {
        return theCarSaleInfoId;
    }

    public void setTheCarSaleInfoId(Integer theCarSaleInfoId)
    {
        this.theCarSaleInfoId = theCarSaleInfoId;
    }

    public String getSellerName()
    {
        return sellerName;
    }

    public void setSellerName(String sellerName)
    {
        this.sellerName = sellerName;
    }

    public String getSellerPhone()
    {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone)
    {
        this.sellerPhone = sellerPhone;
    }

    public String getSellerContent()
    {
        return sellerContent;
    }

    public void setSellerContent(String sellerContent)
    {
        this.sellerContent = sellerContent;
    }

    public String getTheTitle()
    {
        return theTitle;
    }

    public void setTheTitle(String theTitle)
    {
        this.theTitle = theTitle;
    }

    public Integer getLocationCityId()
    {
        return locationCityId;
    }

    public void setLocationCityId(Integer locationCityId)
    {
        this.locationCityId = locationCityId;
    }

    public Integer getTradeCityId()
    {
        return tradeCityId;
    }

    public void setTradeCityId(Integer tradeCityId)
    {
        this.tradeCityId = tradeCityId;
    }

    /**
     * Boolean accessors use the getIs/setIs form around fields already named isX, so bean-style
     * introspection sees properties such as isRegisted.
     */
    public Boolean getIsRegisted()
    {
        return isRegisted;
    }

    public void setIsRegisted(Boolean isRegisted)
    {
        this.isRegisted = isRegisted;
    }

    public Long getRegistedDatetime()
    {
        return registedDatetime;
    }

    public void setRegistedDatetime(Long registedDatetime)
    {
        this.registedDatetime = registedDatetime;
    }

    public Boolean getIsHaveDriveLiciense()
    {
        return isHaveDriveLiciense;
    }

    public void setIsHaveDriveLiciense(Boolean isHaveDriveLiciense)
    {
        this.isHaveDriveLiciense = isHaveDriveLiciense;
    }

    public Boolean getIsBusinessInsure()
    {
        return isBusinessInsure;
    }

    public void setIsBusinessInsure(Boolean isBusinessInsure)
    {
        this.isBusinessInsure = isBusinessInsure;
    }

    public Boolean getIsMartgage()
    {
        return isMartgage;
    }

    public void setIsMartgage(Boolean isMartgage)
    {
        this.isMartgage = isMartgage;
    }

    public Boolean getIsTrafficInsure()
    {
        return isTrafficInsure;
    }

    public void setIsTrafficInsure(Boolean isTrafficInsure)
    {
        this.isTrafficInsure = isTrafficInsure;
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

    public Integer getCarModelId()
    {
        return carModelId;
    }

    public void setCarModelId(Integer carModelId)
    {
        this.carModelId = carModelId;
    }

    public Integer getTheColorId()
    {
        return theColorId;
    }

    public void setTheColorId(Integer theColorId)
    {
        this.theColorId = theColorId;
    }

    public Double getTheMileage()
    {
        return theMileage;
    }

    public void setTheMileage(Double theMileage)
    {
        this.theMileage = theMileage;
    }

    public Integer getTradeTimes()
    {
        return tradeTimes;
    }

    public void setTradeTimes(Integer tradeTimes)
    {
        this.tradeTimes = tradeTimes;
    }

    public String getCoverImagePath()
    {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath)
    {
        this.coverImagePath = coverImagePath;
    }

    /**
     * Returns the stored list itself, so a caller that adds paths changes this object.
     */
    public List<String> getImagePaths()
    {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths)
    {
        this.imagePaths = imagePaths;
    }

    public Double getPriceOurPlatform()
    {
        return priceOurPlatform;
    }

    public void setPriceOurPlatform(Double priceOurPlatform)
    {
        this.priceOurPlatform = priceOurPlatform;
    }

    public String getImagePathStr()
    {
        return imagePathStr;
    }

    public void setImagePathStr(String imagePathStr)
    {
        this.imagePathStr = imagePathStr;
    }


}
