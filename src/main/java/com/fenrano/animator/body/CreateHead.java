/*
 * An editable head for a figure being built: a circle with a handle point mp and a pivot. Dragging
 * mp swings both the handle and the circle's centre around the pivot. The head can carry child
 * parts, which follow it when it is rotated about an outside point or scaled, but not when it is
 * dragged or moved. setPoint re-fits the circle so that it passes through the pivot and a new
 * handle position.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CreateHead implements CreateBodyPart{
	boolean selected;
	double angle;
	double oldangle;
	public Point Center;
	Point mp;
	Point Pivot;
	float radius;
	public ArrayList<CreateBodyPart> limbs = new ArrayList<CreateBodyPart>();

	public CreateHead(float x, float y, float radius, CreateBodyPart ... parts) {
		this(new Point(x,y), radius, parts);
	}
	
	public CreateHead(Point center, float radius, CreateBodyPart... parts) {

		angle = 0.0;
		oldangle = 90.0;
		selected = false;
		// The pivot keeps the caller's point object rather than a copy. mp sits one radius above
		// the pivot and Center one more radius above mp, so the bottom of the circle touches mp.
		// For example, center (100,200) and radius 20 give mp (100,180) and Center (100,160).
		Pivot = center;
		this.radius = radius;
		mp = new Point(Pivot.x, Pivot.y - radius);
		Center = new Point(Pivot.x, mp.y - radius);

		for (CreateBodyPart l : parts) {
			limbs.add(l);
		}
	}

	public CreateHead(CreateHead head) {
		this.selected = false;
		this.angle = 0.0;
		this.oldangle = 90.0;
		this.Center = head.Center.clone();
		this.radius = head.radius;
		this.mp = head.mp.clone();
		this.Pivot = head.Pivot.clone();

		for (CreateBodyPart l : head.limbs) {
			limbs.add(l.clone());
		}

	}
	
	public void setPoint(Point x) {
		this.mp=x;
		
		// Center becomes the midpoint of pivot and handle, and the radius becomes half the
		// distance between them, so the circle passes through both. For example, pivot (0,0) and
		// handle (0,-40) give Center (0,-20) and radius 20. mp now holds the caller's own point
		// object.
		this.Center.x=this.Pivot.x + (this.mp.x-this.Pivot.x)/2f;
		this.Center.y=this.Pivot.y + (this.mp.y-this.Pivot.y)/2f;
		this.radius=(float) Math.sqrt(Math.pow(x.x - this.Center.x, 2) + Math.pow(x.y - this.Center.y, 2));
	}

	public void drawStick(Canvas canvas, Paint paint) {
		canvas.drawCircle(Center.x, Center.y, radius, paint);
	}

	public void drawPoints(Canvas canvas, Paint paint) {
		canvas.drawPoint(mp.x, mp.y, paint);
		canvas.drawPoint(Pivot.x, Pivot.y, paint);
	}

	public boolean onTouchEvent(MotionEvent event, float precisionThreshold) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x > mp.x - precisionThreshold
					&& x < mp.x + precisionThreshold
					&& y > mp.y - precisionThreshold
					&& y < mp.y + precisionThreshold) {
				selected = true;
				// The drag turns from where the handle is now, whatever moved it since.
				oldangle = Math.floor(angleGetter(Pivot.x, Pivot.y, mp.x, mp.y));
				return true;
			} else {
				selected = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (selected) {
				angle = Math.floor(angleGetter(Pivot.x, Pivot.y, x, y));
				// Handle and centre turn about the pivot by the floored change in angle. For
				// example, with pivot (0,0) the handle at (0,-40) reads 90 degrees and a finger at
				// (40,0) reads 0; rotating by 90 degrees puts the handle at (40,0), under the
				// finger. Child parts stay where they are.
				rotate(oldangle - angle);
				rotateCenter(oldangle - angle);
				oldangle = angle;
				return true;
			}
		} else {
			selected = false;
		}
		return selected;
	}

	public void move(float x, float y) {
		this.Center.x += x;
		this.Center.y += y;
		this.mp.x += x;
		this.mp.y += y;
		this.Pivot.x += x;
		this.Pivot.y += y;
	}

	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		this.Center.x = this.Center.x * ScaleFactorX;
		this.Center.y = this.Center.y * ScaleFactorY;
		// The radius uses the smaller factor so the circle stays round. mp and Pivot are rebuilt
		// as new objects at the top and bottom of the scaled circle. For example, Center
		// (100,160), radius 20 and factors 2 and 3 give Center (200,480), radius 40, mp (200,440)
		// and Pivot (200,520).
		this.radius = this.radius * Math.min(ScaleFactorX, ScaleFactorY);
		this.mp = new Point(this.Center.x, this.Center.y - this.radius);
		this.Pivot = new Point(this.Center.x, this.Center.y + this.radius);

		for (CreateBodyPart p : this.limbs) {
			p.scaleUp(ScaleFactorX, ScaleFactorY);
		}
	}

	public void rotate(Point start, double angle) {
		angle = Math.toRadians(angle);
		double costheta = Math.cos(angle);
		double sintheta = Math.sin(angle);
		Point smp = new Point(0, 0);
		smp.x = (float) ((start.x) + (mp.x - start.x) * costheta
				- (mp.y - start.y) * sintheta);
		smp.y = (float) ((start.y) + (mp.x - start.x) * sintheta
				+ (mp.y - start.y) * costheta);
		this.mp.x = smp.x;
		this.mp.y = smp.y;

		float sCenterx = (float) ((start.x) + (Center.x - start.x)
				* costheta - (Center.y - start.y) * sintheta);
		float sCentery = (float) ((start.y) + (Center.x - start.x)
				* sintheta + (Center.y - start.y) * costheta);
		this.Center.x = sCenterx;
		this.Center.y = sCentery;

		float sPivotx = (float) ((start.x) + (Pivot.x - start.x)
				* costheta - (Pivot.y - start.y) * sintheta);
		float sPivoty = (float) ((start.y) + (Pivot.x - start.x)
				* sintheta + (Pivot.y - start.y) * costheta);
		this.Pivot.x = sPivotx;
		this.Pivot.y = sPivoty;

		// children take the angle in degrees
		for (CreateBodyPart p : this.limbs) {
			p.rotate(start, Math.toDegrees(angle));
		}
	}

	public void add(CreateBodyPart newPart) {
		this.limbs.add(newPart);
	}

	public CreateHead clone() {
		return new CreateHead(this);
	}

	private double angleGetter(double x1, double y1, double x2, double y2) {
		double xDiff = (x2 - x1);
		double yDiff = (y1 - y2);
		// The y difference is reversed because screen y grows downward, and the result is folded
		// into the range 0 to 360 degrees.
		double angle = Math.toDegrees(Math.atan2(yDiff, xDiff));
		if (angle < 0) {
			angle += 360;
		}
		if (angle > 360) {
			angle -= 360;
		}
		return angle;
	}

	private void rotate(double theta) {
		theta = Math.toRadians(theta);
		double costheta = Math.cos(theta);
		double sintheta = Math.sin(theta);
		Point smp = new Point(0, 0);
		smp.x = (float) ((Pivot.x) + (mp.x - Pivot.x) * costheta
				- (mp.y - Pivot.y) * sintheta);
		smp.y = (float) ((Pivot.y) + (mp.x - Pivot.x) * sintheta
				+ (mp.y - Pivot.y) * costheta);
		this.mp.x = smp.x;
		this.mp.y = smp.y;
	}

	private void rotateCenter(double theta) {
		theta = Math.toRadians(theta);
		double costheta = Math.cos(theta);
		double sintheta = Math.sin(theta);
		float sCenterx = (float) ((Pivot.x) + (Center.x - Pivot.x)
				* costheta - (Center.y - Pivot.y) * sintheta);
		float sCentery = (float) ((Pivot.y) + (Center.x - Pivot.x)
				* sintheta + (Center.y - Pivot.y) * costheta);
		this.Center.x = sCenterx;
		this.Center.y = sCentery;
	}

	@Override
	public Point getEndPoint() {
		return mp;
	}

}
