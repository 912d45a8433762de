/*
 * Extends W_Base with one list of W_Base_Word entries. The list is null until set and is shared by
 * reference with the caller.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_HotSearchWordList extends W_Base{
    private List<W_Base_Word> hotSearchWordList;

    public List<W_Base_Word> getHotSearchWordList() {
        return hotSearchWordList;
    }

    public void setHotSearchWordList(List<W_Base_Word> hotSearchWordList) {
        this.hotSearchWordList = hotSearchWordList;
    }
}
