/*
 * Builds indoor-furniture figures as Stickfigure objects from hard-coded segment coordinates that
 * all lie within 0 to 100 on both axes. fromId maps one of thirteen integer constants to its
 * builder, and getNames lists display entries in the same order, so an index chosen from the name
 * list can be passed straight to fromId. Each builder fills a fresh BodyPart list with limbs,
 * boxes and heads, partly through the PackUtils helpers. It then passes that list with a name, the
 * two size values, thespan and one anchor point to the Stickfigure constructor.
 */
package com.fenrano.animator.packs;

import com.fenrano.animator.body.BodyPart;
import com.fenrano.animator.body.ConnectingLimb;
import com.fenrano.animator.body.DisabledConnectingLimb;
import com.fenrano.animator.body.DisabledLimb;
import com.fenrano.animator.body.Head;
import com.fenrano.animator.body.Limb;
import com.fenrano.animator.body.Point;
import com.fenrano.animator.body.Stickfigure;

import java.util.ArrayList;

public final class IndoorPack extends PackUtils {
    /**
     * Each constant is both a switch key in fromId and a position in getNames, so the two must
     * keep the same 0 to 12 order.
     */
    public final static int CHAIR = 0;
    public final static int TABLE = 1;
    public final static int CEILING_LAMP = 2;
    public final static int TABLE_LAMP = 3;
    public final static int TV = 4;
    public final static int FRIDGE = 5;
    public final static int DOOR = 6;
    public final static int BED = 7;
    public final static int BEDSIDE_TABLE = 8;
    public final static int STAIRS = 9;
    public final static int SHOWER = 10;
    public final static int BOOKCASE = 11;
    public final static int TOILET = 12;

    /**
     * Returns a new figure for the indoor index ID, or null for any value outside 0 to 12; the
     * other three arguments are forwarded unchanged.
     */
    public static Stickfigure fromId(int ID, int PSize, int SSize, float thespan) {
        switch (ID) {
            case CHAIR:
                return buildChair(PSize, SSize, thespan);
            case TABLE:
                return buildTable(PSize, SSize, thespan);
            case CEILING_LAMP:
                return buildCeilingLamp(PSize, SSize, thespan);
            case TABLE_LAMP:
                return buildTableLamp(PSize, SSize, thespan);
            case TV:
                return buildTv(PSize, SSize, thespan);
            case FRIDGE:
                return buildFridge(PSize, SSize, thespan);
            case DOOR:
                return buildDoor(PSize, SSize, thespan);
            case BED:
                return buildBed(PSize, SSize, thespan);
            case BEDSIDE_TABLE:
                return buildBedTable(PSize, SSize, thespan);
            case STAIRS:
                return buildStairs(PSize, SSize, thespan);
            case SHOWER:
                return buildShower(PSize, SSize, thespan);
            case BOOKCASE:
                return buildBookcase(PSize, SSize, thespan);
            case TOILET:
                return buildToilet(PSize, SSize, thespan);
            default:
                return null;
        }
    }

    /**
     * Builds a fresh array on each call, with every entry's pro flag set to false; entry i names
     * the figure that fromId(i, ...) builds.
     */
    public static Item[] getNames() {
        return new Item[]{
                new Item("Chair", false),
                new Item("Table", false),
                new Item("Ceiling Lamp", false),
                new Item("Table Lamp", false),
                new Item("Tv", false),
                new Item("Fridge", false),
                new Item("Door", false),
                new Item("Bed", false),
                new Item("Bedside Table", false),
                new Item("Stairs", false),
                new Item("Shower", false),
                new Item("Bookcase", false),
                new Item("Toilet", false)
        };
    }

