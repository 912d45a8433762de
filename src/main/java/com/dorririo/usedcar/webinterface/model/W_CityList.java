/*
 * Extends W_Base with a list of W_Base_City entries and a Long city version value. Both are plain
 * nullable fields that are set and read only through the accessors.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_CityList extends W_Base{

    private List<W_Base_City> cityList;
    private Long systemCityVersion;
    public List<W_Base_City> getCityList() {
        return cityList;
    }

    public void setCityList(List<W_Base_City> cityList) {
        this.cityList = cityList;
    }

    public Long getSystemCityVersion() {
        return systemCityVersion;
    }

    public void setSystemCityVersion(Long systemCityVersion) {
        this.systemCityVersion = systemCityVersion;
    }
}
