/*
 * Holds one car serial entry: a numeric id, a display name, its model-year entries and a list of
 * year strings. Every field starts null and changes only through its setter. The lists are stored
 * and returned as the same references, so a caller that changes a returned list changes this
 * object's data.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;
import java.util.List;

public class W_CarSerial implements Serializable {
    private Integer tableId;
    private String theName;
    /**
     * Each W_ModelYear holds its own W_CarModel list, so the data nests from serial to year to
     * model.
     */
    private List<W_ModelYear> modelYearList;
    private List<String> registedYearList;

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

    public List<W_ModelYear> getModelYearList() {
        return modelYearList;
    }

    public void setModelYearList(List<W_ModelYear> modelYearList) {
        this.modelYearList = modelYearList;
    }

    public List<String> getRegistedYearList() {
        return registedYearList;
    }

    public void setRegistedYearList(List<String> registedYearList) {
        this.registedYearList = registedYearList;
    }
}
