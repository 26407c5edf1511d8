/*
 * Runs the library end to end as a test. A MainView is placed in a Robolectric activity, a chair
 * and a stickman are added through onSelect, and touches drag the stickman in two frames. The
 * animation is then saved with FileOperations, read back, and its second frame is drawn over the
 * first into target/library-example/walk.png. Paths and counts are printed rather than asserted.
 */
package com.fenrano.animator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.Background;
import com.fenrano.animator.animation.Frame;
import com.fenrano.animator.animation.MainView;
import com.fenrano.animator.body.Stickfigure;
import com.fenrano.animator.packs.Id;
import com.fenrano.animator.packs.IndoorPack;
import com.fenrano.animator.packs.StickmanPack;
import com.fenrano.animator.utils.FileOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's start: an editing view in an activity, two figures, one limb dragged, two frames,
 * saved and opened again, and the editing view drawn to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    static final int W = 480, H = 800;

    @Test
    public void run() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainView view = new MainView(activity);
        activity.setContentView(view);
        view.measure(W, H);
        view.layout(0, 0, W, H);

        // What StickfigureSelectDialog hands on when a figure is picked.
        view.onSelect(new Id(Id.INDOOR_PACK, IndoorPack.CHAIR));
        view.onSelect(new Id(Id.STICKFIGURE_PACK, StickmanPack.STICKMAN));

        // The stickman (the active figure, its neck (50,30) centred) lifts its left hand (60,60).
        float scaleX = W / 100, scaleY = H / 100, dx = W / 2 - 50 * scaleX, dy = H / 3 - 30 * scaleY;
        // With those numbers the hand at (60,60) maps to (280,506) on screen.
        float handX = 60 * scaleX + dx, handY = 60 * scaleY + dy;
        touch(view, MotionEvent.ACTION_DOWN, handX, handY);
        // The drag goes 60 px right and 60 px up from the hand.
        touch(view, MotionEvent.ACTION_MOVE, handX + 60, handY - 60);
        touch(view, MotionEvent.ACTION_UP, handX + 60, handY - 60);

        Animation animation = new Animation();
        Background background = new Background(Color.rgb(255, 243, 224));
        view.setFrameBackground(background);
        // The same Background goes to the view for drawing and to the animation, so it is saved
        // with it.
        animation.setBackground(background);
        animation.addFrame(view.getFrame());
        Frame second = new Frame();
        // Each figure is cloned, so the second frame's figures are separate objects from the
        // first's and dragging them leaves the first frame as it was.
        for (Stickfigure s : view.getFrame().getFigures()) {
            second.addStickfigure(s.clone());
        }
        // nextFrame makes second the frame being edited, with the first shown as the previous
        // frame.
        view.nextFrame(second);
        // In the second frame the stickman's red moving point, at the neck, is dragged to the right.
        touch(view, MotionEvent.ACTION_DOWN, W / 2, H / 3);
        touch(view, MotionEvent.ACTION_MOVE, W / 2 + 120, H / 3);
        touch(view, MotionEvent.ACTION_UP, W / 2 + 120, H / 3);
        animation.addFrame(second);

        File folder = new File("target/library-example").getAbsoluteFile();
        FileOperations.setPath(activity, folder);
        animation.setFilename("walk");
        FileOperations.SaveFile(activity, animation, view, false);
        // Waits up to 10 s for the view's saved flag, idling the main looper each turn so that
        // work posted back to it is handled.
        for (long end = System.currentTimeMillis() + 10000; !view.saved && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The file is found again from the animation's name in the folder set above.
        Animation opened = FileOperations.OpenFile(activity, FileOperations.getFile(activity, animation));
        view.setFrameBackground(opened.getBackground());
        // Shows the reopened second frame for editing, with the first beneath it as the previous
        // frame.
        view.backFrame(opened.retrieveFrame(1), opened.retrieveFrame(0));
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File(folder, "walk.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("saved:   " + FileOperations.getFile(activity, opened));
        System.out.println("figures: " + Arrays.toString(opened.retrieveFrame(0).getIndentifers()));
        System.out.println("frames:  " + opened.getAnimationLength());
        System.out.println("drawing: " + png);
    }

    static void touch(MainView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
