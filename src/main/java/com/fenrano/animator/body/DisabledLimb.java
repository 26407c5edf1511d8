/*
 * A limb that ignores touches and shows no handle. It still draws its line and clones itself as
 * the same type.
 */
package com.fenrano.animator.body;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class DisabledLimb extends Limb {

	private static final long serialVersionUID = -8300695578023497368L;

	public DisabledLimb(Point start, Point end) {
		super(start, end);
	}

	public DisabledLimb(float sx, float sy, float dx, float dy) {
		super(sx, sy, dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, float precisionThreshold) {
		// Claims every event, so in a ConnectingLimb's child loop the siblings after it receive
		// none.
		return true;
	}

	@Override
	public void drawPoints(Canvas canvas, Paint paint) {
		return;
	}

	@Override
	public DisabledLimb clone() {
		return new DisabledLimb(start.clone(), end.clone());
	}
}
