/*
 * Shows a still preview of an Animation's first frame. onDraw paints the animation's background,
 * if it has one, straight onto the view canvas. It then renders frame 0 into a transparent
 * offscreen bitmap the size of the display and stretches that bitmap to the canvas size with
 * getResizedBitmap. The result is drawn at the origin, and the OnLoadListener is called.
 * setSetAnimation swaps in a new animation and requests a redraw, so each new animation leads to
 * another onLoad call.
 */
package com.fenrano.animator.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ThumbnailView extends View {

	private Paint paint = new Paint();
	private Animation animation = null;
	private OnLoadListener listener = null;
	/**
	 * Offscreen render size, taken from the display's pixel dimensions when the view is built, so
	 * frame 0 is drawn at full-screen size before it is shrunk.
	 */
	private int width;
	private int height;

	public ThumbnailView(Context context) {
		super(context);
		paint.setFilterBitmap(true);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public ThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setFilterBitmap(true);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public ThumbnailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setFilterBitmap(true);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public Animation getSetAnimation() {
		return animation;
	}

	public void setSetAnimation(Animation animation) {
		this.animation = animation;
		postInvalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (animation != null) {
			if(animation.getBackground()!=null)
				animation.getBackground().drawBackground(canvas);
			Frame one = animation.retrieveFrame(0);
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			one.setPlaying();
			one.draw(c);
			// The arguments go height first, to match getResizedBitmap. For example, a 1080x1920
			// render drawn onto a 270x480 canvas scales both axes by 0.25, while a canvas of
			// another aspect ratio stretches the frame.
			Bitmap b = getResizedBitmap(bitmap, canvas.getHeight(),
					canvas.getWidth());
			canvas.drawBitmap(b, 0, 0, paint);
			listener.onLoad();
		}
	}

	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.listener = listener;
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
