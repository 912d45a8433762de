/*
 * Reads and writes Notification rows through the shared DatabaseHelper, keyed by accountId. SQL
 * errors are printed and swallowed, so callers never receive an SQLException.
 */
package com.dorririo.usedcar.db.dao;

import android.content.Context;

import com.dorririo.usedcar.db.DatabaseHelper;
import com.dorririo.usedcar.db.model.Notification;

import java.sql.SQLException;
import java.util.List;

/**
 * @Description:推送相关数据库操作类
 */
public class NotificationDao {

    private Context context;

    public NotificationDao(Context context) {
        this.context = context;
    }

    /**
     * createOrUpdate inserts the row, or replaces the one that has the same accountId, since
     * accountId is the table's id field.
     */
    public void add(Notification notification) {
        try {
            DatabaseHelper.getHelper(context).getNotificationDao().createOrUpdate(notification);
            System.out.println("add:"+notification.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: when no row matches or the query fails, it returns a fresh Notification
     * whose fields are all zero, accountId included.
     */
    public Notification findByAccount(Integer accountId) {
        Notification notification = new Notification();
        try {
            List<Notification> list = DatabaseHelper.getHelper(context).getNotificationDao().queryForEq("accountId", accountId);
            if(list!= null && list.size()  != 0)
                notification = list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        System.out.println("find:"+notification.toString());
        return notification;
    }



}
