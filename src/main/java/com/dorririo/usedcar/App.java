/*
 * Builds the process-wide objects once at application start and publishes them through static
 * fields. These are a Gson that reads and writes dates as yyyy-MM-dd HH:mm:ss, the image helper,
 * and one Baidu location wrapper. It also installs the default uncaught-exception handler and
 * starts the push SDK.
 */
package com.dorririo.usedcar;

import android.app.Application;
import android.os.Process;

import com.dorririo.usedcar.baidu.BaiduLocation;
import com.dorririo.usedcar.helper.FinalBitmapHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.PushManager;

/**
 * 应用入口：全局的Gson、图片加载、百度定位，未捕获异常处理，个推初始化
 */
public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static App instance;

    public static Gson gson;

    public static FinalBitmapHelper finalBitmapHelper;

    public static BaiduLocation baiduLocation;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        finalBitmapHelper = FinalBitmapHelper.getInstance(this);
        baiduLocation = new BaiduLocation(this);
        // Applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandle());
        PushManager.getInstance().initialize(this);
    }

    /**
     * 关闭应用：停止定位并结束进程（ExceptionHandle调用）
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Location is stopped before the process is killed.
        baiduLocation.stopLocation();
        Process.killProcess(Process.myPid());
    }
}
