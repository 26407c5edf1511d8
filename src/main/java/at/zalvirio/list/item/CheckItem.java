/*
 * Immutable list entry holding two int values, a title and a subtitle, set once by the
 * constructor; of the Item type checks only isCheck answers true.
 */
package at.zalvirio.list.item;

public class CheckItem implements Item
{

    public final int title;
    public final int subtitle;

    public CheckItem(int title, int subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isCheck() {
        return true;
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
