/*
 * Hosts an inflated SurfaceView inside a FrameLayout and reports the container's size to a
 * MeasureCallback. Each onMeasure pass stores a width and height, then reschedules one delayed
 * message on DelayMeasureHandler. When that message fires, setSize hands the stored pair to the
 * callback. setSize can also be called directly to repeat the last report. The handler reaches the
 * view only through a weak reference.
 */
package com.dorririo.util.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorririo.util.R;

import java.lang.ref.WeakReference;

/**
 *  包含一个 SurfaceView 的相机容器，测量后的宽高通过 MeasureCallback 回调给调用者
 */
public class CameraView extends FrameLayout{

    private SurfaceView mCameraView;

    private DelayMeasureHandler delayMeasureHandler;

    /**
     * Milliseconds between the last onMeasure and the callback; a newer pass within this window
     * cancels the pending report.
     */
    private static final int DELAY_MEASURE = 90;

    /**
     * Starts at -1, so a setSize call before any measure pass reports -1 for both sides.
     */
    private int width = -1;

    private int height = -1;

    private static final int WHAT_DELAYMEASURE = 1;

    private MeasureCallback measureCallback;

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.cameraview, this, true);
        mCameraView = (SurfaceView) findViewById(R.id.cameraview);

        delayMeasureHandler = new DelayMeasureHandler(this);

        // Raw pixel values, not scaled by screen density, applied to this view itself as its
        // starting params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(300, 100);

        setLayoutParams(layoutParams);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context){
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // getWidth is still 0 before the first layout, so the measured width is the fallback;
        // after a layout, the last laid-out width wins even if this pass measured something
        // different.
        if (getWidth() > 0){
            width = getWidth();
        }else {
            width = getMeasuredWidth();
        }

        if (getHeight() > 0){
            height = getHeight();
        }else {
            height = getMeasuredHeight();
        }

        // Reported DELAY_MEASURE ms later, after the layout pass, so the callback may resize
        // children; passes in a row give one report.
        delayMeasureHandler.removeMessages(WHAT_DELAYMEASURE);
        delayMeasureHandler.sendEmptyMessageDelayed(WHAT_DELAYMEASURE, DELAY_MEASURE);

    }

    /**
     * 将最近一次测量得到的宽高再次回调给 MeasureCallback
     */
    public void setSize(){

        if (measureCallback != null){
            measureCallback.onMeasure(width, height);
        }
    }

    public SurfaceView getmCameraView() {
        return mCameraView;
    }

    /**
     * 接收测量后的 width 和 height
     */
    public interface MeasureCallback{
        void onMeasure(int width, int height);
    }

    /**
     * Only one callback is kept; a later call replaces it, and null stops the reports.
     */
    public void setMeasureCallback(MeasureCallback callback){
        measureCallback = callback;
    }

    static class DelayMeasureHandler extends Handler{

        /**
         * Weak, so a delayed message still queued does not keep the view alive.
         */
        private WeakReference<CameraView> cameraViewWeakReference;

        public DelayMeasureHandler(CameraView cameraView){
            cameraViewWeakReference = new WeakReference<>(cameraView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cameraViewWeakReference.get().setSize();
        }
    }

}
