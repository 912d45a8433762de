/*
 * Extends W_Base with a list of W_Base_RegistTime entries and a Long version value that travels
 * with them. Both fields stay null until their setters run, and because the version is a boxed
 * Long, null stays distinct from zero.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_CarSerialRegistedDatetimeListAll extends W_Base{
    private List<W_Base_RegistTime> carSerialRDList;
    private Long registedDatetimeVersion;


    public List<W_Base_RegistTime> getCarSerialRDList() {
        return carSerialRDList;
    }

    public void setCarSerialRDList(List<W_Base_RegistTime> carSerialRDList) {
        this.carSerialRDList = carSerialRDList;
    }

    public Long getRegistedDatetimeVersion() {
        return registedDatetimeVersion;
    }

    public void setRegistedDatetimeVersion(Long registedDatetimeVersion) {
        this.registedDatetimeVersion = registedDatetimeVersion;
    }
}
