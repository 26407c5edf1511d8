/*
 * List entry carrying a string title, a string subtitle and a Drawable, all fixed at construction;
 * isText is its only type check that answers true.
 */
package at.zalvirio.list.item;

import android.graphics.drawable.Drawable;

public class TextEntryItem implements Item
{

    public final String title;
    public final String subtitle;
    public final Drawable drawable;


    public TextEntryItem(String title, String subtitle, Drawable draw) {
        this.title = title;
        this.subtitle = subtitle;
        this.drawable = draw;
    }
    
    /**
     * Chosen only when the second argument's static type is not String; that argument is ignored
     * and the subtitle becomes the empty string.
     */
    public TextEntryItem(String title, Object subtitle, Drawable draw) {
        this.title = title;
        this.subtitle = "";
        this.drawable = draw;
    }

    @Override
    public boolean isSection() {
        return false;
    }

	@Override
	public boolean isCheck() {
		return false;
	}

	@Override
	public boolean isTitle() {
		return false;
	}

	@Override
	public boolean isText() {
		return true;
	}

	@Override
    public boolean isAd() {
        return false;
    }
}
