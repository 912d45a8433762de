/*
 * Process-wide singleton that runs start-up work. The first getInstance call keeps the application
 * context and loads city, config, car-brand and user data through their utilities. Later calls
 * return the same object without reloading. init then sets up the analytics agent and reports
 * success to the listener, and stopApp stops the location client held by App. destroy clears the
 * singleton, so the next getInstance runs all four loads again.
 */
package com.dorririo.usedcar.helper;

import android.content.Context;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.utils.CarBrandListUtil;
import com.dorririo.usedcar.utils.CityUtil;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

public class AppInitializer
{

    private static AppInitializer instance = null;
    private Context mContext;


    private AppInitializer(Context context)
    {
        mContext = context;
    }


    public static AppInitializer getInstance(Context context)
    {
        if (instance == null)
        {
            // Keeping the application context rather than the caller's stops the singleton from
            // holding on to an Activity; the four utilities still receive the caller's context.
            instance = new AppInitializer(context.getApplicationContext());
            CityUtil.initCity(context);
            GetConfigParamUtil.initConfig(context);
            CarBrandListUtil.initCarBrand(context);
            UserUtil.init(context);
        }
        return instance;
    }


    public static void destroy()
    {
        if (instance != null)
        {
            instance = null;
        }
    }


    private void setUpMob()
    {
        // A session resumed within 1000 ms of leaving counts as the same analytics session.
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.updateOnlineConfig(mContext);
    }


    public void init(OnInitedListener listener)
    {

        setUpMob();


        if (listener != null)
            listener.onInitSuccess();
    }

    public void stopApp()
    {

        App.baiduLocation.getmLocationClient().stop();
    }


    public interface OnInitedListener
    {
        void onInitSuccess();

        void onInitFailure();
    }


}
