/*
 * Tests the animation model and its views under Robolectric. It covers the frame list and its
 * figure-change listener, MainView drawing the previous frame tinted under the current one, and
 * Background as a colour or a stretched image with a hex label. It also covers PlayView stepping
 * through frames on a mocked surface and ThumbnailView drawing the first frame. Figures are
 * one-line Stickfigures in a single colour, so a single pixel tells which frame was drawn.
 */
package com.fenrano.animator.animation;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.fenrano.animator.body.BodyPart;
import com.fenrano.animator.body.Limb;
import com.fenrano.animator.body.Point;
import com.fenrano.animator.body.Stickfigure;
import com.fenrano.animator.packs.Id;
import com.fenrano.animator.packs.IndoorPack;
import com.fenrano.animator.packs.StickmanPack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    /** A figure that is one horizontal line of the given colour and width. */
    static Stickfigure line(int colour, float x1, float x2, float y, int width) {
        // The list is copied into an ArrayList so the figure gets a list of parts it can change;
        // the figure's moving point is the line's left end.
        ArrayList<BodyPart> parts = new ArrayList<>(List.of(new Limb(x1, y, x2, y)));
        return new Stickfigure("Line", colour, width, 5, parts, new Point(x1, y), 10);
    }

    /** One frame per colour, each a line across a 100x20 surface. */
    static Animation stripes() {
        Animation animation = new Animation();
        for (int colour : COLOURS) {
            Frame frame = new Frame();
            // Width 8 at y=10 covers the pixel (50,10) that the play test samples.
            frame.addStickfigure(line(colour, 0, 100, 10, 8));
            animation.addFrame(frame);
        }
        return animation;
    }

    @Test
    public void framesAreAddedInsertedReplacedAndRemoved() {
        Animation animation = new Animation();
        Frame a = new Frame(), b = new Frame(), c = new Frame();
        animation.addFrame(a);
        animation.addFrame(c);
        // Inserting at 1 puts b between a and c. setFrame below replaces index 2, and
        // removeFrame(0) drops the first a, leaving [b, a].
        animation.addFrame(b, 1);
        assertEquals(Arrays.asList(a, b, c), animation.getFrames());
        // Index 3 is past the end and gives null.
        assertNull(animation.retrieveFrame(3));
        animation.setFrame(a, 2);
        animation.removeFrame(0);
        assertEquals(Arrays.asList(b, a), animation.getFrames());

        List<String> changes = new ArrayList<>();
        // Each change reports the figure names, numbered by position, followed by the active
        // index.
        a.setOnFigureChangeListener((names, active) -> changes.add(Arrays.toString(names) + active));
        a.addStickfigure(StickmanPack.fromId(0, 5, 8, 30));
        a.addStickfigure(IndoorPack.fromId(IndoorPack.CHAIR, 5, 8, 30));
        a.setActive(0);
        assertEquals("Stickman", a.getActive().getName());
        a.deleteActive();
        // Adding the chair makes it active at index 1. After setActive(0) the stickman is deleted,
        // so the chair is renumbered 1 and is active at 0.
        assertEquals(List.of("[Stickman 1]0", "[Stickman 1, Chair 2]1", "[Chair 1]0"), changes);
    }

    @Test
    public void thePreviousFrameIsDrawnTintedUnderTheCurrentOne() {
        MainView view = new MainView(activity());
        draw(view, 400, 400);
        view.setFrameBackground(new Background(Color.YELLOW));
        view.onSelect(new Id(Id.STICKFIGURE_PACK, 0));
        Frame first = view.getFrame();
        Frame next = new Frame();
        Stickfigure moved = first.getActive().clone();
        // Recentring the clone as for a larger area moves it away from the first figure, so each
        // frame's pixels can be told apart.
        moved.center(400, 600);
        next.addStickfigure(moved);

        view.nextFrame(next);
        Bitmap drawn = draw(view, 400, 400);
        // After nextFrame the first frame is the previous one, drawn light grey, while the new
        // frame draws black; the background stays yellow at a corner.
        assertEquals(Color.LTGRAY, drawn.getPixel(200, 180));
        assertEquals(Color.BLACK, drawn.getPixel(300, 180));
        assertEquals(Color.YELLOW, drawn.getPixel(5, 5));

        // backFrame swaps the roles: first is current and black again, and next becomes the grey
        // previous frame.
        view.backFrame(first, next);
        drawn = draw(view, 400, 400);
        assertEquals(Color.BLACK, drawn.getPixel(200, 180));
        assertEquals(Color.LTGRAY, drawn.getPixel(300, 180));

        // With no previous frame, only the background shows at (300,180).
        view.clearPrevFrame();
        assertEquals(Color.YELLOW, draw(view, 400, 400).getPixel(300, 180));
        view.setPrevFrame(next);
        assertEquals(Color.LTGRAY, draw(view, 400, 400).getPixel(300, 180));
        Bitmap own = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A frame drawn on its own uses its figures' colour, so the grey comes from the view.
        next.draw(new Canvas(own));
        assertEquals(Color.BLACK, own.getPixel(300, 180));
    }

    @Test
    public void backgroundIsAColourOrAStretchedImageWithAHexLabel() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        new Background(Color.BLUE).drawBackground(canvas);
        assertEquals(Color.BLUE, bitmap.getPixel(50, 25));

        // A 2x1 image stretched across 100x50 gives a red left half and a green right half.
        Bitmap image = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN}, 2, 1, Bitmap.Config.ARGB_8888);
        Background background = new Background(image);
        background.drawBackground(canvas);
        assertEquals(Color.RED, bitmap.getPixel(10, 40));
        assertEquals(Color.GREEN, bitmap.getPixel(90, 10));
        // An image background reports white as its colour.
        assertEquals(Color.WHITE, background.returnColorOrWhite());

        background.setColor(0xFF336699);
        assertEquals(Background.COLOUR, background.getType());
        // The label is the colour's hex drawn in its complement. 0x336699 has lightness 92 and its
        // inverse 0xCC9966 has 162, a gap of 70 (at least 64), so the inverse is kept.
        background.drawBackground(activity(), canvas, true);
        int label = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                // The background's red is 0x33, so only label pixels pass this test.
                label += Color.red(bitmap.getPixel(x, y)) > 0x99 ? 1 : 0; // nearer the label's 0xCC9966
            }
        }
        assertEquals(0xFF336699, bitmap.getPixel(2, 2));
        assertTrue(label > 50);
    }

    @Test
    public void playViewDrawsTheFramesInTurnAndStops() throws Exception {
        PlayView view = new PlayView(activity(), null);
        Bitmap surfaceBitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        // The mocked holder hands out a canvas on surfaceBitmap and records the pixel at (50,10)
        // each time a frame is posted, so shown is the sequence of colours drawn.
        Surface surface = mock(Surface.class);
        when(surface.isValid()).thenReturn(true);
        SurfaceHolder holder = mock(SurfaceHolder.class);
        when(holder.getSurface()).thenReturn(surface);
        when(holder.lockCanvas()).thenAnswer(i -> new Canvas(surfaceBitmap));
        // The list is filled from whatever thread posts frames while the test thread reads it.
        List<Integer> shown = Collections.synchronizedList(new ArrayList<>());
        doAnswer(i -> shown.add(surfaceBitmap.getPixel(50, 10))).when(holder).unlockCanvasAndPost(any());
        view.surfaceHolder = holder;

        CountDownLatch stopped = new CountDownLatch(1);
        view.setOnStopListener(pv -> stopped.countDown());
        // Without looping, the three frames play once and then the stop listener fires; the fourth
        // post is white, the surface after playing ends.
        view.addAnimationAndPlay(stripes(), 100, false);
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        view.stopanim();
        assertEquals(List.of(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE), shown.subList(0, 4));

        shown.clear();
        // Looping: the colours cycle red, green, blue.
        view.addAnimationAndPlay(stripes(), 100, true);
        waitFor(shown, 5);
        // Pausing stops posting, and every frame shown up to here follows the cycle from red.
        view.togglePlay();
        int played = shown.size();
        for (int i = 0; i < played; i++) {
            assertEquals(COLOURS[i % 3], (int) shown.get(i));
        }
        view.togglePlay();
        // After resuming, the next frame continues the cycle where it paused, and restart brings
        // red back among the frames that follow.
        waitFor(shown, played + 1);
        view.restart();
        waitFor(shown, played + 3);
        view.stopanim();
        assertEquals(COLOURS[played % 3], (int) shown.get(played));
        assertTrue(shown.subList(played + 1, shown.size()).contains(Color.RED));

        shown.clear();
        // With 0 as the second argument, play does not start.
        view.addAnimationAndPlay(stripes(), 0, false);
        assertFalse(view.running);
        Frame frame = new Frame();
        frame.addStickfigure(line(Color.MAGENTA, 0, 100, 10, 8));
        view.previewFrame(frame);
        assertEquals(List.of(Color.MAGENTA), shown);
        activity().setContentView(view);
        // With the surface invalid the preview is not drawn at once. After the view is attached
        // and the looper runs, it is drawn, giving the second magenta.
        when(surface.isValid()).thenReturn(false);
        view.previewFrame(frame);
        when(surface.isValid()).thenReturn(true);
        idle();
        assertEquals(List.of(Color.MAGENTA, Color.MAGENTA), shown);
    }

    static void waitFor(List<Integer> shown, int count) throws InterruptedException {
        // Polls every 5 ms for up to 10 s. It does not fail on timeout; the assertions after it
        // do.
        for (long end = System.currentTimeMillis() + 10000; shown.size() < count && System.currentTimeMillis() < end;) {
            Thread.sleep(5);
        }
    }

    @Test
    public void thumbnailDrawsTheFirstFrameScaledAndReportsLoad() {
        ThumbnailView thumbnail = new ThumbnailView(activity());
        DisplayMetrics screen = thumbnail.getResources().getDisplayMetrics();
        Animation animation = new Animation();
        animation.setBackground(new Background(Color.YELLOW));
        for (int colour : new int[]{Color.BLUE, Color.RED}) {
            Frame frame = new Frame();
            // The lines span the full screen width at half its height and are a fifth of the
            // height thick. Scaled down to 100x100, the first frame's line covers the centre and
            // leaves the top as background.
            frame.addStickfigure(line(colour, 0, screen.widthPixels, screen.heightPixels / 2f, screen.heightPixels / 5));
            animation.addFrame(frame);
        }
        int[] loads = {0};
        thumbnail.setOnLoadListener(() -> loads[0]++);
        thumbnail.setSetAnimation(animation);
        Bitmap drawn = draw(thumbnail, 100, 100);
        // The load listener runs once for the draw.
        assertEquals(1, loads[0]);
        // Blue, not red, shows that only the first frame is drawn.
        assertEquals(Color.BLUE, drawn.getPixel(50, 50));
        assertEquals(Color.YELLOW, drawn.getPixel(50, 10));
    }
}
