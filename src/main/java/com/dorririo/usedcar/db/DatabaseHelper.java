/*
 * OrmLite helper for the local usedcar.db, which holds one table mapped from Notification. One
 * instance is created lazily under a lock and hands out a DAO that is cached after first use. A
 * schema version increase drops the table and recreates it, so stored rows are lost.
 */
package com.dorririo.usedcar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorririo.usedcar.db.model.Notification;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库：通知计数表 notification
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "usedcar.db";
    /**
     * Raising this number runs onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private Dao<Notification, Integer> notificationDao;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 单例，持有Application的Context
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // synchronized on the class keeps two threads from creating two helpers. The application
        // context keeps the helper from holding an activity.
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Notification.class);
        } catch (SQLException e) {
            // SQLException is wrapped because these overrides cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Notification.class, true);
            // The table is recreated through onCreate, so both paths build the same schema.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<Notification, Integer> getNotificationDao() throws SQLException {
        // The DAO is created on the first call and reused afterwards.
        if (notificationDao == null)
            notificationDao = getDao(Notification.class);
        return notificationDao;
    }
}
