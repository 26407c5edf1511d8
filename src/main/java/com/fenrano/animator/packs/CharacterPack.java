package com.fenrano.animator.packs;

import com.fenrano.animator.body.BodyPart;
import com.fenrano.animator.body.DisabledConnectingLimb;
import com.fenrano.animator.body.DisabledLimb;
import com.fenrano.animator.body.Head;
import com.fenrano.animator.body.Limb;
import com.fenrano.animator.body.Point;
import com.fenrano.animator.body.Stickfigure;

import java.util.ArrayList;

/**
 * Each constant is both the switch key in fromId and the index of its name in getNames, so a new
 * character must be added to all three in the same order.
 */
public final class CharacterPack extends PackUtils {
    public final static int STICKWOMAN = 0;
    public final static int CHILD = 1;
    public final static int DOG = 2;

    /**
     * Returns null for any ID outside 0..2, so callers must check.
     */
    public static Stickfigure fromId(int ID, int PSize, int SSize, float thespan) {
        switch (ID) {
            case STICKWOMAN:
                return buildStickwoman(PSize, SSize, thespan);
            case CHILD:
                return buildChild(PSize, SSize, thespan);
            case DOG:
                return buildDog(PSize, SSize, thespan);
            default:
                return null;
        }
    }

    public static Item[] getNames() {
        return new Item[]{
                new Item("Stickwoman", false),
                new Item("Child", false),
                new Item("Dog", false)
        };
    }

    /**
     * The stickman's body with a skirt, anchored at the neck (50,30).
     */
    public static Stickfigure buildStickwoman(int PSize, int SSize, float thespan) {
        String name = "Stickwoman";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(new Head(50, 18, 12));
        body.add(Line(50, 30, 55, 45, Line(55, 45, 60, 60)));
        body.add(Line(50, 30, 45, 45, Line(45, 45, 40, 60)));
        body.add(
                Line(50, 30, 50, 50,
                        Line(50, 50, 55, 70, Line(55, 70, 55, 90)),
                        Line(50, 50, 45, 70, Line(45, 70, 45, 90))
                )
        );
        // The skirt is a closed triangle hanging from the hip. It comes last because a disabled
        // part takes every touch that reaches it.
        body.add(
                new DisabledConnectingLimb(50, 50, 60, 72,
                        new Limb[]{new DisabledConnectingLimb(60, 72, 40, 72,
                                new Limb[]{new DisabledLimb(40, 72, 50, 50)}
                        )}
                )
        );

        return new Stickfigure(name, SSize, PSize, body, new Point(50, 30), thespan);
    }

    /**
     * A smaller stickman standing on y=100, anchored at the neck (50,60).
     */
    public static Stickfigure buildChild(int PSize, int SSize, float thespan) {
        String name = "Child";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(new Head(50, 52, 8));
        body.add(Line(50, 60, 54, 70, Line(54, 70, 57, 80)));
        body.add(Line(50, 60, 46, 70, Line(46, 70, 43, 80)));
        body.add(
                Line(50, 60, 50, 76,
                        Line(50, 76, 54, 88, Line(54, 88, 56, 100)),
                        Line(50, 76, 46, 88, Line(46, 88, 44, 100))
                )
        );

        return new Stickfigure(name, SSize, PSize, body, new Point(50, 60), thespan);
    }

    /**
     * The back runs from the shoulders (35,70), the anchor, to the hips (65,70) and carries the
     * four legs, which end at y=90, and the tail. The neck ends at the bottom of the head.
     */
    public static Stickfigure buildDog(int PSize, int SSize, float thespan) {
        String name = "Dog";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(
                Line(35, 70, 65, 70,
                        Line(38, 70, 38, 90),
                        Line(43, 70, 43, 90),
                        Line(60, 70, 60, 90),
                        Line(65, 70, 65, 90),
                        Line(65, 70, 75, 60)
                )
        );
        body.add(Line(35, 70, 28, 60));
        body.add(new Head(28, 54, 6));

        return new Stickfigure(name, SSize, PSize, body, new Point(35, 70), thespan);
    }
}