    /**
     * A seat line with a back rising from it, a front leg dropping from it, and a second leg
     * hanging from the seat's far end.
     */
    public static Stickfigure buildChair(int PSize, int SSize, float thespan) {
        String name = "Chair";
        ArrayList<BodyPart> body = new ArrayList<>();

        // The back, the front leg and the seat all start at (50, 80), which is also the anchor
        // passed to the constructor.
        body.add(new Limb(50, 80, 50, 60));
        body.add(new Limb(50, 80, 50, 100));
        // The seat (50,80)-(60,80) carries the rear leg (60,80)-(60,100) as its child.
        body.add(
                new ConnectingLimb(50, 80, 60, 80,
                        new Limb[]{new Limb(60, 80, 60, 100)})
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(50, 80), thespan);
    }

    /**
     * Two half-tops both start at (50, 65), the anchor, and run left and right; each carries one
     * leg down to y = 100, at x = 60 and x = 40.
     */
    public static Stickfigure buildTable(int PSize, int SSize, float thespan) {
        String name = "Table";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(
            new ConnectingLimb(50, 65, 70, 65,
                   new Limb[]{new Limb(60, 65, 60, 100)}
            )
        );
        body.add(
            new ConnectingLimb(50, 65, 30, 65,
                    new Limb[]{new Limb(40, 65, 40, 100)}
            )
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(50, 65), thespan);
    }

    /**
     * A rod hangs from the anchor (50, 0) at the top down to (50, 20), and a three-segment
     * triangle hangs below it.
     */
    public static Stickfigure buildCeilingLamp(int PSize, int SSize, float thespan) {
        String name = "Ceiling Lamp";
        ArrayList<BodyPart> body = new ArrayList<>();

        // The triangle runs (50,20) to (60,30), then (60,30) to (40,30), then (40,30) back to
        // (50,20), closing at the rod's lower end; only the rod is a plain ConnectingLimb.
        body.add(
            new ConnectingLimb(50, 0, 50, 20,
                    new Limb[]{new DisabledConnectingLimb(50, 20, 60, 30,
                            new Limb[]{new DisabledConnectingLimb(60, 30, 40, 30,
                                    new Limb[]{new DisabledLimb(40, 30, 50, 20)}
                            )}
                    )}
            )
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(50, 0), thespan);
    }

    /**
     * The anchor (50, 50) is the midpoint of the base, where the stem also starts.
     */
    public static Stickfigure buildTableLamp(int PSize, int SSize, float thespan) {
        String name = "Table Lamp";
        ArrayList<BodyPart> body = new ArrayList<>();

        // Base segment from x = 45 to x = 55 at y = 50.
        body.add(new DisabledLimb(45, 50, 55, 50));
        // The stem (50,50)-(50,30) carries a shade made of its bottom edge (40,30)-(60,30) and two
        // sloped sides meeting at (50,20).
        body.add(
            new ConnectingLimb(50, 50, 50, 30,
                    new Limb[]{new DisabledConnectingLimb(40, 30, 60, 30,
                            new Limb[]{new DisabledConnectingLimb(50, 20, 40, 30,
                                    new Limb[]{new DisabledLimb(60, 30, 50, 20)}
                            )}
                    )}
            )
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(50, 50), thespan);
    }

    /**
     * Four Disabled segments form a 20 by 20 square spanning x 40 to 60 and y 40 to 60, anchored
     * at its corner (40, 40).
     */
    public static Stickfigure buildTv(int PSize, int SSize, float thespan) {
        String name = "Tv";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(
                new DisabledConnectingLimb(60, 40, 40, 40,
                        new Limb[]{new DisabledConnectingLimb(60, 60, 60, 40,
                                new Limb[]{new DisabledConnectingLimb(60, 60, 40, 60,
                                        new Limb[]{new DisabledLimb(40, 60, 40, 40)}
                                )}
                        )}
                )
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(40, 40), thespan);
    }

