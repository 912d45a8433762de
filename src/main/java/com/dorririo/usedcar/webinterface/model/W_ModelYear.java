/*
 * Holds one model year entry: an id, a name and its W_CarModel list. W_CarSerial keeps a list of
 * these entries, and the list here is stored and returned by reference.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;
import java.util.List;

public class W_ModelYear implements Serializable {
    private Integer tableId;
    private String theName;
    private List<W_CarModel> carModelList;

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public String getTheName() {
        return theName;
    }

    public void setTheName(String theName) {
        this.theName = theName;
    }

    public List<W_CarModel> getCarModelList() {
        return carModelList;
    }

    public void setCarModelList(List<W_CarModel> carModelList) {
        this.carModelList = carModelList;
    }
}
