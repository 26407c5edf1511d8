/*
 * Immutable list entry holding int title, subtitle and drawable values plus a noSub flag; it
 * answers false to every Item type check.
 */
package at.zalvirio.list.item;

import com.fenrano.stickfigurelibrary.R;

public class EntryItem implements Item
{

    public final int title;
    public final int subtitle;
    public final int drawable;
    public final boolean noSub;

    public EntryItem(int title, int subtitle, int draw) {
        this.title = title;
        this.subtitle = subtitle;
        this.drawable = draw;
        this.noSub = false;
    }
    /**
     * The second argument is never read: its Object type only selects this overload, for example
     * new EntryItem(t, null, d), which stores R.string.empty and sets noSub.
     */
    public EntryItem(int title, Object subtitle, int draw) {
        this.title = title;
        this.subtitle = R.string.empty;
        this.drawable = draw;
        this.noSub = true;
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
        return false;
    }

    @Override
    public boolean isAd() {
        return false;
    }
}
