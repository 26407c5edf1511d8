package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.Serializable;

/**
 * Interface to set for each BodyPart
 * 
 */
public interface BodyPart extends Serializable {

	/**
	 * Get type of BodyPart
	 * */
	BodyType getType();

	/**
	 * Multiplies coordinates by separate factors for x and y.
	 */
	void scaleUp(float scaleFactorX, float scaleFactorY);

	/**
	 * Override this for your own onTouchEvent
	 * */
	boolean onTouchEvent(MotionEvent event, float precisionThreshold);

	/**
	 * Override this for your own drawing methods
	 * */
	void drawStick(Canvas canvas, Paint paint);

	void drawPoints(Canvas canvas, Paint paint);

	void move(float x, float y);

	/**
	 * The implementations shown copy the points and the child limbs, so the copy can be changed on
	 * its own.
	 */
	BodyPart clone();

	void flipX(Point flippingPoint);

	void flipY(Point flippingPoint);

	void rotate(float angle, Point Movingpoint);

}
