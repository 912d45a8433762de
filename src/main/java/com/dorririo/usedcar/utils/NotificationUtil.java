/*
 * Keeps one cached Notification record for the current account and writes it back through
 * NotificationDao after every change. init must run before any other method: it picks the
 * logged-in member's id, or -1 when nobody is logged in, loads that account's record and creates
 * the DAO. UserUtil calls init again on saving a member, on logout and after a successful
 * automatic login, so the cached record follows the account. Add methods raise a counter by one,
 * reset and set methods overwrite a value, and getters only read the cached record.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;

import com.dorririo.usedcar.db.dao.NotificationDao;
import com.dorririo.usedcar.db.model.Notification;

/**
 * 通知管理
 */
public class NotificationUtil {
    private static Notification notification;
    private static NotificationDao dao;

    public static void init(Context context) {
        // -1 is the account id used while no one is logged in, the same value UserUtil treats as
        // "no stored member".
        Integer accountId = UserUtil.isLogin() ? UserUtil.getMember().getMemberId() : -1;
        notification = new NotificationDao(context).findByAccount(accountId);
        notification.setAccountId(accountId);
        dao = new NotificationDao(context);
    }

    /**
     * 通知总消息数额外加1
     */
    public static void addNotiNum() {
        Integer num = notification.getNoticeNum() + 1;
        notification.setNoticeNum(num);
        // dao.add receives the whole record, so every counter and timestamp is written back, not
        // only the one just changed; for example a stored count of 4 is saved as 5 along with the
        // other fields.
        dao.add(notification);
    }

    /**
     * 重置通知总消息数
     */
    public static void resetNotiNum(Integer num) {
        notification.setNoticeNum(num);
        dao.add(notification);
    }

    /**
     * 获取新车数额外加一
     */
    public static void addNewCarNum() {
        Integer num = notification.getNewCarNum() + 1;
        notification.setNewCarNum(num);
        dao.add(notification);
    }

    /**
     * 重置新车通知总消息数
     */
    public static void resetNewCarNum(Integer num) {
        notification.setNewCarNum(num);
        dao.add(notification);
    }

    /**
     * 设置新车通知的时间戳
     */
    public static void setNewCarTimeStamp(Long timeStamp) {
        notification.setNewCarTimeStamp(timeStamp);
        dao.add(notification);
    }

    /**
     * 获取推荐数额外加一
     */
    public static void addRecommendNum() {
        Integer num = notification.getRecommendNum() + 1;
        notification.setRecommendNum(num);
        dao.add(notification);
    }

    /**
     * 重置推荐通知总消息数
     */
    public static void resetRecommendNum(Integer num) {
        notification.setRecommendNum(num);
        dao.add(notification);
    }

    /**
     * 设置推荐通知的时间戳
     */
    public static void setRecommendTimeStamp(Long timeStamp) {
        notification.setRecommendTimeStamp(timeStamp);
        dao.add(notification);
    }

    public static Integer getNotiNum() {
        return notification.getNoticeNum();
    }

    public static Integer getNewCarNum() {
        return notification.getNewCarNum();
    }

    public static Integer getRecommendNum() {
        return notification.getRecommendNum();
    }

    public static Long getNewCarTimeStamp() {
        return notification.getNewCarTimeStamp();
    }

    public static Long getRecommentTimeStamp() {
        return notification.getRecommendTimeStamp();
    }
}
