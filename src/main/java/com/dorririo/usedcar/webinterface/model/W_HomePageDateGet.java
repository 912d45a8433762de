/*
 * Extends W_Base with the parts of one home page result: advertisement entries, a
 * W_CarSaleInfoPart, a car brand count, a city, notification entries and a timestamp. The fields
 * are independent nullable references. Nothing here ties them together or checks them, so any
 * subset may be filled.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_HomePageDateGet extends W_Base{

    private List<W_Base_Advertisement> advertisementList;
    private W_CarSaleInfoPart theCarSaleInfoPart;
    private Integer carBrandCount;
    private W_Base_City city;
    private List<W_Base_notification> notificationList;
    /**
     * A boxed Long, so an unset timestamp reads as null rather than zero. This class gives it no
     * unit.
     */
    private Long timestamp;

    public List<W_Base_Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    public void setAdvertisementList(List<W_Base_Advertisement> advertisementList) {
        this.advertisementList = advertisementList;
    }

    public W_CarSaleInfoPart getTheCarSaleInfoPart() {
        return theCarSaleInfoPart;
    }

    public void setTheCarSaleInfoPart(W_CarSaleInfoPart theCarSaleInfoPart) {
        this.theCarSaleInfoPart = theCarSaleInfoPart;
    }

    public Integer getCarBrandCount() {
        return carBrandCount;
    }

    public void setCarBrandCount(Integer carBrandCount) {
        this.carBrandCount = carBrandCount;
    }

    public W_Base_City getCity() {
        return city;
    }

    public void setCity(W_Base_City city) {
        this.city = city;
    }

    public List<W_Base_notification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<W_Base_notification> notificationList) {
        this.notificationList = notificationList;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
