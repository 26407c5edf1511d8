/*
 * Checks that the three figure packs list their figures by name, and that building each listed id
 * through StickBuilder gives a figure of that name. It also checks how out-of-range ids are
 * handled.
 */
package com.fenrano.animator.packs;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacksTest {

    @Test
    public void everyPackBuildsEveryFigureItNames() {
        assertArrayEquals(new String[]{"Stickmen Pack", "Indoor Pack", "Character Pack"}, StickBuilder.getNames());
        // The array order must match the pack numbers, because the loop index is used as the pack
        // of each Id.
        Item[][] names = {StickmanPack.getNames(), IndoorPack.getNames(), CharacterPack.getNames()};
        assertEquals(3, names[Id.CHARACTER_PACK].length);
        for (int pack = 0; pack < names.length; pack++) {
            for (int figure = 0; figure < names[pack].length; figure++) {
                assertEquals(names[pack][figure].name, StickBuilder.fromId(new Id(pack, figure), 5, 8, 30).getName());
            }
        }
        assertEquals("Toilet", IndoorPack.fromId(IndoorPack.TOILET, 5, 8, 30).getName());
        assertEquals("Dog", CharacterPack.fromId(CharacterPack.DOG, 5, 8, 30).getName());
    }

    @Test
    public void unknownIdsGiveNullWhereThePackSaysSo() {
        // Pack 3 does not exist. Indoor figure 13 and character figures 3 and -1 fall outside
        // their lists and give null, while the stickman pack falls back to a Stickman for id 99.
        assertNull(StickBuilder.fromId(new Id(3, 0), 5, 8, 30));
        assertNull(StickBuilder.fromId(new Id(Id.INDOOR_PACK, 13), 5, 8, 30));
        assertNull(StickBuilder.fromId(new Id(Id.CHARACTER_PACK, 3), 5, 8, 30));
        assertNull(StickBuilder.fromId(new Id(Id.CHARACTER_PACK, -1), 5, 8, 30));
        assertEquals("Stickman", StickBuilder.fromId(new Id(Id.STICKFIGURE_PACK, 99), 5, 8, 30).getName());
    }
}
