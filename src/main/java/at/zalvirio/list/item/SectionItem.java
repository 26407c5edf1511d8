/*
 * Holds one int title, readable through getTitle, for a section entry in a list; isSection is its
 * only type check that answers true.
 */
package at.zalvirio.list.item;

public class SectionItem implements Item
{

    private final int title;
    

    public SectionItem(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
    
    @Override
    public boolean isSection() {
        return true;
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
