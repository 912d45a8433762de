/*
 * Extends W_Base with one upload token String, held as given and null until set.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_QiNiuTokenGet extends W_Base{
    private String upLoadToken;

    public String getUpLoadToken() {
        return upLoadToken;
    }

    public void setUpLoadToken(String upLoadToken) {
        this.upLoadToken = upLoadToken;
    }
}
