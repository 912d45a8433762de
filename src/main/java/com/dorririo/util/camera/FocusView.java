/*
 * focusAt and then focused are called for each tap. An x of -1 marks the frame as hidden, and the
 * hide runnable sets it back 800 ms after the result.
 */
package com.dorririo.util.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：盖在预览上，在对焦点画一个方框，白色为对焦中，绿色成功、红色失败，随后消失。
 */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the square's side is 35 dp, so the frame is 70 dp across with a stroke of 35/12 dp.
     */
    private final float half = getResources().getDisplayMetrics().density * 35;
    private float x = -1, y;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            x = -1;
            invalidate();
        }
    };

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(half / 12);
    }

    void focusAt(float x, float y) {
        // Cancels any pending hide so the previous result's timer does not clear a new tap's
        // frame.
        removeCallbacks(hide);
        this.x = x;
        this.y = y;
        paint.setColor(Color.WHITE);
        invalidate();
    }

    void focused(boolean success) {
        paint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        postDelayed(hide, 800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (x >= 0) {
            canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        }
    }
}
