/*
 * Extends W_Base with a single W_GetConfig payload held in jsonResult, which is null until set.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_GetConfigParam extends W_Base{
    private W_GetConfig jsonResult;

    public W_GetConfig getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(W_GetConfig jsonResult) {
        this.jsonResult = jsonResult;
    }
}
