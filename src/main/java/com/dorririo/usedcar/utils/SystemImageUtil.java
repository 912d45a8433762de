/*
 * Turns an image-picking activity result into a file path through getPath. Request code 11 is the
 * camera, which writes to S_WebBaseInfo.temp. Request code 12 is the gallery. Callers forward
 * onActivityResult's arguments unchanged. onImageResultHelp hands over the path only.
 * onHeadBitmapResultHelp decodes a reduced bitmap, crops its centered square, rotates it per EXIF
 * and saves it as a new JPEG. It then hands over that bitmap and path. Cancellation, an unknown
 * code or any failure delivers nothing.
 */
package com.dorririo.usedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorririo.usedcar.contstant.S_WebBaseInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 取系统图片：请求码11为拍照（写入S_WebBaseInfo.temp），12为相册（ACTION_PICK）
 */
public class SystemImageUtil {

    /**
     * Target shorter side used to choose the decode sample size.
     */
    private static final int HEAD_SIZE = 300;

    public interface ImageFromSystemListener {
        void setBitmap(Bitmap bitmap, String path);
    }

    /**
     * 只给出图片路径，不解码（bitmap为null）
     */
    public static void onImageResultHelp(Context context, int requestCode, int resultCode, Intent data, ImageFromSystemListener listener) {
        // A cancelled or unrecognised result gives null, and the listener is not called.
        String path = getPath(context, requestCode, resultCode, data);
        if (path != null) {
            listener.setBitmap(null, path);
        }
    }

    /**
     * 头像：转正后裁出中间的正方形，存为本地文件
     */
    public static void onHeadBitmapResultHelp(Context context, int requestCode, int resultCode, Intent data, ImageFromSystemListener listener) {
        String path = getPath(context, requestCode, resultCode, data);
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the full image is never decoded at full
        // size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The shorter side divided by 300. A 4000x3000 photo gives 10. A 200x200 image gives 0,
        // which max raises to 1. If the bounds could not be read, the sizes are -1, so this also
        // gives 1 and the decode below returns null.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / HEAD_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFile(path, options);
        if (image == null) {
            return;
        }
        // Crops the centered square of the shorter side. For 400x300, size is 300 and the crop
        // starts at x 50, y 0.
        int size = Math.min(image.getWidth(), image.getHeight());
        Matrix matrix = new Matrix();
        // The rotation is applied while cropping, so the saved head is upright, and a square stays
        // square.
        matrix.postRotate(readPictureDegree(path));
        Bitmap head = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size, matrix, true);
        // A timestamped name means each head is saved as a new file rather than overwriting an
        // earlier one.
        String headPath = S_WebBaseInfo.localImageRoot + "head" + System.currentTimeMillis() + ".jpg";
        try {
            // Creates the folder if it is missing. If creation fails, opening the stream below
            // throws.
            new File(S_WebBaseInfo.localImageRoot).mkdirs();
            FileOutputStream fos = new FileOutputStream(headPath);
            boolean written = head.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            // A failed compress ends here without calling the listener.
            if (!written) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only reached after the file is written, so headPath always points to a saved JPEG.
        listener.setBitmap(head, headPath);
    }

    /**
     * 拍照为临时文件，相册为所选图片的文件路径；取消或其它请求码为null
     */
    private static String getPath(Context context, int requestCode, int resultCode, Intent data) {
        // Checked first, so a cancelled camera shot does not return the temp path.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == 11) {
            // The camera result returns the fixed temp path without reading data.
            return S_WebBaseInfo.temp;
        }
        if (requestCode != 12 || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file uri already holds the path. Other uris are resolved by querying the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Takes the first row. An empty cursor gives null.
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    /**
     * 照片的旋转角度（EXIF）
     */
    public static int readPictureDegree(String path) {
        try {
            // Only the three plain rotations map to degrees. Mirrored orientations, a missing tag
            // or a read error all give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