    /**
     * Three separate top-level parts: the body outline and two handles, anchored at the outline's
     * corner (40, 20).
     */
    public static Stickfigure buildFridge(int PSize, int SSize, float thespan) {
        String name = "Fridge";
        ArrayList<BodyPart> body = new ArrayList<>();

        // An outline of x 40 to 60, y 20 to 80, with one divider at y = 60 as a second child of
        // the right edge, which splits it into a 40-unit upper section and a 20-unit lower one.
        body.add(
                new DisabledConnectingLimb(60, 20, 40, 20,
                        new Limb[]{new DisabledConnectingLimb(60, 20, 60, 80,
                                new Limb[]{
                                        new DisabledConnectingLimb(60, 80, 40, 80,
                                                new Limb[]{new DisabledLimb(40, 80, 40, 20)}
                                        ),
                                        new DisabledLimb(40, 60,60, 60)
                                }
                        )}
                )
        );

        // Each handle is three segments drawn as an open bracket at x 55 to 58; this one spans y
        // 40 to 47, and the next spans y 60 to 67.
        body.add(
                new DisabledConnectingLimb(55, 47, 58, 47,
                      new Limb[]{new DisabledConnectingLimb(58, 47, 58, 40,
                              new Limb[]{new DisabledLimb(58, 40, 55, 40)}
                      )}
                )
        );
        body.add(
                new DisabledConnectingLimb(55, 67, 58, 67,
                        new Limb[]{new DisabledConnectingLimb(58, 67, 58, 60,
                                new Limb[]{new DisabledLimb(58, 60, 55, 60)}
                        )}
                )
        );
        return new Stickfigure(name, SSize, PSize, body,new Point(40, 20), thespan);
    }

    /**
     * An outer Box of x 30 to 50 and y 10 to 100 holds four panel boxes, two from y 20 to 50 and
     * two from y 60 to 90.
     */
    public static Stickfigure buildDoor(int PSize, int SSize, float thespan) {
        String name = "Door";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(Box(30, 10, 50, 100));
        body.add(Box(35, 20, 40, 50));
        body.add(Box(40, 20, 45, 50));
        // Placed at x 47.5, between the panels' right edge (45) and the door's edge (50), and at y
        // 55, midway between the upper and lower panels.
        body.add(new Head(47.5f, 55, 2.5f) );
        body.add(Box(35, 60, 40, 90));
        body.add(Box(40, 60, 45, 90));

        return new Stickfigure(name, SSize, PSize, body,new Point(30, 10), thespan);
    }

    /**
     * A single top-level part anchored at the top of the upright (20, 70).
     */
    public static Stickfigure buildBed(int PSize, int SSize, float thespan) {
        String name = "Bed";
        ArrayList<BodyPart> body = new ArrayList<>();

        // The upright (20,70)-(20,100) carries the mattress line (20,90)-(80,90), which in turn
        // carries the foot post (80,90)-(80,100).
        body.add(
            new DisabledConnectingLimb(20, 70, 20, 100,
                    new Limb[]{new ConnectingLimb(20, 90, 80, 90,
                            new Limb[]{new Limb(80, 90, 80, 100)}
                    )}
            )
        );

        return new Stickfigure(name, SSize, PSize, body,new Point(20, 70), thespan);
    }

    /**
     * A Box of x 10 to 30 and y 70 to 100, split by lines at y = 80 and y = 90 into three 10-unit
     * bands.
     */
    public static Stickfigure buildBedTable(int PSize, int SSize, float thespan) {
        String name = "Bedside Table";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(Box(10, 70, 30, 100));
        body.add(new DisabledLimb(10, 80, 30, 80));
        body.add(new DisabledLimb(10, 90, 30, 90));
        // Each Head sits at the band's middle, 75, 85 and 95, on the centre line x = 20.
        body.add(new Head(20, 75, 2.5f));
        body.add(new Head(20, 85, 2.5f));
        body.add(new Head(20, 95, 2.5f));

        return new Stickfigure(name, SSize, PSize, body,new Point(10, 70), thespan);
    }

