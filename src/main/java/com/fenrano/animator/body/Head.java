/*
 * Draws the head as a circle around Center and lets the user turn it by dragging the handle mp,
 * which starts at the circle's top, around Pivot, which starts at its bottom. Each drag step turns
 * the touch into a whole-degree angle about Pivot, then turns both mp and Center by the change
 * from oldangle, so the circle swings with its handle. oldangle has to match the handle's current
 * angle before a drag, so copying, flipping and rotating recompute it and scaling resets it to 90.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Head implements BodyPart{
	private static final long serialVersionUID = -1345702910273604074L;
	Point Pivot;
	Point Center;
	Point mp;
	public boolean selected = false;
	float radius;
	/**
	 * oldangle is the handle's last angle about Pivot in whole degrees; 90 matches the starting
	 * layout, where mp is straight above Pivot.
	 */
	double angle = 0, oldangle = 90;
	/**
	 * Points are copied through Point.clone, so coordinates become whole numbers; selected and
	 * angle start from their defaults, and oldangle is taken from where the copied handle is.
	 */
	public Head(Head h){
		Center = h.Center.clone();
		radius = h.radius;
		mp = h.mp.clone();
		Pivot = h.Pivot.clone();
		oldangle = Math.floor(angleGetter(Pivot.x, Pivot.y, mp.x, mp.y));
	}	
	public Head(Point center, float radius){
		this.Center = center;
		this.radius = radius;
		this.mp = new Point(Center.x, Center.y-radius);
		this.Pivot = new Point(Center.x, Center.y+radius);
	}
	
	public Head(float x, float y, float radius){
		this(new Point(x,y), radius);
	}
	public void drawStick(Canvas canvas, Paint paint) {
		canvas.drawCircle(Center.x, Center.y, radius, paint);
		
	}

	public void drawPoints(Canvas canvas, Paint paint) {
		canvas.drawPoint(mp.x, mp.y, paint);
		
	}

	/**
	 * A down touch inside the square of half-width span around mp selects the head, and a miss
	 * clears it. While the head is selected, each move turns it by oldangle minus the new angle:
	 * 90 to 80 gives theta 10, which turns it clockwise on screen toward the touch. Any other
	 * action clears the selection.
	 */
	public boolean onTouchEvent(MotionEvent event, float span) {
		float x = event.getX();
		float y = event.getY(); 
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(x > mp.x - span && x < mp.x + span
					&& y > mp.y - span && y < mp.y + span){
				selected = true;
				
					return true;
				}
				else{
					selected = false;}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE){
			if(selected) {
				angle = Math.floor(angleGetter(Pivot.x, Pivot.y, x, y));
				this.rotate(oldangle-angle);
				rotateCenter(oldangle-angle);
				
				oldangle = angle;
				return true;
				
			}
		}
		else
			selected = false;
			
		
		
		return selected;
	}
	/**
	 * Does the same turn as the move branch of onTouchEvent but without checking the action, and
	 * does nothing unless a down touch already selected the head.
	 */
	public boolean onMoveEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY(); 
		boolean send = false;
			if(selected) {
				angle = Math.floor(angleGetter(Pivot.x, Pivot.y, x, y));
				this.rotate(oldangle-angle);
				rotateCenter(oldangle-angle);
				
				oldangle = angle;
				send = true;
				
			}
			
		return send;
	}
	/**
	 * Returns the direction from the first point to the second in degrees from 0 to 360; dy is
	 * reversed because screen y grows downward, so Pivot (0,0) and a point at (0,-10) give 90.
	 */
	private double angleGetter(double x1, double y1, double x2, double y2){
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
		return angle;
	}
	
	/**
	 * Moves mp in place around Pivot. rotateCenter turns Center by the same theta, so the circle
	 * stays on its handle.
	 */
	private void rotate(double theta)
	{	
		double rad = Math.toRadians(theta);
		double cosTheta = Math.cos(rad);
		double sinTheta = Math.sin(rad);	
		
		Point smp = new Point(0,0);
		smp.x = (float) (Pivot.x + (this.mp.x-Pivot.x)*cosTheta - (this.mp.y-Pivot.y)*sinTheta);
		smp.y = (float) (Pivot.y + (this.mp.x-Pivot.x)*sinTheta + (this.mp.y-Pivot.y)*cosTheta);
		mp.x = smp.x;
		mp.y = smp.y;
	}
	
	/**
	 * Both new coordinates are computed from the old Center before either is written; writing
	 * Center.x first would skew the y result.
	 */
	private void rotateCenter(double theta){
		
		double rad = Math.toRadians(theta);
		double cosTheta = Math.cos(rad);
		double sinTheta = Math.sin(rad);	
		
		float sCenterx = (float) (Pivot.x + (this.Center.x-Pivot.x)*cosTheta - (this.Center.y-Pivot.y)*sinTheta);
		float sCentery = (float) (Pivot.y + (this.Center.x-Pivot.x)*sinTheta + (this.Center.y-Pivot.y)*cosTheta);
		Center.x = sCenterx;
		Center.y = sCentery;
			
	}
	
	/**
	 * All three points shift by the same amount, so the handle's angle about Pivot, and with it
	 * oldangle, stays correct.
	 */
	public void move(float x, float y){
		Center.x += x;
		Center.y += y;
		mp.x += x;
		mp.y += y;
		Pivot.x += x;
		Pivot.y += y;
	}
	public BodyType getType(){
		return BodyType.HEAD;
	}
	@Override
	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		Center.x = Center.x * ScaleFactorX;
		Center.y = Center.y * ScaleFactorY;
		radius = radius * Math.min(ScaleFactorX, ScaleFactorY);	
		// mp and Pivot are rebuilt directly above and below Center, so any earlier tilt is not
		// kept and the handle is back at 90 degrees.
		mp = new Point(Center.x, Center.y-radius);
		Pivot = new Point(Center.x, Center.y+radius);	
		oldangle = 90;
	}

	/**
	 * radius is scaled first because Center is placed from it, so that the circle's top and mp sit
	 * on p: with p at (100,50) and radius 10, Center becomes (100,60) and Pivot (100,70).
	 */
	public void scaleUp(float ScaleFactorX, float ScaleFactorY, Point p) {
		radius = radius * Math.min(ScaleFactorX, ScaleFactorY);	
		Center.x = p.x;
		Center.y = p.y+radius;
		mp = new Point(Center.x, Center.y-radius);
		Pivot = new Point(Center.x, Center.y+radius);
		oldangle = 90;
	}
	@Override
	public Head clone() {
		return new Head(this);
	}
	/**
	 * Mirrors mp.x and Center.x about Moving.x, so with Moving.x at 100 an x of 80 becomes 120.
	 * Pivot then becomes a truncated copy of Moving, and oldangle is read from the mirrored
	 * handle.
	 */
	@Override
	public void flipX(Point Moving) {
		float x;
		x = (float) ((2.0)*((Moving.x)-mp.x));
		if(mp.x < Moving.x) mp.x += x;
		else if(mp.x > Moving.x) {
		
			x = (float) ((2.0)*((mp.x)-Moving.x));
			mp.x -= x;
		}
		x = (float) ((2.0)*((Moving.x)-Center.x));
		if(Center.x < Moving.x) Center.x += x;
		else if(Center.x > Moving.x) {
		
			x = (float) ((2.0)*((Center.x)-Moving.x));
			Center.x -= x;
		}
		Pivot = Moving.clone();
		this.oldangle = Math.floor(angleGetter(Pivot.x, Pivot.y, mp.x, mp.y));
	}
	/**
	 * Works as flipX does, but on the y axis.
	 */
	@Override
	public void flipY(Point Moving) {
		float y;
		y = (float) ((2.0)*((Moving.y)-mp.y));
		if(mp.y < Moving.y) mp.y += y;
		else if(mp.y > Moving.y) {
		
			y = (float) ((2.0)*((mp.y)-Moving.y));
			mp.y -= y;
		}
		y = (float) ((2.0)*((Moving.y)-Center.y));
		if(Center.y < Moving.y) Center.y += y;
		else if(Center.y > Moving.y) {
		
			y = (float) ((2.0)*((Center.y-Moving.y)));
			Center.y -= y;
		}
		Pivot = Moving.clone();
		
		this.oldangle = Math.floor(angleGetter(Pivot.x, Pivot.y, mp.x, mp.y));
	}
	@Override
	public void rotate(float degrees, Point MovingPoint) {
		// Rotates about MovingPoint into new Points; Pivot becomes a truncated copy of
		// MovingPoint, and oldangle follows the turned handle.
		mp = rotate(MovingPoint, degrees, this.mp);
		Center = rotate(MovingPoint, degrees, this.Center);
		Pivot = MovingPoint.clone();
		this.oldangle = Math.floor(angleGetter(Pivot.x, Pivot.y, mp.x, mp.y));
		
		
	}
	/**
	 * Returns t turned about start by theta degrees as a new Point and leaves t unchanged;
	 * positive theta turns clockwise on screen, so start (0,0), t (10,0) and 90 give (0,10).
	 */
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
}
