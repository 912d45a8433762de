/*
 * Wraps one shared FinalBitmap image loader. The first getInstance builds it with a disk cache
 * size, a base URI for relative paths and a cache folder on external storage, and decodes three
 * default bitmaps from resources. Callers show remote images in views through the two display
 * overloads, which pass straight to the loader. They can also read cached bitmaps or clear the
 * disk cache.
 */
package com.dorririo.usedcar.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.dorririo.usedcar.R;

import net.tsz.afinal.FinalBitmap;

public class FinalBitmapHelper
{

    private FinalBitmap finalBitmap;
    private static FinalBitmapHelper instance = null;
    public Bitmap avatarImage;//默认的人物头像
    public Bitmap carImage;//默认的汽车图片
    public Bitmap adverImage;//默认的广告图片


    /**
     * 默认的图片--系统默认图片
     */
    private static final int defaultAdverImage = R.mipmap.ico_home_default;
    private static final int defaultBitmap = R.mipmap.ico_carlist_default;
    private static final int defaultPeoBitmap = R.mipmap.ico_my_default;


    private FinalBitmapHelper(Context context)
    {
        finalBitmap = FinalBitmap.create(context);
        // 1024 * 1024 * 50 = 52,428,800 bytes, that is 50 MB of disk cache.
        finalBitmap.configDiskCacheSize(1024 * 1024 * 50);
        finalBitmap.configUriBasePath("http://www.autosale.example/");
        // Cached files go into a fixed folder under the external storage root, not into
        // app-private storage.
        finalBitmap.configDiskCachePath(Environment.getExternalStorageDirectory() + "/ChisalUsedCar");

        // Each default is decoded once per singleton and held in a public field, so callers can
        // pass it as the loading or failure image to the four-argument display.
        avatarImage = BitmapFactory.decodeResource(context.getResources(), defaultPeoBitmap);
        carImage = BitmapFactory.decodeResource(context.getResources(), defaultBitmap);
        adverImage = BitmapFactory.decodeResource(context.getResources(), defaultAdverImage);
    }


    /**
     * Later calls ignore their context; the loader keeps the one from the first call.
     */
    public static FinalBitmapHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FinalBitmapHelper(context);
        }

        return instance;
    }


    public void display(View imageView, String uri)
    {
        finalBitmap.display(imageView, uri);
    }


    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap loadFailBitmap)
    {
        finalBitmap.display(imageView, uri, loadingBitmap, loadFailBitmap);
    }

    /**
     * 清除图片缓存
     */
    public void clearCache()
    {
        // Only clearDiskCache is called; nothing else in the loader is reset here.
        finalBitmap.clearDiskCache();
    }

    public Bitmap getBitmapFromCache(String uri)
    {
        return finalBitmap.getBitmapFromCache(uri);
    }


}
