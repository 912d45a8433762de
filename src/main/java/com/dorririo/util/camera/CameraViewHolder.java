/*
 * setCameraView ties the preview surface's size to the measure callback and turns a press on the
 * preview into autofocus, shown through the FocusView. onResume opens the camera and starts the
 * preview, and onPause releases it. flashMode and the latest orientation are shared state that
 * setParameters writes into the camera on each flash change and before every picture. Set the
 * listener before orientation changes, flash changes or pictures arrive, and the focus view before
 * the first press. takePicture and changeFlash need an open camera, between onResume and onPause.
 */
package com.dorririo.util.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 后置相机的竖屏预览与拍照：预览显示在 CameraView 的 SurfaceView 上，点击预览对焦，
 * 照片以 JPEG 存入应用的图片目录，路径通过 onTakePicture 返回。
 */
public class CameraViewHolder implements CameraView.MeasureCallback {

    private Context context;
    private Camera camera;
    private CameraView cameraView;
    private FocusView focusView;
    /** 预览高宽比，43 表示 4:3 */
    private int ratio;
    private int flashMode;
    private int orientation;
    private OnCameraSelectListener onCameraSelectListener;
    private OrientationListener orientationListener;

    public CameraViewHolder(Context context) {
        this.context = context;
        orientationListener = OrientationListener.getInstance(context);
        orientationListener.setOrientationChangeListener(new OrientationListener.OrientationChangeListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                // Stores the angle so the next setParameters applies it to the photo rotation,
                // then forwards it to the listener.
                CameraViewHolder.this.orientation = orientation;
                onCameraSelectListener.onOrientationChanged(orientation);
            }
        });
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    public void setCameraView(CameraView cameraView, int ratio) {
        this.cameraView = cameraView;
        this.ratio = ratio;
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press triggers focusing, and nothing happens while the camera
                // is closed. Returning true consumes the gesture either way.
                if (event.getAction() == MotionEvent.ACTION_DOWN && camera != null) {
                    focusView.focusAt(event.getX(), event.getY());
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            focusView.focused(success);
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Sizes the SurfaceView to the largest ratio-shaped area inside the CameraView.
     */
    @Override
    public void onMeasure(int width, int height) {
        // The tens digit of ratio is the height part and the units digit is the width part, so
        // ratio needs two digits and a non-zero last digit. For 43 in a 1080 by 1200 area, the
        // height allows a width of 1200 * 3 / 4 = 900, so w = 900 and h = 900 * 4 / 3 = 1200.
        int w = Math.min(width, height * (ratio % 10) / (ratio / 10)), h = w * (ratio / 10) / (ratio % 10);
        SurfaceView surfaceView = cameraView.getmCameraView();
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // Setting layout params requests a new layout, so equal sizes are skipped to avoid
        // repeated layout passes.
        if (params.width != w || params.height != h) {
            params.width = w;
            params.height = h;
            surfaceView.setLayoutParams(params);
        }
    }

    /**
     * Opens the camera and starts the preview; the surface must exist by now (the caller waits
     * for window focus).
     */
    public void onResume() {
        // A repeated onResume reuses the open camera, but the orientation listener is started
        // either way.
        if (camera == null) {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            setParameters();
            try {
                camera.setPreviewDisplay(cameraView.getmCameraView().getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
        orientationListener.start();
    }

    /**
     * Stops orientation updates first, then releases the camera and clears the field so the next
     * onResume opens it again.
     */
    public void onPause() {
        orientationListener.stop();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * @param shutterSound 是否播放快门声
     */
    public void takePicture(boolean shutterSound) {
        // Refreshes flash and rotation so the photo uses the orientation current at the moment of
        // the shot.
        setParameters();
        camera.enableShutterSound(shutterSound);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                    // On success the listener receives the file path; on an IOException it
                    // receives false with a message in place of a path.
                    onCameraSelectListener.onTakePicture(true, file.getPath());
                } catch (IOException e) {
                    onCameraSelectListener.onTakePicture(false, "照片保存失败");
                }
                // 拍照后预览会停止，重新开始以便继续拍
                camera.startPreview();
            }
        });
    }

    /**
     * @param flashMode 1 开闪光灯，0 关
     */
    public void changeFlash(int flashMode) {
        // The mode is stored before setParameters so the new value reaches the camera at once; the
        // listener is told afterwards.
        this.flashMode = flashMode;
        setParameters();
        onCameraSelectListener.onChangeFlashMode(flashMode);
    }

    private void setParameters() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
        // 照片方向：后置镜头装成 90 度，加上手机当前的转角
        parameters.setRotation((90 + orientation) % 360);
        // For example, orientation 270 gives a rotation of (90 + 270) % 360 = 0, and orientation 0
        // gives 90.
        camera.setParameters(parameters);
    }

    public void setOnCameraSelectListener(OnCameraSelectListener onCameraSelectListener) {
        this.onCameraSelectListener = onCameraSelectListener;
    }

    public interface OnCameraSelectListener {
        void onChangeFlashMode(int flashMode);

        void onChangeCameraPosition(int cameraPosition);

        void onShake(int orientation);

        void onOrientationChanged(int orientation);

        void onTakePicture(boolean success, String filePath);
    }
}
