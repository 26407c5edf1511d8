/*
 * Stand-in for the colour picker library's ColorPanelView, which no registry serves: a view
 * filled with one colour.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
	private int color;

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(color);
	}
}
