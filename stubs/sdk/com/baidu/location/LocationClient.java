// Stand-in for the Baidu location SDK: a device that, once started, reports one fix on the main thread. The city code comes
// from the system property "standin.cityCode" (type 161); when it is unset or empty the fix fails (type 167, no city code).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(new Runnable() {
            public void run() {
                if (!started) return;
                String code = System.getProperty("standin.cityCode");
                BDLocation location = code == null || code.isEmpty() ? new BDLocation(167, null) : new BDLocation(161, code);
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
