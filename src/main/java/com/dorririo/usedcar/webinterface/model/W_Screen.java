/*
 * Holds three lists of search filter options, which W_GetConfig exposes as searchFilter. The
 * fields have package access, so code in the same package that reads them directly can see a null
 * that the getters hide.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.ArrayList;
import java.util.List;

public class W_Screen {
    List<W_Base_ScreenObj> searchPrice;
    List<W_Base_ScreenObj> searchMileage;

    List<W_Base_ScreenStr> searchSource;

    public List<W_Base_ScreenObj> getSearchPrice() {
        // On null, this returns a new empty list on each call without storing it, so anything
        // added to that list is lost. The same holds for the two getters below.
        return searchPrice == null ? new ArrayList<W_Base_ScreenObj>() : searchPrice;
    }

    public void setSearchPrice(List<W_Base_ScreenObj> searchPrice) {
        this.searchPrice = searchPrice;
    }

    public List<W_Base_ScreenObj> getSearchMileage() {
        return searchMileage == null ? new ArrayList<W_Base_ScreenObj>() : searchMileage;
    }

    public void setSearchMileage(List<W_Base_ScreenObj> searchMileage) {
        this.searchMileage = searchMileage;
    }

    public List<W_Base_ScreenStr> getSearchSource() {
        return searchSource == null ? new ArrayList<W_Base_ScreenStr>() : searchSource;
    }

    public void setSearchSource(List<W_Base_ScreenStr> searchSource) {
        this.searchSource = searchSource;
    }
}
