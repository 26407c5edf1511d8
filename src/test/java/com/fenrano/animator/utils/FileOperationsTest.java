/*
 * Saves and reopens animations through FileOperations in temporary folders and checks that frames,
 * figures, background and file name survive the round trip. SaveFile reports through a toast and
 * the view's saved flag rather than a return value, so save() polls for the first toast while
 * letting the main looper run. The failure test points the path at a regular file and opens junk
 * and missing files. The last test covers the default folder, its Gifs and Videos subfolders, and
 * the storage states that allow opening or saving.
 */
package com.fenrano.animator.utils;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.Background;
import com.fenrano.animator.animation.Frame;
import com.fenrano.animator.animation.MainView;
import com.fenrano.animator.body.Stickfigure;
import com.fenrano.animator.packs.CharacterPack;
import com.fenrano.animator.packs.IndoorPack;
import com.fenrano.animator.packs.StickmanPack;
import com.fenrano.stickfigurelibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    FragmentActivity a = activity();
    MainView view = new MainView(a);

    /**
     * Builds a two-frame animation named walk with three figures, one from each pack, all moved
     * with setPoints(200, 200), so drawings of the original and a reopened copy can be compared.
     */
    static Animation walk(Background background) {
        Animation animation = new Animation();
        animation.setFilename("walk");
        animation.setBackground(background);
        Frame first = new Frame(), second = new Frame();
        first.addStickfigure(StickmanPack.fromId(0, 5, 8, 30));
        first.addStickfigure(IndoorPack.fromId(IndoorPack.TABLE, 5, 8, 30));
        second.addStickfigure(CharacterPack.fromId(CharacterPack.CHILD, 5, 8, 30));
        animation.addFrame(first);
        animation.addFrame(second);
        for (Frame frame : animation.getFrames()) {
            for (Stickfigure s : frame.getFigures()) {
                s.setPoints(200, 200);
            }
        }
        return animation;
    }

    /**
     * Paints the background and then the given frame, after setPlaying(), into a 200 by 200
     * bitmap.
     */
    static Bitmap drawn(Animation animation, int frame) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        animation.getBackground().drawBackground(canvas);
        animation.retrieveFrame(frame).setPlaying().draw(canvas);
        return bitmap;
    }

    void save(Animation animation) throws InterruptedException {
        // The loop waits up to ten seconds for a toast, idling the main looper every 10 ms so work
        // posted back to it can run. If no toast appears it simply stops, and the toast check that
        // follows fails.
        FileOperations.SaveFile(a, animation, view, false);
        for (long end = System.currentTimeMillis() + 10000; noToastYet() && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
            idle();
        }
    }

    static boolean noToastYet() {
        return ShadowToast.getLatestToast() == null;
    }

    @Test
    public void savedAnimationOpensEqual() throws Exception {
        FileOperations.setPath(a, new File(tmp.getRoot(), "Animations"));
        Animation animation = walk(new Background(0xFF112233));
        // The flag is cleared first so the assertion below shows that the save set it.
        view.saved = false;
        save(animation);
        assertEquals("Animation saved", toast(R.id.text_info));
        assertTrue(view.saved);

        // The file is the stored path plus the file name with .anim added.
        File file = FileOperations.getFile(a, animation);
        assertEquals(new File(tmp.getRoot(), "Animations/walk.anim"), file);
        File copy = new File(tmp.getRoot(), "run.anim");
        // Renaming shows that a reopened animation takes its name from the file (run), not from
        // the name it was saved under (walk).
        assertTrue(file.renameTo(copy));
        Animation opened = FileOperations.OpenFile(a, copy);
        assertEquals("run", opened.getFilename());
        assertEquals(2, opened.getAnimationLength());
        // Each identifier is the figure name followed by its 1-based place in the frame.
        assertEquals("[Stickman 1, Table 2]", Arrays.toString(opened.retrieveFrame(0).getIndentifers()));
        assertEquals(0xFF112233, opened.getBackground().getColor());
        // Pixel-equal drawings of both frames confirm that figure positions and shapes round-trip.
        for (int frame = 0; frame < 2; frame++) {
            assertTrue(drawn(animation, frame).sameAs(drawn(opened, frame)));
        }
    }

    @Test
    public void imageBackgroundAndStoredSizesComeBackOnOpen() throws Exception {
        FileOperations.setPath(a, tmp.getRoot());
        int[] pixels = new int[500 * 500];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels vary across the image, so any shift or scaling of the reloaded image breaks
            // sameAs.
            pixels[i] = Color.rgb(i, i / 500, i % 255);
        }
        Bitmap image = Bitmap.createBitmap(pixels, 500, 500, Bitmap.Config.ARGB_8888);
        Animation animation = walk(new Background(image));
        save(animation);
        // These are written only after the save, so the sizes asserted below match the preferences
        // at open time.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("pref_size", "3").putString("pref_stroke", "12").commit();
        Animation opened = FileOperations.OpenFile(a, FileOperations.getFile(a, animation));
        assertEquals(Background.IMAGE, opened.getBackground().getType());
        Bitmap shown = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        opened.getBackground().drawBackground(new Canvas(shown));
        // The image background must come back pixel for pixel at its full 500 by 500 size.
        assertTrue(image.sameAs(shown));
        assertEquals(12, opened.retrieveFrame(1).getActive().SSize);
        assertEquals(3, opened.retrieveFrame(1).getActive().PSize);
    }

    @Test
    public void failuresAreReported() throws Exception {
        // Using a regular file as the folder makes the save fail.
        File notAFolder = tmp.newFile("taken");
        FileOperations.setPath(a, notAFolder);
        view.saved = false;
        save(walk(new Background()));
        assertEquals("The animation could not be saved", toast(R.id.text));
        assertFalse(view.saved);

        try (FileOutputStream out = new FileOutputStream(tmp.newFile("junk.anim"))) {
            out.write("not an animation".getBytes());
        }
        // Content that is not an animation and a file that does not exist both give null rather
        // than an exception.
        assertNull(FileOperations.OpenFile(a, new File(tmp.getRoot(), "junk.anim")));
        assertNull(FileOperations.OpenFile(a, new File(tmp.getRoot(), "missing.anim")));
    }

    @Test
    public void foldersComeFromTheStoredPathAndStorageState() {
        // With no path stored, the folder is Animations under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Animations"), FileOperations.getPath(a));
        FileOperations.setPath(a, new File("/data/anims"));
        assertEquals(new File("/data/anims/Gifs"), FileOperations.getGifPath(a));
        assertEquals(new File("/data/anims/Videos"), FileOperations.getMoviePath(a));

        // SAVE needs storage mounted for writing, OPEN also accepts read-only, and removed storage
        // allows neither.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(FileOperations.check(FileOperations.SAVE));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(FileOperations.check(FileOperations.OPEN));
        assertFalse(FileOperations.check(FileOperations.SAVE));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(FileOperations.check(FileOperations.OPEN));
    }
}
