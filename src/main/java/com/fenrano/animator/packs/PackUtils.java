/*
 * Shared shape helpers that the pack builders use: Line overloads wrap Limb construction, and Box
 * chains four segments into a rectangle.
 */
package com.fenrano.animator.packs;

import com.fenrano.animator.body.ConnectingLimb;
import com.fenrano.animator.body.DisabledConnectingLimb;
import com.fenrano.animator.body.DisabledLimb;
import com.fenrano.animator.body.Limb;
import com.fenrano.animator.body.Point;

public class PackUtils {

    public static DisabledConnectingLimb Box(float LX, float LY, float RX, float RY) {
        return Box(new Point(LX, LY), new Point(RX, RY));
    }

    /**
     * Treats LEFT as one corner and RIGHT as the opposite one; Box(30,10,50,100) gives the top
     * edge (50,10)-(30,10), the right edge (50,10)-(50,100), the bottom edge (50,100)-(30,100) and
     * the left edge (30,100)-(30,10), each nested in the one before.
     */
    public static DisabledConnectingLimb Box(Point LEFT, Point RIGHT) {
        return new DisabledConnectingLimb(RIGHT.x, LEFT.y, LEFT.x, LEFT.y,
                new Limb[]{new DisabledConnectingLimb(RIGHT.x, LEFT.y, RIGHT.x, RIGHT.y,
                        new Limb[]{new DisabledConnectingLimb(RIGHT.x, RIGHT.y, LEFT.x, RIGHT.y,
                                new Limb[]{new DisabledLimb(LEFT.x, RIGHT.y, LEFT.x, LEFT.y)}
                        )}
                )}
        );
    }

    public static Limb Line(float IX, float IY, float AX, float AY) {
        return new Limb(IX, IY, AX, AY);
    }
    public static Limb Line(Point SP, Point EP) {
        return new Limb(SP, EP);
    }
    /**
     * With one or more children this builds a ConnectingLimb, which lets Line calls nest into
     * chains.
     */
    public static ConnectingLimb Line(float IX, float IY, float AX, float AY, Limb... CONNECTIONS) {
        return new ConnectingLimb(IX, IY, AX, AY, CONNECTIONS);
    }
}
