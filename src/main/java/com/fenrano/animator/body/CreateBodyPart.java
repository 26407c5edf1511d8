/*
 * Contract for the editable parts of a figure under construction. Each part can draw itself,
 * handle touches, move, rotate about a point by degrees, scale, deep-copy itself, take child
 * parts, and expose or replace its end handle.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public interface CreateBodyPart {
	public void scaleUp(float ScaleFactorX, float ScaleFactorY);
	public boolean onTouchEvent(MotionEvent event, float precisionThreshold);
	public void drawStick(Canvas canvas, Paint paint) ;
	public void drawPoints(Canvas canvas, Paint paint) ;
	public void rotate (Point start, double angle);
	public void move(float x, float y);
	public CreateBodyPart clone();
	public void add(CreateBodyPart p);
	public Point getEndPoint();
	public void setPoint(Point p);
	
}
