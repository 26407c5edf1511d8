/*
 * Places a string at a point as a figure part; it is drawn with the stick paint, has no handle and
 * never claims a touch. Only move changes it, so flips, scaling and rotation of the figure leave
 * it in place.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Text implements BodyPart{
	
	private static final long serialVersionUID = 8366051106919995552L;
	private String text;
	private Point point;
	
	public Text(String text, Point point){
		this.text = text;
		this.point = point;
	}
	public BodyType getType(){
		return BodyType.TEXT;
	}

	@Override
	public void drawStick(Canvas canvas, Paint paint) {
		canvas.drawText(text, point.x, point.y, paint);
	}

	@Override
	public void drawPoints(Canvas canvas, Paint paint) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, float span) {
		return false;
	}

	@Override
	public void move(float x, float y) {
		point.x += x;
		point.y += y;
		
	}

	@Override
	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		
	}

	@Override
	public void flipX(Point mp) {
		
	}

	@Override
	public void flipY(Point mp) {
		
	}

	@Override
	public void rotate(float degrees, Point MovingPoint) {
	}
	/**
	 * The copied point is truncated to whole numbers.
	 */
	@Override
	public Text clone() {
		return new Text(text, point.clone());
	}
}
