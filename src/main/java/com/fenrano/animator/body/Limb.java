/*
 * Models a straight segment from start to end, drawn as a line with a handle at end. Dragging the
 * handle turns end about start by the change in the touch's angle, so the segment keeps its
 * length. The angle is read again on each down touch, so flips, scaling and rotation need not
 * update it.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Limb implements BodyPart{
	private static final long serialVersionUID = -9217236510381033631L;
	Point start;
	Point end;
	boolean selected = false;
	double angle = 0, oldangle = 0;
	public Limb(float sx, float sy, float dx, float dy){
		this.start = new Point(sx,sy);
		this.end = new Point(dx,dy);
	}
	
	public Limb(Point start, Point end){
		this.start = start;
		this.end = end;
	}

	public void drawStick(Canvas canvas, Paint paint) {
		canvas.drawLine(start.x, start.y,  end.x, end.y, paint);
		
	}

	public void drawPoints(Canvas canvas, Paint paint) {
		canvas.drawPoint(end.x, end.y, paint);		
	}

	/**
	 * A down touch inside the square of half-width span around end selects the limb and records
	 * end's current angle. Each move while the limb is selected replaces end with a copy turned by
	 * oldangle minus the new angle, and other actions clear the selection.
	 */
	public boolean onTouchEvent(MotionEvent event, float span) {
		float x = event.getX();
		float y = event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(x > end.x - span && x < end.x + span
					&& y > end.y - span && y < end.y + span){
				selected = true;
				oldangle = Math.floor(angleGetter(start.x, start.y, end.x, end.y));
				return true;
				}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE){
			if(selected) {
				angle = Math.floor(angleGetter(start.x, start.y, x, y));
				this.end = rotate(oldangle-angle, this.end );
				oldangle = angle;
				
			}
		}
		else
			selected = false;
			
		
		
		return selected;
	}

	/**
	 * Copies are truncated to whole numbers, and selection and angles start from their defaults.
	 */
	@Override
	public Limb clone() {
		return new Limb(start.clone(), end.clone());
	}
	
	/**
	 * Measures angles as Head's version does, plus 90, so results run from 90 to 450; only the
	 * difference between two readings is used, so the offset cancels.
	 */
	protected double angleGetter(double x1, double y1, double x2, double y2){
		double dx = x2 - x1;
		double dy = y1 - y2;
		double inRads = Math.atan2(dy,dx);	
		double angle = Math.toDegrees(inRads);	
		if ( angle < 0 ){
			angle += 360;
		}
		if(angle > 360){
			angle -= 360;
		}
		angle += 90;	
	
		return angle;
	}
	
	/**
	 * Turns t about the field start; the three-argument overload takes the centre as a parameter
	 * instead.
	 */
	protected Point rotate(double theta, Point t)
	{
		double rad = Math.toRadians(theta);
		double cosTheta = Math.cos(rad);
		double sinTheta = Math.sin(rad);	
		
		Point send = new Point(0,0);
		 send.x = (float) (start.x + (t.x-start.x)*cosTheta - (t.y-start.y)*sinTheta);
		 send.y = (float) (start.y + (t.x-start.x)*sinTheta + (t.y-start.y)*cosTheta);
		
		return send;
	}
	
	protected Point rotate(Point start, double theta, Point t)
	{
		double rad = Math.toRadians(theta);
		double cosTheta = Math.cos(rad);
		double sinTheta = Math.sin(rad);	
		
		Point send = new Point(0,0);
		 send.x = (float) (start.x + (t.x-start.x)*cosTheta - (t.y-start.y)*sinTheta);
		 send.y = (float) (start.y + (t.x-start.x)*sinTheta + (t.y-start.y)*cosTheta);
		
		return send;
	}
	
	public void move(float x, float y){
		start.x += x;
		start.y += y;
		end.x += x;
		end.y += y;
	}
	public boolean isConnect(){
		return false;
	}

	public BodyType getType(){
		return BodyType.LIMB;
	}

	/**
	 * Each end is scaled on its own, so unequal factors change the segment's length and slope.
	 */
	@Override
	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		start.x = start.x * ScaleFactorX;
		start.y = start.y * ScaleFactorY;
		end.x = end.x * ScaleFactorX;
		end.y = end.y * ScaleFactorY;
		
	}

	/**
	 * Mirrors both x coordinates about mp.x: with mp.x at 50, a start at 30 goes to 70.
	 */
	@Override
	public void flipX(Point mp) {
		float x;
		x = (float) ((2.0)*((mp.x)-start.x));
		if(start.x < mp.x) start.x += x;
		else if(start.x > mp.x) {
		
			x = (float) ((2.0)*((start.x)-mp.x));
			start.x -= x;
		}
		x = (float) ((2.0)*((mp.x)-end.x));
		if(end.x < mp.x) end.x += x;
		else if(end.x > mp.x) {
		
			x = (float) ((2.0)*((end.x)-mp.x));
			end.x -= x;
		}
		
	}

	@Override
	public void flipY(Point mp) {
		float y;
		y = (float) ((2.0)*((mp.y)-start.y));
		if(start.y < mp.y) start.y += y;
		else if(start.y > mp.y) {
		
			y = (float) ((2.0)*((start.y)-mp.y));
			start.y -= y;
		}
		y = (float) ((2.0)*((mp.y)-end.y));
		if(end.y < mp.y) end.y += y;
		else if(end.y > mp.y) {
		
			y = (float) ((2.0)*((end.y)-mp.y));
			end.y -= y;
		}
		
	}

	@Override
	public void rotate(float degrees, Point MovingPoint) {
		start = rotate(MovingPoint, degrees, this.start);
		end = rotate(MovingPoint, degrees, this.end);
		
		
	}

}
