/*
 * An editable straight limb for a figure being built, joining start to a draggable end and owning
 * child parts. Dragging the end rotates it about start, and every child is rotated about the same
 * point through its own rotate method. Events that do not drag this limb are offered to the
 * children. Scaling, rotation about an outside point and cloning recurse into the children, while
 * move and the draw methods act on this segment only.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CreateLimb implements CreateBodyPart {
	public Point start;
	public Point end;
	public ArrayList<CreateBodyPart> limbs = new ArrayList<CreateBodyPart>();
	boolean selected = false;
	double angle = 0.0;
	double oldangle = 0.0;

	public CreateLimb(float sx, float sy, float dx, float dy,
			CreateBodyPart... parts) {
		start = new Point(sx, sy);
		end = new Point(dx, dy);

		for (CreateBodyPart l : parts) {
			limbs.add(l);
		}
	}

	private CreateLimb(Point start, Point end, ArrayList<CreateBodyPart> l) {
		this.start = start;
		this.end = end;

		for (CreateBodyPart ls : l) {
			limbs.add(ls);
		}
	}

	public CreateLimb(Point start, Point end, CreateBodyPart... parts) {
		this.start = start;
		this.end = end;

		for (CreateBodyPart l : parts) {
			limbs.add(l);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, float precisionThreshold) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x > end.x - precisionThreshold
					&& x < end.x + precisionThreshold
					&& y > end.y - precisionThreshold
					&& y < end.y + precisionThreshold) {
				selected = true;
				oldangle = Math.floor(angleGetter(start.x, start.y, end.x,
						end.y));
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (selected) {
				angle = Math.floor(angleGetter(start.x, start.y, x, y));
				// Applies only the floored change in angle since the previous event and then
				// stores the new reading. While dragging, the final return reports true.
				end = rotate(oldangle - angle, end);
				rotateChildren(start, oldangle - angle);
				oldangle = angle;
			}

		} else {
			selected = false;
		}
		if (!selected) {
			for (CreateBodyPart l : limbs) {
				if (l.onTouchEvent(event, precisionThreshold))
					return true;
			}
		}
		return selected;
	}

	protected double angleGetter(double x1, double y1, double x2, double y2) {
		double xDiff = (x2 - x1);
		double yDiff = (y1 - y2);
		double angle = Math.toDegrees(Math.atan2(yDiff, xDiff));
		if (angle < 0) {
			angle += 360;
		}
		if (angle > 360) {
			angle -= 360;
		}
		// The 90 degree offset lifts the range to between 90 and 450 degrees. It cancels out
		// because callers only ever subtract two readings.
		angle += 90;
		return angle;
	}

	/**
	 * Rotates t about this limb's start and returns a new point. The overload below rotates about
	 * a given pivot instead, and its start parameter hides the field.
	 */
	protected Point rotate(double theta, Point t) {
		theta = Math.toRadians(theta);
		double costheta = Math.cos(theta);
		double sintheta = Math.sin(theta);
		Point send = new Point(0, 0);
		send.x = (float) ((start.x) + (t.x - start.x) * costheta
				- (t.y - start.y) * sintheta);
		send.y = (float) ((start.y) + (t.x - start.x) * sintheta
				+ (t.y - start.y) * costheta);
		return send;
	}

	protected Point rotate(Point start, double theta, Point t) {
		theta = Math.toRadians(theta);
		double costheta = Math.cos(theta);
		double sintheta = Math.sin(theta);
		Point send = new Point(0, 0);
		send.x = (float) ((start.x) + (t.x - start.x) * costheta
				- (t.y - start.y) * sintheta);
		send.y = (float) ((start.y) + (t.x - start.x) * sintheta
				+ (t.y - start.y) * costheta);
		return send;
	}

	@Override
	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		for (CreateBodyPart l : limbs) {
			l.scaleUp(ScaleFactorX, ScaleFactorY);
		}
		// Coordinates are multiplied directly, so scaling happens about the canvas origin. For
		// example, a start of (10,20) with factors 2 and 3 becomes (20,60).
		this.start.x *= ScaleFactorX;
		this.start.y *= ScaleFactorY;
		this.end.x *= ScaleFactorX;
		this.end.y *= ScaleFactorY;
	}

	@Override
	public void drawStick(Canvas canvas, Paint paint) {
		canvas.drawLine(start.x, start.y, end.x, end.y, paint);
	}

	@Override
	public void drawPoints(Canvas canvas, Paint paint) {
		canvas.drawPoint(end.x, end.y, paint);
	}

	public void rotateChildren(Point starts, double angled) {
		for (CreateBodyPart l : limbs) {
			l.rotate(starts, angled);
		}
	}

	@Override
	public void rotate(Point starts, double angled) {
		this.start = rotate(starts, angled, this.start);
		this.end = rotate(starts, angled, this.end);
		for (CreateBodyPart p : this.limbs) {
			p.rotate(starts, angled);
		}
	}

	@Override
	public void move(float x, float y) {
		this.start.x += x;
		// Shifting also sets selected, so a following ACTION_MOVE rotates this limb's end without
		// a fresh ACTION_DOWN. Children are not shifted.
		this.selected = true;
		this.start.y += y;
		this.end.x += x;
		this.end.y += y;
	}

	@Override
	public CreateLimb clone() {
		ArrayList<CreateBodyPart> children = new ArrayList<CreateBodyPart>();
		for (CreateBodyPart l : limbs) {
			children.add(l.clone());
		}
		return new CreateLimb(start.clone(), end.clone(), children);
	}

	@Override
	public void add(CreateBodyPart p) {
		limbs.add(p);
	}

	@Override
	public Point getEndPoint() {
		return this.end;
	}

	@Override
	public void setPoint(Point p) {
		// The end now refers to the caller's point object, so later changes to either one are
		// shared.
		this.end = p;
	}
}
