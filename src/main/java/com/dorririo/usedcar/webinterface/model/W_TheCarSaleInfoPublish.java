/*
 * Extends W_Base with one Integer id of a car sale info record, which is null until set.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_TheCarSaleInfoPublish extends W_Base{
    private Integer theCarSaleInfoId;

    public Integer getTheCarSaleInfoId() {
        return theCarSaleInfoId;
    }

    public void setTheCarSaleInfoId(Integer theCarSaleInfoId) {
        this.theCarSaleInfoId = theCarSaleInfoId;
    }
}
