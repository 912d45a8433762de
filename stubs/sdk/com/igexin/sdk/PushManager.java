// Stand-in for the GeXin (Getui) push SDK: initialize() hands the app's push receiver its client id, as the service does once
// connected: a broadcast "com.igexin.sdk.action.<PUSH_APPID meta-data>" with "action"=10002 and "clientid". The id is kept per install.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("standin_getui", Context.MODE_PRIVATE);
        String cid = sp.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", cid).apply();
        }
        String appId;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appId = meta == null ? null : meta.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        final Intent intent = new Intent("com.igexin.sdk.action." + appId).setPackage(app.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", cid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                app.sendBroadcast(intent);
            }
        });
    }
}
