/*
 * Pairs a display name with a pro flag, and toArray copies the names out in their original order.
 */
package com.fenrano.animator.packs;

public class Item {
    public final String name;
    public final boolean pro;

    public Item(String name, boolean pro) {
        this.name = name;
        this.pro = pro;
    }

    public static String[] toArray(Item[] items) {
        String[] strings = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            strings[i] = items[i].name;
        }
        return strings;
    }
}
