/*
 * Offers a two-choice sheet through MMThemeUtil.showAlert. Position 0 calls the listener's
 * toCamera, and any other position calls toAlbums. The listener must be set before a choice is
 * made.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;

import com.dorririo.util.MMThemeUtil;

/**
 * 选择图片来源：拍照或相册
 */
public class Dialog_PublishPicture {
    private Context context;
    private PictureResultListener listener;

    public Dialog_PublishPicture(Context context) {
        this.context = context;
    }

    public void setListener(PictureResultListener listener) {
        this.listener = listener;
    }

    public void show() {
        MMThemeUtil.showAlert(context, new String[]{"拍照", "从相册中选择"}, new MMThemeUtil.OnMMClickedListener() {
            @Override
            public void onSelect(int position) {
                if (position == 0) listener.toCamera();
                else listener.toAlbums();
            }
        });
    }

    public interface PictureResultListener {
        void toCamera();

        void toAlbums();
    }
}
