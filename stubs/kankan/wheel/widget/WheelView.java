/*
 * Stand-in for the wheel widget library's WheelView, which no registry serves: a column showing
 * the visible rows around the current item, built by its adapter, with the current row marked.
 * Dragging moves the current item a row at a time; tapping a row makes it current.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
	private static final int CURRENT_ROW_COLOUR = 0xFF99CCFF;

	private AbstractWheelTextAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** Item index of the first row shown. */
	private int firstShown = 0;
	private float lastY;
	private boolean dragged;
	private final ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFEEEEEE);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		firstShown = Math.max(0, currentItem - visibleItems / 2);
		int end = Math.min(adapter.getItemsCount(), firstShown + visibleItems);
		for (int i = firstShown; i < end; i++) {
			View row = adapter.getItem(i, this);
			row.setBackgroundColor(i == currentItem ? CURRENT_ROW_COLOUR : Color.TRANSPARENT);
			addView(row);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				dragged = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				int rowHeight = getChildCount() > 0 ? Math.max(1, getChildAt(0).getHeight()) : 1;
				int rows = (int) ((lastY - event.getY()) / rowHeight);
				if (rows != 0) {
					dragged = true;
					lastY -= rows * rowHeight;
					setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + rows)));
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (!dragged) {
					for (int i = 0; i < getChildCount(); i++) {
						View row = getChildAt(i);
						if (event.getY() >= row.getTop() && event.getY() < row.getBottom()) {
							setCurrentItem(firstShown + i);
							break;
						}
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
