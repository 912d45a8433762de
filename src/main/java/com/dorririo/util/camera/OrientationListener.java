/*
 * Turns raw device angles from the sensor-driven OrientationEventListener into quarter turns of 0,
 * 90, 180 or 270. Each change is forwarded to a single OrientationChangeListener. One shared
 * instance is created lazily by getInstance. start and stop turn sensor updates on or off and
 * reset the last reported value, so the first known reading after either call is reported again.
 * Otherwise a value is forwarded only when it differs from the last one, so steady readings cause
 * no repeat calls.
 */
package com.dorririo.util.camera;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {

    /**
     * Shared instance; once it exists, the Context passed to later getInstance calls is ignored.
     */
    private static OrientationListener orientationListener;

    private OrientationChangeListener orientationChangeListener;

    /**
     * -1 matches none of the four quarter turns, so the next reading counts as a change.
     */
    private int mOrientation = -1;

    private OrientationListener(Context context) {
        super(context);
    }

    public static OrientationListener getInstance(Context context){
        if (orientationListener == null){
            orientationListener = new OrientationListener(context);
        }

        return orientationListener;
    }

    public void start(){

        orientationListener.enable();
        mOrientation = -1;
    }

    public void stop(){
        orientationListener.disable();
        mOrientation = -1;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Nearest quarter turn: 45–134 gives 90, 135–224 gives 180, 225–314 gives 270; anything
        // else but ORIENTATION_UNKNOWN (laid flat, ignored) gives 0, e.g. 300 gives 270 and 330 gives 0.
        if (orientation < 315 && orientation >= 45) {
            // 设置90度
            if (orientation >= 45 && orientation < 135) {
                // Without a listener, mOrientation is not updated either, so a listener set later
                // still receives the current quarter turn on the next reading.
                if (orientationChangeListener != null && mOrientation != 90) {
                    mOrientation = 90;
                    orientationChangeListener.onOrientationChanged(mOrientation);
                }

                // 设置180度
            } else if (orientation >= 135 && orientation < 225) {
                if (orientationChangeListener != null && mOrientation != 180) {
                    mOrientation = 180;
                    orientationChangeListener.onOrientationChanged(mOrientation);
                }

                // 设置270度
            } else if (orientation >= 225 && orientation < 315) {
                if (orientationChangeListener != null && mOrientation != 270) {
                    mOrientation = 270;
                    orientationChangeListener.onOrientationChanged(mOrientation);
                }
            }

            // 设置0度
        } else if (orientation != ORIENTATION_UNKNOWN && orientationChangeListener != null && mOrientation != 0) {
            mOrientation = 0;
            orientationChangeListener.onOrientationChanged(mOrientation);
        }
    }

    public interface OrientationChangeListener{
        void onOrientationChanged(int orientation);
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }
}
