/*
 * Extends W_Base with one list of W_Base_notification entries, the same element type that
 * W_HomePageDateGet uses. The list is null until set.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

public class W_NotificationList extends W_Base{
    private List<W_Base_notification> notificationList;

    public List<W_Base_notification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<W_Base_notification> notificationList) {
        this.notificationList = notificationList;
    }
}
