/*
 * Extends W_Base with one list of W_Base_Color entries, stored and returned by reference and null
 * until set.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_ColorList extends W_Base{

    private List<W_Base_Color> theColorList;

    public List<W_Base_Color> getTheColorList() {
        return theColorList;
    }

    public void setTheColorList(List<W_Base_Color> theColorList) {
        this.theColorList = theColorList;
    }
}
