/*
 * A limb that carries child limbs and moves them with it. Dragging its end handle rotates the end
 * about its start, and rotateChildren swings every descendant's start and end about the same
 * point. When this limb is not being dragged, touches go to the children in list order. Scaling,
 * moving, flipping, rotating, drawing and cloning all recurse into the children.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

public class ConnectingLimb extends Limb {

	private static final long serialVersionUID = 3167400721446246600L;

	ArrayList<Limb> limbs = new ArrayList<Limb>();

	public ConnectingLimb(float sx, float sy, float dx, float dy, Limb... limb) {
		super(sx, sy, dx, dy);

		for (Limb l : limb) {
			limbs.add(l);
		}
	}

	public ConnectingLimb(Point start, Point end, Limb... limb) {
		super(start, end);

		for (Limb l : limb) {
			limbs.add(l);
		}
	}

	private ConnectingLimb(Point start, Point end, ArrayList<Limb> l) {
		super(start, end);

		for (Limb ls : l) {
			limbs.add(ls);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, float precisionThreshold) {
		float x = event.getX();
		float y = event.getY();
		// A touch counts as a hit when it lands inside a square of half-width precisionThreshold
		// around the end point. The angle is floored to whole degrees, so each move turns the limb
		// by a whole number of degrees.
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
				// Only the change since the previous reading is applied, and then oldangle is
				// advanced, so each event adds just its own increment.
				end = rotate(oldangle - angle, end);
				rotateChildren(start, oldangle - angle);
				oldangle = angle;
			}

		} else {
			selected = false;
		}

		if (!selected) {
			for (Limb l : limbs) {
				// The first child that claims the event ends the loop, so the children after it do
				// not see that event.
				if (l.onTouchEvent(event, precisionThreshold))
					return true;
			}
		}

		return selected;
	}

	@Override
	public void scaleUp(float ScaleFactorX, float ScaleFactorY) {
		for (Limb l : limbs) {
			l.scaleUp(ScaleFactorX, ScaleFactorY);
		}
		super.scaleUp(ScaleFactorX, ScaleFactorY);
	}

	@Override
	public void drawStick(Canvas canvas, Paint paint) {
		for (Limb l : limbs) {
			l.drawStick(canvas, paint);
		}
		// Children are drawn before this limb, so its own line paints over theirs.
		super.drawStick(canvas, paint);
	}

	@Override
	public void drawPoints(Canvas canvas, Paint paint) {
		for (Limb l : limbs) {
			l.drawPoints(canvas, paint);
		}
		super.drawPoints(canvas, paint);
	}

	public void rotateChildren(Point starts, double angled) {
		for (Limb l : limbs) {
			// Child points are turned directly with the inherited point rotation rather than
			// through the child's own rotate method. Connecting children recurse, so the whole
			// subtree turns about starts.
			l.start = rotate(starts, angled, l.start);
			l.end = rotate(starts, angled, l.end);
			if (l.isConnect()) {
				ConnectingLimb ls = (ConnectingLimb) l;
				ls.rotateChildren(starts, angled);
			}
		}
	}

	@Override
	public boolean isConnect() {
		return true;
	}

	@Override
	public void move(float x, float y) {
		for (Limb l : limbs) {
			l.move(x, y);
		}

		super.move(x, y);
	}

	@Override
	public ConnectingLimb clone() {
		ArrayList<Limb> children = new ArrayList<Limb>();
		for (Limb l : limbs) {
			children.add(l.clone());
		}
		return new ConnectingLimb(start.clone(), end.clone(), children);
	}

	@Override
	public void flipX(Point mp) {
		super.flipX(mp);
		for (Limb l : limbs) {
			l.flipX(mp);
		}
	}

	@Override
	public void flipY(Point mp) {
		super.flipY(mp);
		for (Limb l : limbs) {
			l.flipY(mp);
		}
	}

	@Override
	public void rotate(float y, Point MovingPoint) {
		super.rotate(y, MovingPoint);
		for (Limb l : limbs) {
			l.rotate(y, MovingPoint);
		}
	}

}
