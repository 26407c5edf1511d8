/*
 * Picks the pack builder from Id.PACK_ID and forwards the index within the pack, and lists pack
 * names in Id constant order.
 */
package com.fenrano.animator.packs;

import com.fenrano.animator.body.Stickfigure;

public class StickBuilder {
    /**
     * Returns null for an unrecognised pack number; a null ID throws NullPointerException when
     * PACK_ID is read.
     */
    public static Stickfigure fromId(Id ID, int PSize, int SSize, float thespan) {
        if (ID.PACK_ID == Id.INDOOR_PACK)
            return IndoorPack.fromId(ID.STICK_ID, PSize, SSize, thespan);
        else if (ID.PACK_ID == Id.STICKFIGURE_PACK)
            return StickmanPack.fromId(ID.STICK_ID, PSize, SSize, thespan);
        else if (ID.PACK_ID == Id.CHARACTER_PACK)
            return CharacterPack.fromId(ID.STICK_ID, PSize, SSize, thespan);
        else
            return null;
    }

    public static String[] getNames() {
        return new String[] {
                "Stickmen Pack",
                "Indoor Pack",
                "Character Pack"
        };
    }
}
