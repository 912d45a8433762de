/*
 * Callback to which BaiduLocation forwards each Baidu location result.
 */
package com.dorririo.usedcar.baidu;

import com.baidu.location.BDLocation;

/**
 * 定位结果回调
 */
public interface LocationListener {
    void onReceiveLocation(BDLocation location);
}