    /**
     * Each nested Line starts where its parent ends, alternating 20-unit horizontal and vertical
     * steps from (20,40) down to (80,100); the innermost call has no children, so it resolves to
     * the plain Limb overload.
     */
    public static Stickfigure buildStairs(int PSize, int SSize, float thespan) {
        String name = "Stairs";
        ArrayList<BodyPart> body = new ArrayList<>();

        // Three treads and three risers: for example, the second step is (40,40)-(40,60) and then
        // (60,60)... via (40,60)-(60,60).
        body.add(
            Line(20, 40, 40, 40,
                Line(40, 40, 40, 60,
                    Line(40, 60, 60, 60,
                        Line(60, 60, 60, 80,
                                Line(60, 80, 80, 80,
                                        Line(80, 80, 80, 100)
                                )
                        )
                    )
                )
             )
        );

        return new Stickfigure(name, SSize, PSize, body,new Point(20, 40), thespan);
    }

    /**
     * A Box of x 40 to 60 and y 20 to 100 forms the cabin, and a pipe hangs from its top edge at x
     * = 50.
     */
    public static Stickfigure buildShower(int PSize, int SSize, float thespan) {
        String name = "Shower";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(Box(40, 20, 60, 100));
        body.add(
                new ConnectingLimb(50, 20, 50, 30,
                        new Limb[]{new DisabledConnectingLimb(50, 25, 52, 40,
                                new Limb[]{new DisabledConnectingLimb(52, 40, 47, 40,
                                        new Limb[]{new DisabledLimb(47, 40, 50, 25)}
                                )}
                        )}
                )
        );
        // A 3-unit segment pointing inward from the right wall at height y = 60.
        body.add(Line(60, 60, 57, 60));

        return new Stickfigure(name, SSize, PSize, body,new Point(40, 20), thespan);
    }

    /**
     * Four boxes of width 10 stacked along x 45 to 55, with the anchor (45, 20) at the top-left of
     * the highest box.
     */
    public static Stickfigure buildBookcase(int PSize, int SSize, float thespan) {
        String name = "Bookcase";
        ArrayList<BodyPart> body = new ArrayList<>();

        body.add(Box(45, 80, 55, 100));
        body.add(Box(45, 60, 55, 80));
        body.add(Box(45, 40, 55, 60));
        body.add(Box(45, 20, 55, 60));

        return new Stickfigure(name, SSize, PSize, body,new Point(45, 20), thespan);
    }

    /**
     * Made of a seat with legs, a tank box, and two L-shaped sides joining the seat ends to the
     * tank.
     */
    public static Stickfigure buildToilet(int PSize, int SSize, float thespan) {
        String name = "Toilet";
        ArrayList<BodyPart> body = new ArrayList<>();

        // The seat (45,70)-(60,70) is a ConnectingLimb with two children, each a two-segment leg
        // that slopes inward to y = 80 and then drops straight to y = 90.
        body.add(
             Line(45, 70, 60, 70,
               Line(45, 70, 50, 80,
                     Line(50, 80, 50, 90)
               ),
               Line(60, 70, 55, 80,
                     Line(55, 80, 55, 90)
               )
             )
        );
        // The tank spans x 47.5 to 57.5, so its edges line up with the ends of the side pieces'
        // short inward segments.
        body.add(Box(47.5f, 35, 57.5f, 70));
        // Rises from the left end of the seat to y = 40, then runs 2.5 units right to the tank
        // edge; the next part mirrors it from x = 60.
        body.add(
                new DisabledConnectingLimb(45, 70, 45, 40,
                        new Limb[]{new DisabledLimb(45, 40, 47.5f, 40)}
                )
        );
        body.add(
                new DisabledConnectingLimb(60, 70, 60, 40,
                        new Limb[]{new DisabledLimb(60, 40, 57.5f, 40)}
                )
        );

        return new Stickfigure(name, SSize, PSize, body,new Point(45, 40), thespan);
    }
}
