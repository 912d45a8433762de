/*
 * Holds one order: its id, the W_CarSaleInfoContent being sold, a price, the buyer and seller as
 * W_Member objects, a pay time, a serial number, the buyer and seller names and phones as separate
 * Strings, and a pay state. It is Serializable without a declared serialVersionUID. The car field
 * is reached through getTheCar and setTheCar, so bean tools see a property named theCar rather
 * than theCarSaleInfo.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

public class W_TheOrder implements Serializable {

    private Integer tableId; // 订单主键id
    private W_CarSaleInfoContent theCarSaleInfo;//订单车辆
    private Double thePrice;
    private W_Member buyer;
    private W_Member seller;
    /**
     * A boxed Long with no unit stated here. It is null when not set.
     */
    private Long payDatetime;
    private String serialNumber;
    /**
     * These name and phone Strings are stored apart from the buyer and seller members, and nothing
     * here keeps the two sources in agreement.
     */
    private String buyerName;
    private String buyerPhone;
    private String sellerName;
    private String sellerPhone;
    /**
     * A raw Integer with no set of values defined in this class, and null until set.
     */
    private Integer payState;

    public Integer getPayState() {
        return payState;
    }

    public void setPayState(Integer payState) {
        this.payState = payState;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public W_CarSaleInfoContent getTheCar() {
        return theCarSaleInfo;
    }

    public void setTheCar(W_CarSaleInfoContent theCar) {
        this.theCarSaleInfo = theCar;
    }

    public Double getThePrice() {
        return thePrice;
    }

    public void setThePrice(Double thePrice) {
        this.thePrice = thePrice;
    }

    public Long getPayDatetime() {
        return payDatetime;
    }

    public void setPayDatetime(Long payDatetime) {
        this.payDatetime = payDatetime;
    }

    public W_Member getBuyer() {
        return buyer;
    }

    public void setBuyer(W_Member buyer) {
        this.buyer = buyer;
    }

    public W_Member getSeller() {
        return seller;
    }

    public void setSeller(W_Member seller) {
        this.seller = seller;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }
}
