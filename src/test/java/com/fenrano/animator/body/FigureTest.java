/*
 * Tests figures and body parts by touch and by drawing. Most tests add the stickman through a
 * 400x400 MainView, then drag, flip, rotate, resize and recolour it and check points and pixels.
 * saved is set to true first, so each edit can be seen to clear it. The others drive Head,
 * CreateLimb and CreateHead straight through onTouchEvent, with turnHandle checking that a head's
 * handle lands under the finger, and check ColorUtils' handle and complement colours.
 */
package com.fenrano.animator.body;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.fenrano.animator.animation.MainView;
import com.fenrano.animator.packs.Id;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stickman added to a 400x400 editing view: its neck, the moving point, sits at (200,133). */
@RunWith(RobolectricTestRunner.class)
public class FigureTest {
    /**
     * Built when each test instance is made, so every test starts from an empty frame.
     */
    MainView view = new MainView(activity());
    Stickfigure s;
    ConnectingLimb arm;

    void addStickman() {
        // The first draw gives the view its 400x400 size before the figure is added.
        draw(view, 400, 400);
        view.onSelect(new Id(Id.STICKFIGURE_PACK, 0));
        s = view.getFrame().getActive();
        // Part 1 is taken to be a ConnectingLimb whose end sits at (220,193). The numbers below
        // come from that end and the neck (200,133): an offset of (20,60).
        arm = (ConnectingLimb) s.parts.get(1);
        view.saved = true;
    }

    static double length(Limb l) {
        return Math.hypot(l.end.x - l.start.x, l.end.y - l.start.y);
    }

    @Test
    public void draggingTheMovingPointMovesTheFigureAndALimbEndTurnsIt() {
        addStickman();
        Bitmap drawn = draw(view, 400, 400);
        // The moving point is drawn red at the neck, and a joint handle is drawn blue further
        // down.
        assertEquals(Color.RED, drawn.getPixel(200, 133));
        assertEquals(Color.BLUE, drawn.getPixel(240, 253));

        Head head = (Head) s.parts.get(0);
        float headX = head.Center.x;
        // The finger goes down one pixel off the point and moves 39 across, yet the point ends at
        // 240. It takes the finger's position, and everything moves by the 40 it travelled.
        touch(view, MotionEvent.ACTION_DOWN, 201, 134);
        touch(view, MotionEvent.ACTION_MOVE, 240, 153);
        touch(view, MotionEvent.ACTION_UP, 240, 153);
        assertEquals(240, s.MovingPoint.x, 0.01);
        assertEquals(headX + 40, head.Center.x, 0.01);
        // 220 + 40.
        assertEquals(260, arm.end.x, 0.01);
        assertFalse(view.saved);

        Limb hand = arm.limbs.get(0);
        double handLength = length(hand);
        touch(view, MotionEvent.ACTION_DOWN, hand.end.x, hand.end.y);
        // Pulling the hand's end out horizontally turns the hand to point that way without
        // stretching it.
        touch(view, MotionEvent.ACTION_MOVE, hand.start.x + 60, hand.start.y);
        assertEquals(handLength, length(hand), 0.5);
        assertEquals(hand.start.y, hand.end.y, 2);
        assertTrue(hand.end.x > hand.start.x);
    }

    static int ink(Bitmap bitmap, int left, int top) {
        int ink = 0;
        for (int x = left; x < left + 50; x++) {
            for (int y = top; y < top + 15; y++) {
                // Counts non-white pixels in a 50x15 box, so ink means anything drawn on the white
                // background.
                ink += bitmap.getPixel(x, y) != Color.WHITE ? 1 : 0;
            }
        }
        return ink;
    }

