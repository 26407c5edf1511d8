/*
 * Type tests for list entries; each implementation shown answers true to at most one of them.
 */
package at.zalvirio.list.item;

public interface Item
{
    public boolean isSection();
    public boolean isCheck();
    public boolean isTitle();
    public boolean isText();
    public boolean isAd();
}
