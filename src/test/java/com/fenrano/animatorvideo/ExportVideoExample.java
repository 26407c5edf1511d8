/*
 * Runs the export plug-in end to end inside Robolectric. The service is created directly, and its
 * binder is wrapped in the dBinder interface. A three-frame animation goes in through export
 * inside a Bundle. The result comes back as a local broadcast with action "broadcast", and the
 * registered receiver copies its done extra into a flag. The run ends by printing the video's
 * path, size and flag; it asserts nothing, so it passes whatever the export produced.
 */
package com.fenrano.animatorvideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.Frame;
import com.fenrano.animator.body.Stickfigure;
import com.fenrano.animator.packs.CharacterPack;
import com.fenrano.animator.packs.IndoorPack;
import com.fenrano.animator.utils.FileOperations;
import com.fenrano.dBinder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part: bind the plug-in, hand it an animation and wait for its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportVideoExample {

    @Test
    public void run() throws Exception {
        ExportVideoPlugin service = Robolectric.buildService(ExportVideoPlugin.class).create().get();
        // Puts the plug-in's files under target/export-example in the working directory; the video
        // is read back later through getMoviePath of the same service.
        FileOperations.setPath(service, new File("target/export-example").getAbsoluteFile());
        dBinder plugin = dBinder.Stub.asInterface(service.onBind(new Intent(service, ExportVideoPlugin.class)));

        // A one-element array lets the anonymous receiver set the flag, because it can only
        // capture effectively final locals.
        final boolean[] done = {false};
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent.getBooleanExtra("done", false);
            }
        }, new IntentFilter("broadcast"));

        Animation animation = new Animation();
        for (int i = 0; i < 3; i++) {
            Frame frame = new Frame();
            frame.addStickfigure(IndoorPack.fromId(IndoorPack.TABLE, 5, 8, 20));
            frame.addStickfigure(CharacterPack.fromId(CharacterPack.DOG, 5, 8, 20));
            for (Stickfigure figure : frame.getFigures()) {
                figure.setPoints(240, 320);
            }
            // Turns the active figure by 0, 30 and 60 degrees across the three frames, so no two
            // frames are the same.
            frame.getActive().rotate(i * 30);
            animation.addFrame(frame);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExportVideoPlugin.KEY, animation);
        // 240 and 320 repeat the figures' setPoints values; 2 is the frame rate, so three frames
        // make a 1.5-second video.
        plugin.export(bundle, 240, 320, 2, "dog.mp4");

        // Polls every 50 ms for at most 60 seconds. A broadcast whose done extra is false leaves
        // the flag unset, and then only the deadline ends the loop.
        for (long end = System.currentTimeMillis() + 60000; !done[0] && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
            // LocalBroadcastManager hands deliveries to the main thread, and this idle lets
            // Robolectric run that queued work, the receiver included.
            shadowOf(Looper.getMainLooper()).idle();
        }
        File video = new File(FileOperations.getMoviePath(service), "dog.mp4");
        // If no file was written, File.length returns 0, so a failed export still prints a line,
        // with 0 bytes.
        System.out.println("video: " + video + " (" + video.length() + " bytes, done=" + done[0] + ")");
    }
}
