// Stand-in for Umeng analytics (Maven Central's 6.0.1 lacks updateOnlineConfig): settings accepted, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setSessionContinueMillis(long millis) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
