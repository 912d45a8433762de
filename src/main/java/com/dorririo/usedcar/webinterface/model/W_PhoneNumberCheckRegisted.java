/*
 * Extends W_Base with one Boolean flag, which reads as null, distinct from false, until
 * setIsRegisted runs.
 */
package com.dorririo.usedcar.webinterface.model;

public class W_PhoneNumberCheckRegisted extends W_Base{
    private Boolean isRegisted;

    public Boolean getIsRegisted() {
        return isRegisted;
    }

    public void setIsRegisted(Boolean isRegisted) {
        this.isRegisted = isRegisted;
    }
}
