// Stand-in for the Baidu location SDK: one fix; type 161 = located (network), 167 = failed (server error).
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final String cityCode;

    BDLocation(int locType, String cityCode) {
        this.locType = locType;
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    /** Baidu city code as text, null when not located. */
    public String getCityCode() {
        return cityCode;
    }
}
