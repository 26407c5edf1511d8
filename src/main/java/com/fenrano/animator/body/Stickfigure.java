/*
 * Holds a figure made of body parts and a moving point that acts both as a drag handle and as the
 * reference point for flips, rotation and scaling. Drawing shows every part with the stick paint,
 * and unless Playing is set it also shows each part's handle and the moving point. Touches are
 * checked against the moving point first, whose drag moves every part, and then go to the parts in
 * list order. The paints are transient, so after deserialization they are null and draw rebuilds
 * them.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class Stickfigure implements Serializable{
	public transient boolean Playing = false;
	private static final long serialVersionUID = 7039097556953847408L;
	protected transient Paint StickPaint, PointsPaint, MovingPointsPaint;
	protected ArrayList<BodyPart> parts = new ArrayList<BodyPart>();
	protected Point MovingPoint;
	protected float thespan;
	
	public int SSize, PSize, StickColour;
	private String name;
	private transient boolean movingPointSelected = false;

	public Stickfigure(String name, int StickColor, int SSize, int PSize, ArrayList<BodyPart> parts, Point p, float span){
		this.name = name;
		this.SSize = SSize;
		this.PSize = PSize;
		this.parts = parts;
		this.MovingPoint = p;
		this.thespan = span;
		setUpPaint(StickColor);
	}
	
	public Stickfigure(String name, int SSize, int PSize, ArrayList<BodyPart> parts, Point p, float span){
		this.name = name;
		this.SSize = SSize;
		this.PSize = PSize;
		this.parts = parts;
		this.MovingPoint = p;
		this.thespan = span;		
		setUpPaint();
	}
	
	private void setUpPaint(){
		StickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		PointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		MovingPointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		StickPaint.setColor(Color.BLACK);
		StickPaint.setStyle(Paint.Style.STROKE);
		PointsPaint.setColor(ColorUtils.getBlueColor(Color.BLACK));
		MovingPointsPaint.setColor(ColorUtils.getRedColor(Color.BLACK));
		StickPaint.setStrokeWidth(SSize);
		MovingPointsPaint.setStrokeWidth(PSize);
		PointsPaint.setStrokeWidth(PSize);
		StickColour = Color.BLACK;
	}
	
	private void setUpPaint(int Colour){
		StickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		PointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		MovingPointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		StickPaint.setColor(Colour);
		StickPaint.setStyle(Paint.Style.STROKE);
		PointsPaint.setColor(ColorUtils.getBlueColor(Colour));
		MovingPointsPaint.setColor(ColorUtils.getRedColor(Colour));
		StickPaint.setStrokeWidth(SSize);
		MovingPointsPaint.setStrokeWidth(PSize);
		PointsPaint.setStrokeWidth(PSize);
		StickColour = Colour;
	}
	/**
	 * Rebuilds the paints from SSize, PSize and StickColour and clears Playing; the setColour,
	 * setPSize and setSSize calls here only restyle, because the paints now exist.
	 */
	public void reassign(){		
		StickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		PointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		MovingPointsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		StickPaint.setStrokeWidth(SSize);
		StickPaint.setStyle(Paint.Style.STROKE);
		MovingPointsPaint.setStrokeWidth(PSize);
		PointsPaint.setStrokeWidth(PSize);
		this.setColour(this.StickColour);
		Playing = false;
		this.setPSize(PSize);
		this.setSSize(SSize);
	}
	/**
	 * Playing is set after reassign has cleared it, so this draw shows only the sticks.
	 */
	public void reassignAndDraw(Canvas c){
		this.reassign();
		Playing = true;
		this.draw(c);
	}
	

	/**
	 * When both point paints are null, the size is stored first so that reassign builds the paints
	 * with it.
	 */
	public void setPSize(int PSize) {
		if(MovingPointsPaint == null && PointsPaint == null){
			this.PSize = PSize;
			this.reassign();
		}
		else {
			MovingPointsPaint.setStrokeWidth(PSize);
			PointsPaint.setStrokeWidth(PSize);
			this.PSize = PSize;
		}
	}

	public void setSSize(int ssize){
		if(StickPaint != null){
			StickPaint.setStrokeWidth(ssize);
		}
		else {
			this.reassign();
		}
		SSize = ssize;
	}

	public void flipX() {
		for(BodyPart p: parts){
			p.flipX(MovingPoint);
		}
		
	}

	public void flipY() {
		for(BodyPart p: parts){
			p.flipY(MovingPoint);
		}
	}

	float oldh, oldw;
	public void setPoints(int height, int width){ 
		// Integer division drops fractions: a height of 250 gives scaleY 2, which moves a moving
		// point at y 20 to 40.
		this.scaleY = height/100;
		this.scaleX = width/100;
		for(BodyPart p: parts){
			p.scaleUp(scaleX, scaleY);
		}
		MovingPoint.x = MovingPoint.x * scaleX;
		MovingPoint.y = MovingPoint.y * scaleY;
		oldh = height;
		oldw = width;
		
	}
	public float scaleX, scaleY;
	public void setPoints(int height, int width, int scale) {
		// The new factor is the size ratio times scale, divided by the previous factor: oldh 200,
		// scaleY 2, height 400 and scale 2 give 2. MovingPoint is scaled before the parts so that
		// each head can be placed on it.
		scaleY = (height/oldh)*scale/scaleY;
		scaleX = (width/oldw)*scale/scaleX;
		
		MovingPoint.x = MovingPoint.x * scaleX;
		MovingPoint.y = MovingPoint.y * scaleY;
		
		for(BodyPart p: parts){
			if(p.getType() == BodyType.HEAD) { Head h = (Head) p; h.scaleUp(scaleX, scaleY, this.MovingPoint); }
			else  p.scaleUp(scaleX, scaleY);
		}
		
		oldh = height;
		oldw = width;

	}

	public void draw(Canvas canvas){
		// The else branch runs only when all three paints are null.
		if(StickPaint != null || PointsPaint != null || MovingPointsPaint != null){
		for(BodyPart p: parts){
			p.drawStick(canvas, StickPaint);
		}
		if(!Playing){
			for(BodyPart p: parts){
				p.drawPoints(canvas, PointsPaint);
			}	
			canvas.drawPoint(MovingPoint.x, MovingPoint.y, MovingPointsPaint);
			
			
		}
		}
		else{
			this.reassignAndDraw(canvas);
		}
	}
	public void setColour(int StickColor){
		StickColour = StickColor;
		StickPaint.setColor(StickColour);
		PointsPaint.setColor(ColorUtils.getBlueColor(StickColour));
		MovingPointsPaint.setColor(ColorUtils.getRedColor(StickColour));
	}
	
	public boolean onTouchEvent(MotionEvent event){
		boolean send = false;
		float x = event.getX(), y = event.getY();
		// Parts get half of thespan as their span, so with thespan 40 a touch has to fall within
		// 20 on each axis.
		float halfSpan = this.thespan/2;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(x > this.MovingPoint.x - halfSpan && x < this.MovingPoint.x + halfSpan
					&& y > this.MovingPoint.y - halfSpan && y < this.MovingPoint.y + halfSpan){
				this.movingPointSelected = true;
				return true;
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE){
			if(movingPointSelected){
				for(BodyPart p: parts){
					// The offset is taken before MovingPoint is updated, so each part moves by
					// exactly the drag step.
					p.move(x - this.MovingPoint.x, y - this.MovingPoint.y);
				}
				this.MovingPoint.x = x;
				this.MovingPoint.y = y;
				return true;
			}
		}
		else this.movingPointSelected = false;
		// Events not consumed above reach the parts, and the loop stops at the first part that
		// returns true.
		for(BodyPart p: parts){
			if(p.onTouchEvent(event, halfSpan)){
				send = true;
				break;
			}
		}	
		return send;
	}

	public void setPrev(int color) {
		StickPaint.setColor(color);
		// A width two below SSize, with Playing set, draws the figure thinner and without handles
		// until setNormal restores it.
		StickPaint.setStrokeWidth(SSize-2);
		Playing = true;
	
		
	}

	public void resize(int s) {
		int oldSize = 50;
		// s is divided by 50 as integers and then by the factor from setPoints, so s 200 with
		// scaleX 2 gives 2.
		int x = s/oldSize;
		float sX = x/this.scaleX;
		float sY = x/this.scaleY;

		MovingPoint.x = MovingPoint.x * sX;
		MovingPoint.y = MovingPoint.y * sY;
		
		for(BodyPart p: parts){
			p.scaleUp(sX, sY);
		}
		
	}

	public Stickfigure setNormal() {
		setColour(StickColour);
		StickPaint.setStrokeWidth(SSize);
		Playing = false;
		return this;
	}

	public void center(int height, int width){
		
		// Integer division places the moving point at half the width and a third of the height,
		// and every part moves by the same offset.
		float x= width/2;
		float y = height/3;
		float dx = x - MovingPoint.x, dy = y-MovingPoint.y;
		for(BodyPart p: parts){
			p.move(dx, dy);
		}
		MovingPoint.x += dx;
		MovingPoint.y += dy;
	}
	public Stickfigure clone(){
		ArrayList<BodyPart> copies = new ArrayList<BodyPart>();
		for(BodyPart s : parts){
			copies.add(s.clone());
		}
		// Each part and the moving point are cloned, so coordinates are truncated to whole
		// numbers, and the constructor builds new paints.
		return new Stickfigure(name, StickColour, SSize, PSize, copies, MovingPoint.clone(), thespan);
	}

	public String getName() {
		return name;
		
	}
	
	public void rotate(float degrees){
		for(BodyPart s: parts){
			s.rotate(degrees, this.MovingPoint);
		}
	}
	
}
