/*
 * Clips the canvas to a circle before the ImageView draws, so only the part of the image inside
 * that circle shows.
 */
package com.dorririo.util.ImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示图片的 ImageView：图片裁成内切圆。
 */
public class CircularImageView extends ImageView {

	private final Path path = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// The circle is centred with a radius of half the shorter side: a 200 by 120 view gets
		// radius 60 at (100, 60).
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
