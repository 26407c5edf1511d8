/*
 * Marks an advertisement slot in a list; isAd is the only one of the five Item type checks that
 * answers true.
 */
package at.zalvirio.list.item;

public class AdItem implements Item
{

   

    @Override
    public boolean isSection() {
        return false;
    }
    @Override
    public boolean isTitle() {
        return false;
    }
    
    @Override
    public boolean isCheck() {
        return false;
    }

    @Override
    public boolean isText() {
        return false;
    }
    
    @Override
    public boolean isAd() {
        return true;
    }
}
