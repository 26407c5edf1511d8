/*
 * A connecting limb whose own end cannot be grabbed. Every touch is passed to all of its children
 * and then reported as handled. Only the children's handles are drawn, while the inherited
 * drawStick still draws this limb's line. Cloning keeps this type and deep-copies the children.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

public class DisabledConnectingLimb extends ConnectingLimb {

	private static final long serialVersionUID = 7407415775118755066L;

	public DisabledConnectingLimb(float sx, float sy, float dx, float dy,
			Limb... limb) {
		super(sx, sy, dx, dy, limb);
	}

	public DisabledConnectingLimb(Point start, Point end, Limb... limb) {
		super(start, end, limb);
	}

	private DisabledConnectingLimb(Point start, Point end, ArrayList<Limb> l) {
		super(start, end);

		for (Limb ls : l) {
			limbs.add(ls);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, float precisionThreshold) {

		for (Limb l : limbs) {
			l.onTouchEvent(event, precisionThreshold);
		}

		// Returning true stops a ConnectingLimb parent's child loop here, so the siblings after
		// this limb do not get the event.
		return true;
	}

	@Override
	public void drawPoints(Canvas canvas, Paint paint) {
		for (Limb l : limbs) {
			l.drawPoints(canvas, paint);
		}
	}

	@Override
	public DisabledConnectingLimb clone() {
		ArrayList<Limb> children = new ArrayList<Limb>();
		for (Limb l : limbs) {
			children.add(l.clone());
		}
		return new DisabledConnectingLimb(start.clone(), end.clone(), children);
	}
}
