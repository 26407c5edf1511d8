/*
 * Tests the export plug-in against the real ffmpeg and ffprobe commands on the machine. Each test
 * points FileOperations at a fresh temporary folder, then calls export. That sends a three-frame
 * stickman animation on a yellow background through the binder at 4 frames per second. It then
 * waits for the done broadcast, the failure notification or a 60-second timeout. The outcome is
 * read from the first notification's title, and run executes the external tools and requires them
 * to succeed. One test probes the video's rate, frame count and first-frame colour; the other
 * gives a name that climbs out of the movie folder.
 */
package com.fenrano.animatorvideo;

import static com.fenrano.animator.Host.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.Background;
import com.fenrano.animator.animation.Frame;
import com.fenrano.animator.packs.StickmanPack;
import com.fenrano.animator.utils.FileOperations;
import com.fenrano.dBinder;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportVideoPluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own service,
     * notification manager and flag.
     */
    ExportVideoPlugin service = Robolectric.buildService(ExportVideoPlugin.class).create().get();
    NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    boolean[] done = {false};

    /** Exports three frames as the host does and waits for the done broadcast or a final notification. */
    String export(int h, int w, String filename) throws Exception {
        // Puts all output in the rule's folder, which JUnit deletes after each test; the tests
        // then look for the video in its Videos folder.
        FileOperations.setPath(service, tmp.getRoot());
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent.getBooleanExtra("done", false);
            }
        }, new IntentFilter("broadcast"));
        Animation animation = new Animation();
        // Color.YELLOW is red 255, green 255, blue 0; the first test reads this colour back from
        // the first video frame.
        animation.setBackground(new Background(Color.YELLOW));
        for (int i = 0; i < 3; i++) {
            Frame frame = new Frame();
            frame.addStickfigure(StickmanPack.fromId(0, 5, 8, 20));
            frame.getActive().setPoints(h, w);
            // Rotations of 0, 40 and 80 degrees make each frame different.
            frame.getActive().rotate(i * 40);
            animation.addFrame(frame);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExportVideoPlugin.KEY, animation);
        // 4 is the frame rate, which ffprobe later reports as 4/1.
        dBinder.Stub.asInterface(service.onBind(new Intent())).export(bundle, h, w, 4, filename);
        // Thread.sleep sits in the update clause, so the first check runs without waiting and each
        // later one runs 50 ms after the last.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            String title = title();
            // Returns as soon as either outcome shows. On timeout, the title at that moment is
            // returned, which may be empty or a title that matches neither outcome.
            if (done[0] || title.equals("Export failed")) {
                return title;
            }
        }
        return title();
    }

    String title() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Only the first posted notification counts. With none posted, the title is the empty
        // string, which matches neither expected outcome.
        return posted.isEmpty() ? "" : posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads the merged output to its end before waitFor, so the child process cannot stall on
        // a full pipe.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        // The output serves as the failure message, so a failing tool shows its own error text.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    @Test
    public void exportMakesAVideoOfEveryFrameAtTheRate() throws Exception {
        assertEquals("Video exported", export(75, 101, "walk.mp4"));
        assertTrue(done[0]);
        File video = new File(tmp.getRoot(), "Videos/walk.mp4");
        // csv=p=0 prints r_frame_rate and nb_read_frames on one line, and -count_frames makes
        // ffprobe decode the stream to count its frames. Rate 4 and the three frames added in
        // export give "4/1,3".
        assertEquals("4/1,3", run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=r_frame_rate,nb_read_frames", "-of", "csv=p=0", video.getPath()));
        // After a successful export, the plug-in's temp folder under Videos must be gone.
        assertFalse(new File(tmp.getRoot(), "Videos/temp").exists());

        File first = new File(tmp.getRoot(), "first.png");
        // Extracts only the first frame as a PNG, which is decoded below into a Bitmap.
        run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", first.getPath());
        byte[] png = java.nio.file.Files.readAllBytes(first.toPath());
        Bitmap frame = BitmapFactory.decodeByteArray(png, 0, png.length);
        int corner = frame.getPixel(2, 2);
        // The bounds are loose because encoding to yuv420p does not keep 255, 255, 0 exactly;
        // pixel (2, 2), near the corner, is expected to show the background.
        assertTrue(Color.red(corner) > 200 && Color.green(corner) > 200 && Color.blue(corner) < 80);
    }

    @Test
    public void aTargetOutsideTheMovieFolderEndsInTheErrorNotification() throws Exception {
        // Videos/../escape.mp4 resolves to escape.mp4 directly in the temporary folder, one level
        // above the movie folder.
        assertEquals("Export failed", export(80, 100, "../escape.mp4"));
        assertFalse(done[0]);
        // Checks that nothing was written at that resolved place.
        assertFalse(new File(tmp.getRoot(), "escape.mp4").exists());
    }
}
