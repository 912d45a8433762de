/*
 * Extends W_Base with three boxed Integer values: a car id, an auction count and a platform price.
 * Each starts null, so a reader must check for null before unboxing to int.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_GoToBargin extends W_Base{
    private Integer theCarId;
    private Integer carAuctionsCount;
    private Integer priceOurPlatform;

    public Integer getTheCarId() {
        return theCarId;
    }

    public void setTheCarId(Integer theCarId) {
        this.theCarId = theCarId;
    }

    public Integer getCarAuctionsCount() {
        return carAuctionsCount;
    }

    public void setCarAuctionsCount(Integer carAuctionsCount) {
        this.carAuctionsCount = carAuctionsCount;
    }

    public Integer getPriceOurPlatform() {
        return priceOurPlatform;
    }

    public void setPriceOurPlatform(Integer priceOurPlatform) {
        this.priceOurPlatform = priceOurPlatform;
    }
}
