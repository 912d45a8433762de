/*
 * Extends W_Base with one list of W_Base_Notice entries in noticeSendList. The list is null until
 * set and is returned as the same reference.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_NoticeListOfMine extends W_Base{
    private List<W_Base_Notice> noticeSendList;

    public List<W_Base_Notice> getNoticeSendList() {
        return noticeSendList;
    }

    public void setNoticeSendList(List<W_Base_Notice> noticeSendList) {
        this.noticeSendList = noticeSendList;
    }
}
