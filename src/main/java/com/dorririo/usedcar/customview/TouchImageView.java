/*
 * Lets the user draw freehand strokes over the shown image and then bakes those strokes into a
 * copy of its bitmap. Touch events build one Path in view coordinates through touch_start,
 * touch_move and touch_up, and onDraw paints that path over the image so each stroke shows as it
 * is drawn. getDrawableCache maps the same path into bitmap coordinates, draws it on a copy of the
 * bitmap and then clears the path through clearTouch. An optional TouchImageLineListener is told
 * when a stroke begins, when it ends and when the path is cleared.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    /**
     * Last accepted touch point in view coordinates; touch_move measures its threshold from it and
     * uses it as the curve control point.
     */
    private float mX, mY;

    private Paint mPaint;
    private BlurMaskFilter mBlur;
    private Paint mBitmapPaint;
    private Canvas mPaintCanvas;
    private Path mPath;
    /**
     * Gates both the live path drawing in onDraw and the forced true return in onTouchEvent.
     */
    private boolean startPaint = true;


    public TouchImageView(Context context) {
        super(context);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The path is drawn after the image, so strokes sit on top of it, in the same view coordinates
     * the touch events gave.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startPaint) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Each down starts a new subpath on the same Path, so earlier strokes stay until clearTouch
     * resets it. Returning true keeps the view receiving the move and up events of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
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
                invalidate();
                break;
        }
        if (startPaint) {
            result = true;
        }
        return result;
    }

    /**
     * Sets the stroke look shared by the live view and the baked bitmap: white, 20 px wide, round
     * ends and joins, with a blur of radius 5 on the edges.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.rgb(255, 255, 255));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(20);
        mBlur = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        mPaint.setMaskFilter(mBlur);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

    }

    /**
     * Ignores moves under 4 px on both axes. Otherwise it curves to the midpoint between the last
     * point and the new one, with the last point as control; for example, last (0,0) and new
     * (10,2) add quadTo(0,0,5,1) and make (10,2) the last point.
     */
    private void touch_move(float paramX, float paramY) {
        float distanceX = Math.abs(paramX - this.mX);
        float distanceY = Math.abs(paramY - this.mY);
        if ((distanceX < 4.0F) && (distanceY < 4.0F)) {
            return;
        }
        this.mPath.quadTo(this.mX, this.mY, (this.mX + paramX) / 2.0F, (this.mY + paramY) / 2.0F);
        this.mX = paramX;
        this.mY = paramY;
    }

    private void touch_start(float paramX, float paramY) {
        this.mPath.moveTo(paramX, paramY);
        this.mX = paramX;
        this.mY = paramY;
        if(imageLineListener != null) {
            imageLineListener.beginTouch();
        }
    }

    /**
     * Ends the stroke with a straight line from the last midpoint to the last accepted point;
     * moves dropped by the 4 px threshold are not reached.
     */
    private void touch_up() {
        this.mPath.lineTo(this.mX, this.mY);
        if(imageLineListener != null) {
            imageLineListener.endTouch();
        }
    }

    // Draws the touch path onto a copy of the bitmap, mapping view coordinates to bitmap coordinates
    public Bitmap getDrawableCache() {
        // Only a BitmapDrawable works here; any other drawable makes this cast throw.
        Drawable drawable = getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // Strokes go onto a copy made with copy(ARGB_8888, true), so the bitmap the view displays
        // is not drawn on.
        Bitmap bitmap = Bitmap.createBitmap(bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        this.mPaintCanvas = new Canvas(bitmap);
        this.mPaintCanvas.save();
        Matrix matrix = new Matrix();
        float dx = 0.0F;
        float dy = 0.0F;
        int dheight = bitmap.getHeight();
        int dwidth = bitmap.getWidth();
        int vheight = getHeight();
        int vwidth = getWidth();
        float scale;
        // Compares aspect ratios by cross-multiplying. If the bitmap is narrower than the view for
        // its height, height fits and dx centers horizontally; otherwise width fits and dy centers
        // vertically, matching an image scaled to fit inside the view and centered. Example: a
        // 1000x2000 bitmap in a 1000x1000 view gives scale 2 and dx -500, so view point (500,500)
        // lands on bitmap (500,1000), its center.
        if (dwidth * vheight < vwidth * dheight) {
            scale = (float) dheight / vheight;
            dx = (dwidth - vwidth * scale) * 0.5F;
        } else {
            scale = (float) dwidth / vwidth;
            dy = (dheight - vheight * scale) * 0.5F;
        }
        // Scale is set first and the translation added after it, so a view point p maps to p*scale
        // + offset; the 20 px stroke width is scaled too and becomes 20*scale bitmap pixels.
        matrix.setScale(scale, scale);
        // Offsets become whole pixels by adding 0.5 and truncating toward zero.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        this.mPaintCanvas.setMatrix(matrix);
        this.mPaintCanvas.drawPath(this.mPath, this.mPaint);
        this.mPaintCanvas.restore();
        // Baking consumes the strokes: the path is reset and the listener gets resetTouch, so a
        // second call returns a copy without them.
        clearTouch();
        return bitmap;
    }

    /**
     * Can also be called alone to discard the strokes; invalidate removes them from the screen.
     */
    public void clearTouch() {
        this.mPath.reset();
        if(imageLineListener != null) { imageLineListener.resetTouch(); }
        invalidate();
    }

    private TouchImageLineListener imageLineListener;

    public void setImageLineListener(TouchImageLineListener listener) {
        this.imageLineListener = listener;
    }

    /**
     * beginTouch runs on each down, endTouch on each up, and resetTouch whenever clearTouch runs,
     * including from getDrawableCache.
     */
    public interface TouchImageLineListener {
        void beginTouch();
        void endTouch();
        void resetTouch();
    }

}
