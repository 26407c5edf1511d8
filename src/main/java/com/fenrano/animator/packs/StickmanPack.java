/*
 * Supplies the single stickman figure; its one name entry and builder sit alongside the other
 * packs' entries.
 */
package com.fenrano.animator.packs;

import com.fenrano.animator.body.BodyPart;
import com.fenrano.animator.body.ConnectingLimb;
import com.fenrano.animator.body.Head;
import com.fenrano.animator.body.Limb;
import com.fenrano.animator.body.Point;
import com.fenrano.animator.body.Stickfigure;

import java.util.ArrayList;

public class StickmanPack {
    public final static int STICKMAN = 0;

    public static Item[] getNames() {
        return new Item[]{
                new Item("Stickman", false)
        };
    }

    /**
     * ID is never read, so any value, including one outside the name list, yields the stickman.
     */
    public static Stickfigure fromId(int ID, int PSize, int SSize, float thespan) {
        return buildStickman(PSize, SSize, thespan);
    }

    /**
     * The Head is a separate part; both arms and the torso start at the shoulder point (50, 30).
     */
    public static Stickfigure buildStickman(int PSize, int SSize, float thespan) {
        String name = "Stickman";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(new Head(50, 18, 12));

        // Each arm is two segments: upper (50,30)-(55,45) and lower (55,45)-(60,60), mirrored at x
        // 45 and 40 in the next part.
        body.add(
                new ConnectingLimb(50, 30, 55, 45,
                        new Limb[]{new Limb(55, 45, 60, 60)}
                )
        );
        body.add(
                new ConnectingLimb(50, 30, 45, 45,
                        new Limb[]{new Limb(45, 45, 40, 60)}
                )
        );
        // The torso ends at the hip (50, 50), where two two-segment legs branch off as its
        // children, reaching y = 90 at x 60 and x 40.
        body.add(
                new ConnectingLimb(50, 30, 50, 50,
                        new Limb[]{
                                new ConnectingLimb(50, 50, 55, 70,
                                        new Limb[]{new Limb(55, 70, 60, 90)}
                                ),
                                new ConnectingLimb(50, 50, 45, 70,
                                        new Limb[]{new Limb(45, 70, 40, 90)}
                                )
                        }
                )
        );

        // The anchor is the shoulder point where the three limb groups meet.
        return new Stickfigure(name, SSize, PSize, body,new Point(50, 30), thespan);
    }
}
