/*
 * A touch-drawing view that paints soft white strokes onto a caller-supplied bitmap. setBitmap
 * must be called first: it wraps the bitmap in a canvas, and touch_up and clearPath draw into that
 * canvas. A touch down starts a path, moves extend it with smoothed curves, and up commits the
 * path into the bitmap, clears it, sets the drawn flag and notifies the listener. onDraw paints
 * the bitmap and then the stroke still in progress, so the user sees a stroke before it is
 * committed.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PsDrawView extends View{
	private OnDrawViewTouchListener mOnDrawViewTouchListener;
	
	private Paint mPaint;
	/**
	 * Set when a stroke is committed and cleared by setBitmap, so callers can tell whether
	 * anything was drawn on the current bitmap.
	 */
	private boolean mIsDraw;
	private MaskFilter  mBlur;
	
	private Bitmap  mBitmap;
	private Canvas  mCanvas;
	private Path    mPath;
	private Paint   mBitmapPaint;
	
	public PsDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PsDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PsDrawView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The 50-pixel round stroke with a blur radius of 8 gives a wide brush with soft edges.
	 */
	private void init(){
		mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(50);

        mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
        mPaint.setMaskFilter(mBlur);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
	}
	
    /**
     * The last accepted touch point, which is both the next curve's control point and the start of
     * the final segment on release.
     */
    private float mX, mY;
    /**
     * Moves smaller than 4 pixels on both axes are ignored, so tiny jitters don't add curve
     * segments.
     */
    private static final float TOUCH_TOLERANCE = 4;

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx < TOUCH_TOLERANCE && dy < TOUCH_TOLERANCE) {
        	return;
        }
        // The curve ends at the midpoint of the old and new points, e.g. old (10,10) and new
        // (20,30) give control (10,10) and end (15,20), which smooths the corners between samples.
        mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
        mX = x;
        mY = y;
        System.out.println("pointMove============" + mX + ":" + mY);
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        System.out.println("pointStart============" + mX + ":" + mY);
    }

    /**
     * This draws into mCanvas, which stays null until setBitmap has run, so a touch released
     * before that throws.
     */
    private void touch_up() {
    	mPath.lineTo(mX, mY);
        mCanvas.drawPath(mPath,mPaint);
        mPath.reset();
        mIsDraw = true;
        System.out.println("pointUp");
    }
	
	public Bitmap getBitmap() {
		return mBitmap;
	}
	
	/**
	 * Canvas needs a mutable bitmap here, and the drawn flag resets because the new bitmap has no
	 * strokes yet.
	 */
	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
		mCanvas = new Canvas(this.mBitmap);
		mIsDraw = false;
	}

	public Canvas getCanvas() {
		return mCanvas;
	}

	public Path getPath() {
		return mPath;
	}
	
	public boolean isDraw() {
		return mIsDraw;
	}

	@Override
    protected void onDraw(Canvas canvas) {
        if(mBitmap != null){
        	canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        }
        
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                if(mOnDrawViewTouchListener != null){
                	mOnDrawViewTouchListener.onTouch();
                }
                invalidate();
                break;
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the later move and up events.
        return true;
    }

	public void setmOnTouchListner(OnDrawViewTouchListener mOnTouchListner) {
		this.mOnDrawViewTouchListener = mOnTouchListner;
	}
	
	
	public void setIsDraw(boolean isDraw){
		mIsDraw =isDraw;
	}
	
	
	/**
	 * Clears the bitmap and the stroke in progress; setBitmap must have been called, as for touch_up.
	 */
	public void clearPath(){
		// CLEAR mode makes drawPaint wipe every pixel of the bitmap to transparent, and the mode
		// is reset at once so later strokes paint white again.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mCanvas.drawPaint(mPaint);
		mPaint.setXfermode(null);
		mPath.reset();
		invalidate();
	}
    

    /**
     * Called after each stroke is committed to the bitmap, once per finger lift.
     */
    public interface OnDrawViewTouchListener{
    	public void onTouch();
    }
}
