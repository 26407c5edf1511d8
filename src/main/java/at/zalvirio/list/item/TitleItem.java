/*
 * Holds one int title, readable through getTitle, for a title entry in a list; isTitle is its only
 * type check that answers true.
 */
package at.zalvirio.list.item;

public class TitleItem implements Item
{

    private final int title;
    

    public TitleItem(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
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
		return true;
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
