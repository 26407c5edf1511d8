/*
 * Stand-in for the wheel widget library's text adapter, which no registry serves: builds a row
 * for an item from the given item layout and its text view, or a plain TextView.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	public static final int NO_RESOURCE = 0;

	protected Context context;
	private final int itemResource;
	private int itemTextResource;
	private int textSize = 24;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** The row for the item at index. */
	public View getItem(int index, ViewGroup parent) {
		View row;
		TextView text;
		if (itemResource == NO_RESOURCE) {
			row = text = new TextView(context);
			text.setTextColor(0xFF101010);
			text.setGravity(Gravity.CENTER);
		} else {
			row = LayoutInflater.from(context).inflate(itemResource, parent, false);
			text = (TextView) (itemTextResource == NO_RESOURCE ? row : row.findViewById(itemTextResource));
		}
		text.setText(getItemText(index));
		text.setTextSize(textSize);
		return row;
	}
}
