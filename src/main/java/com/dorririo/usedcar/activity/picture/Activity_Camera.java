/*
 * Runs a full-screen camera screen that captures photos up to a quota and returns their file paths
 * to the caller. CameraViewHolder drives the preview, focus view and capture, and reports back
 * through the OnCameraSelectListener callbacks. Each successful capture becomes a removable
 * thumbnail in a horizontal strip, and its path is added to photos in the same order. The finish
 * button returns photos under the "camera" extra. Orientation callbacks counter-rotate the
 * controls and thumbnails so they stay upright while the activity's own layout does not rotate.
 */
package com.dorririo.usedcar.activity.picture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_image;
import com.dorririo.usedcar.view.View_Camera;
import com.dorririo.util.camera.CameraViewHolder;

import java.util.ArrayList;

public class Activity_Camera extends Activity_Base implements View.OnClickListener, CameraViewHolder.OnCameraSelectListener{

    private View_Camera view_camera;
    private CameraViewHolder cameraHolder;
    /**
     * Current control rotation in degrees, snapped to 0, 90, 180 or 270; it starts at 0 to match
     * the initial layout.
     */
    private int orientationCur=0;
    /**
     * Captured file paths kept in the same order as the thumbnails in the picture layout, so a
     * thumbnail's child index is also its index here.
     */
    private ArrayList<String> photos;
    /**
     * Number of photos still allowed; it drops on each capture and rises again when a thumbnail is
     * removed.
     */
    private Integer total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        view_camera = new View_Camera(context);
        setContentView(view_camera.getView());
        
        initVariable();
        setListener();
    }

    /**
     * 变量初始化
     * @method initVariable
     */
    private void initVariable() {
        photos = new ArrayList<String>();
        // The quota comes from the caller's "photoNum" extra and falls back to 16 when the extra
        // is absent.
        total = getIntent().getIntExtra("photoNum", 16);
        
        // Finish stays hidden until a capture is started, so an empty list cannot be returned.
        view_camera.getButton_finish().setVisibility(View.INVISIBLE);
        
        cameraHolder = new CameraViewHolder(context);
        cameraHolder.setFocusView(view_camera.getFocusView());
        cameraHolder.setCameraView(view_camera.getCameraView(), 43);
        // The camera view reports its measured size to the holder, which needs it to set up the
        // preview.
        view_camera.getCameraView().setMeasureCallback(cameraHolder);
    }

    private void rotationButton(){
        // Each control gets the negative of the device angle, so a phone turned to 90 rotates the
        // buttons by -90 and they read upright.
        view_camera.getImageButton_back().setRotation(-orientationCur);
        view_camera.getImageButton_flash().setRotation(-orientationCur);
        view_camera.getButton_finish().setRotation(-orientationCur);
        view_camera.getButton_cancel().setRotation(-orientationCur);
        
        // Thumbnails are rotated as well, so this also runs after every added thumbnail to match
        // new items to the current angle.
        for(int i=0;i<view_camera.getLayout_Pictures().getChildCount();i++){
            view_camera.getLayout_Pictures().getChildAt(i).setRotation(-orientationCur);
        }
    }
    
    /**
     * 注册设置Listener
     * @method setListener
     */
    private void setListener() {
        view_camera.getButton_finish().setOnClickListener(this);
        view_camera.getButton_cancel().setOnClickListener(this);
        view_camera.getImageButton_back().setOnClickListener(this);
        view_camera.getImageButton_flash().setOnClickListener(this);
        view_camera.getImageButton_takeCamera().setOnClickListener(this);
        
        cameraHolder.setOnCameraSelectListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause but only reopened when the window regains focus, so
        // onResume does not start it.
        cameraHolder.onPause();
    }
    

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            cameraHolder.onResume();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.cancel:
            finish();
            break;
        case R.id.takeCamera:
            // Capturing is blocked once the quota reaches zero.
            if(total < 1){
                Toast.makeText(context, "超出上传限制，最多上传16张", Toast.LENGTH_SHORT).show();
                return;
            }
            // The shutter is disabled until onTakePicture re-enables it, which keeps a second
            // capture from starting while one is in progress.
            view_camera.getImageButton_takeCamera().setEnabled(false);
            cameraHolder.takePicture(true);
            // Finish appears as soon as a capture starts, before its result is known.
            view_camera.getButton_finish().setVisibility(View.VISIBLE);
            break;
        case R.id.finish:
            setResult(RESULT_OK, getIntent().putExtra("camera", photos));
            finish();
            break;
        case R.id.back:
            finish();
            break;
        case R.id.flash:
            // The button's selected state tracks the flash setting: when it is not selected, 1 is
            // passed and the state flips to selected; otherwise 0 is passed.
            Boolean flash = view_camera.getImageButton_flash().isSelected();
            if(!flash){
                cameraHolder.changeFlash(1);
            }else{
                cameraHolder.changeFlash(0);
            }
            view_camera.getImageButton_flash().setSelected(!flash);
            break;
        }
    }

    @Override
    public void onChangeFlashMode(int flashMode) {
    }

    @Override
    public void onChangeCameraPosition(int camera_position) {
    }

    @Override
    public void onShake(int orientation) {
    }

    @Override
    public void onOrientationChanged(final int orientation) {
        // Angles are bucketed into 90-degree sectors centred on each right angle: 100 gives 90,
        // 200 gives 180, 300 gives 270, and 330 or 20 give 0. Controls are only re-rotated when
        // the sector changes.
        if(orientation<315&&orientation>=45){
            if(orientation>=45&&orientation<135){
                if(orientationCur!=90){
                    orientationCur = 90;
                    rotationButton();
                }
            }else if(orientation>=135&&orientation<225){
                if(orientationCur!=180){
                    orientationCur = 180;
                    rotationButton();
                }
            }else if(orientation>=225&&orientation<315){
                if(orientationCur!=270){
                    orientationCur = 270;
                    rotationButton();
                }
            }
        }else if(orientationCur!=0){
            orientationCur = 0;
            rotationButton();
        }
    }

    private void addPhoto(String uri) {
        // The quota is consumed here, on a successful result, rather than when the shutter is
        // pressed.
        total--;
        final Item_image image = new Item_image(context);
        image.setData(uri);
        image.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                total++;
                // The child index is looked up at click time because earlier removals shift the
                // positions of later thumbnails.
                int i = view_camera.getLayout_Pictures().indexOfChild(image);
                photos.remove(i);
                view_camera.getLayout_Pictures().removeView(image);
                if(photos.size()==0){
                    view_camera.getButton_finish().setVisibility(View.INVISIBLE);
                }
            }
        });
        view_camera.getLayout_Pictures().addView(image);
        rotationButton();
        
        photos.add(uri);
        
        // The scroll is posted so that it runs after the current UI work, once the new thumbnail
        // is part of the strip, and the strip ends on the newest photo.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                view_camera.gethScrollView().fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }
    
    @Override
    public void onTakePicture(final boolean success, final String filePath) {
        // The callback may arrive off the UI thread, so all view changes are posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view_camera.getImageButton_takeCamera().setEnabled(true);
                if(success){
                    addPhoto(filePath);
                }else{
                    // On failure, the second argument is shown as the message text instead of
                    // being used as a path.
                    Toast.makeText(context, filePath, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
