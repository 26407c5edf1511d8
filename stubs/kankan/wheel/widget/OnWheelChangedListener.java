/*
 * Stand-in for the wheel widget library's listener, which no registry serves.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	/** Called on every change of the wheel's current item. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
