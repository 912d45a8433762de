/*
 * Wraps one Baidu LocationClient and registers itself as the client's listener. Each result is
 * forwarded to the LocationListener set last, and results are dropped while none is set.
 * startLocation and stopLocation pass straight through to the client.
 */
package com.dorririo.usedcar.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：把定位结果转给当前设置的LocationListener
 */
public class BaiduLocation implements BDLocationListener {

    private LocationClient mLocationClient;

    private LocationListener mMyLocationListener;

    public BaiduLocation(Context context) {
        // The application context keeps the client from holding on to any one activity.
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(this);
    }

    public void startLocation() {
        mLocationClient.start();
    }

    public void stopLocation() {
        mLocationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (mMyLocationListener != null)
            mMyLocationListener.onReceiveLocation(location);
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    public void setmMyLocationListener(LocationListener mMyLocationListener) {
        this.mMyLocationListener = mMyLocationListener;
    }
}