    @Test
    public void textIsDrawnWithTheFigureAndMovesWithIt() {
        ArrayList<BodyPart> parts = new ArrayList<>(List.of(new Text("HELLO", new Point(100, 100))));
        view.getFrame().addStickfigure(new Stickfigure("Sign", 2, 5, parts, new Point(100, 100), 30));
        // The text is drawn to the right of, and just above, its point (100,100).
        assertTrue(ink(draw(view, 400, 400), 104, 88) > 20);
        // Dragging from the text's point moves the whole Sign figure by (100,100).
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 200, 200);
        Bitmap moved = draw(view, 400, 400);
        assertEquals(0, ink(moved, 104, 88));
        assertTrue(ink(moved, 204, 188) > 20);
    }

    @Test
    public void handlesStayVisibleOnAStickOfTheirOwnColour() {
        // On black both handles keep their colours. On a blue stick the handle turns green, and on
        // a red stick the moving point turns green, so neither matches the stick or the other.
        assertEquals(Color.BLUE, ColorUtils.getBlueColor(Color.BLACK));
        assertEquals(Color.RED, ColorUtils.getRedColor(Color.BLACK));
        for (int stick : new int[]{Color.BLUE, Color.RED}) {
            assertNotEquals(stick, ColorUtils.getBlueColor(stick));
            assertNotEquals(stick, ColorUtils.getRedColor(stick));
            assertNotEquals(ColorUtils.getBlueColor(stick), ColorUtils.getRedColor(stick));
        }
        addStickman();
        view.setColour(Color.RED);
        // (200,133) is the moving point; on a red stick it is no longer red.
        assertNotEquals(Color.RED, draw(view, 400, 400).getPixel(200, 133));
    }

    @Test
    public void complementKeepsAlphaAndReadsOnTheColour() {
        // Black's inverse, white, is 255 lighter, far over 64, so it is kept with alpha 0x80.
        // Red's inverse, cyan, has lightness 178 to red's 76 and is kept too.
        assertEquals(0x80FFFFFF, ColorUtils.getComplimentColor(0x80000000));
        assertEquals(0xFF00FFFF, ColorUtils.getComplimentColor(Color.RED));
        // Mid greys fall back to black or white. GRAY, 0xFF888888, has lightness 136 and inverse
        // 119, a gap of 17, so black; 0xFF7F7F7F at 127 gets white; 0xFF808090 at 129, against
        // 125, gets black.
        for (int colour : new int[]{Color.GRAY, 0xFF7F7F7F, 0xFF808090}) {
            int label = ColorUtils.getComplimentColor(colour);
            float light = Math.max(Color.luminance(label), Color.luminance(colour));
            float dark = Math.min(Color.luminance(label), Color.luminance(colour));
            // The contrast ratio of the two relative luminances must exceed 3.
            assertTrue((light + 0.05) / (dark + 0.05) > 3);
        }
    }

    @Test
    public void editingTheActiveFigureChangesItAndClearsSaved() {
        addStickman();
        view.flipX();
        // Flipping about the neck's x, 200, sends the end from 220 to 180; flipY then sends 193 to
        // 133 - 60 = 73.
        assertEquals(180, arm.end.x, 0.01);
        assertFalse(view.saved);
        view.flipY();
        assertEquals(73, arm.end.y, 0.01);
        view.flipX();
        view.flipY();
        // A 90 degree turn takes the offset from the neck, (20,60), to (-60,20), giving (140,153).
        s.rotate(90);
        assertEquals(140, arm.end.x, 0.01);
        assertEquals(153, arm.end.y, 0.01);
        s.rotate(-90);

        view.saved = true;
        view.resizeStick(400);
        // Resizing to 400 is expected to double the arm's length hypot(20,60).
        assertEquals(2 * Math.hypot(20, 60), length(arm), 0.01);
        assertFalse(view.saved);
        view.centerStick();
        // centerStick puts the moving point back at (200,133).
        assertEquals(200, s.MovingPoint.x, 0.01);
        assertEquals(133, s.MovingPoint.y, 0.01);

        view.setColour(Color.GREEN);
        assertEquals(Color.GREEN, view.getColour());
        assertEquals(Color.GREEN, draw(view, 400, 400).getPixel(200, 200));
        view.deleteStick();
        assertEquals(0, view.getFrame().size());
        // With no figure left, the view's colour reads back as black.
        assertEquals(Color.BLACK, view.getColour());
    }

    /** Drags a head's handle to the given angle (degrees, 0 right, 90 up) about its pivot: it must land under the finger. */
    static void turnHandle(Predicate<MotionEvent> head, Point mp, Point pivot, double degrees) {
        // r is the handle's distance from the pivot, and the target is the point r away at the
        // given angle. y is subtracted because screen y grows downward, so 90 degrees is straight
        // above the pivot.
        double r = Math.hypot(mp.x - pivot.x, mp.y - pivot.y), rad = Math.toRadians(degrees);
        float x = (float) (pivot.x + r * Math.cos(rad)), y = (float) (pivot.y - r * Math.sin(rad));
        // The down must land on the handle; the asserts after the drag check that the handle sits
        // within 1.5 px of the finger.
        assertTrue(head.test(event(MotionEvent.ACTION_DOWN, mp.x, mp.y)));
        head.test(event(MotionEvent.ACTION_MOVE, x, y));
        head.test(event(MotionEvent.ACTION_UP, x, y));
        assertEquals(x, mp.x, 1.5);
        assertEquals(y, mp.y, 1.5);
    }

    @Test
    public void headHandleFollowsTheFingerAfterRotateScaleAndClone() {
        Head head = new Head(100, 100, 20);
        // A quarter turn about (100,120), below the centre, then scaling and cloning: the handle
        // must follow the finger after each.
        head.rotate(90, new Point(100, 120));
        turnHandle(e -> head.onTouchEvent(e, 5), head.mp, head.Pivot, 30.5);
        head.scaleUp(1, 1);
        turnHandle(e -> head.onTouchEvent(e, 5), head.mp, head.Pivot, 150.5);
        Head copy = head.clone();
        turnHandle(e -> copy.onTouchEvent(e, 5), copy.mp, copy.Pivot, 60.5);
    }

    @Test
    public void customLimbsDragTheirChildrenAndJoinByAdd() {
        CreateLimb arm = new CreateLimb(0, 0, 10, 0);
        CreateLimb hand = new CreateLimb(10, 0, 20, 0);
        // add joins hand at arm's end, so hand moves with arm.
        arm.add(hand);
        assertTrue(arm.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 0), 3));
        // Dragging the arm's end from (10,0) to (0,10) turns it about (0,0), and the hand is
        // carried to run from (0,10) to (0,20).
        arm.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 10), 3);
        assertEquals(0, arm.getEndPoint().x, 0.2);
        assertEquals(10, arm.getEndPoint().y, 0.2);
        assertEquals(0, hand.end.x, 0.3);
        assertEquals(20, hand.end.y, 0.3);

        arm.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 10), 3);
        // The hand's end, now at (0,20), takes the touch; a point far from any end does not.
        assertTrue(arm.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 20), 3));
        arm.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 20), 3);
        assertFalse(arm.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50), 3));

        CreateLimb copy = arm.clone();
        // Scaling x by 2 and y by 3 turns end y 10 into 30 and the hand's 20 into 60, while the
        // original stays at 10, so the clone holds its own limbs.
        copy.scaleUp(2, 3);
        assertEquals(10, arm.getEndPoint().y, 0.2);
        assertEquals(30, copy.getEndPoint().y, 0.6);
        assertEquals(60, ((CreateLimb) copy.limbs.get(0)).end.y, 1);
    }

    @Test
    public void customHeadTurnsAroundItsPivotAndSizesFromItsHandle() {
        CreateHead head = new CreateHead(100, 200, 20, new CreateLimb(100, 200, 100, 240));
        // The centre starts 40 above the pivot (100,200).
        assertEquals(160, head.Center.y, 0.01);
        assertTrue(head.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 180), 5));
        head.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 200), 5);
        // The handle, 20 from the pivot, turns toward the finger at (150,200), due right. So it
        // lands at (120,200), and the centre, 40 out, at (140,200).
        assertEquals(120, head.getEndPoint().x, 0.01);
        assertEquals(200, head.getEndPoint().y, 0.01);
        assertEquals(140, head.Center.x, 0.01);

        CreateHead copy = head.clone();
        copy.move(5, 5);
        // Moving the copy leaves the original's centre at 140.
        assertEquals(140, head.Center.x, 0.01);
        copy.rotate(new Point(100, 200), 90);
        assertEquals(60, ((CreateLimb) copy.limbs.get(0)).end.x, 0.6);
        turnHandle(e -> copy.onTouchEvent(e, 5), copy.mp, copy.Pivot, 300.5);

        // setPoint at (100,120), 80 above the pivot, gives radius 40 and centre y 160.
        head.setPoint(new Point(100, 120));
        assertEquals(160, head.Center.y, 0.01);
        assertEquals(40, head.radius, 0.01);
    }
}
