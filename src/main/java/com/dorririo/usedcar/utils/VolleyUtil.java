/*
 * Loads a remote avatar into an ImageView through App.finalBitmapHelper. The default avatar is
 * shown while loading and on failure.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorririo.usedcar.App;

/**
 * 网络头像：经 FinalBitmapHelper 加载，加载中和失败时显示默认头像
 */
public class VolleyUtil {

    public static void setNetBitmap(Context context, ImageView imageView, String url) {
        App.finalBitmapHelper.display(imageView, url, App.finalBitmapHelper.avatarImage,
                App.finalBitmapHelper.avatarImage);
    }
}
