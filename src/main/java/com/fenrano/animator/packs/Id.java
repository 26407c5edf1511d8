/*
 * Names one figure by a pack number (one of the three constants below) and an index within that
 * pack, which StickBuilder.fromId resolves.
 */
package com.fenrano.animator.packs;

public class Id {
    public final int PACK_ID, STICK_ID;

    public final static int STICKFIGURE_PACK = 0;
    public final static int INDOOR_PACK = 1;
    public final static int CHARACTER_PACK = 2;

    public Id(int PACK_ID, int STICK_ID) {
        this.PACK_ID = PACK_ID;
        this.STICK_ID = STICK_ID;
    }
}
