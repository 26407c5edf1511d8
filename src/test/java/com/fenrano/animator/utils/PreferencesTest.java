/*
 * Opens each custom dialog preference the way a user would: by placing it alone on a fresh
 * PreferenceScreen of a bare PreferenceActivity and tapping its row. Each test then works the
 * dialog and checks the default shared preferences. The colour preference must show the stored
 * colour, store the picked one and paint it in its row's preview. The folder preference browses
 * like the folder dialog, including a device path and going up past the root, and stores the
 * chosen path as a string.
 */
package com.fenrano.animator.utils;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.fenrano.stickfigurelibrary.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The preferences in a PreferenceScreen of the host's settings, opened by a tap on their row. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * An empty subclass gives Robolectric a concrete activity to build; being static, it can be
     * created without an outer instance.
     */
    public static class Settings extends PreferenceActivity {
    }

    Settings host = Robolectric.buildActivity(Settings.class).setup().get();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);

    AlertDialog open(DialogPreference preference, String key) {
        // A fresh screen on each call leaves the preference at row 0, so the tap below always
        // opens it.
        PreferenceScreen screen = host.getPreferenceManager().createPreferenceScreen(host);
        preference.setKey(key);
        // The positive button text gives the dialog an OK button for the tests to press.
        preference.setPositiveButtonText(android.R.string.ok);
        screen.addPreference(preference);
        host.setPreferenceScreen(screen);
        // Idling runs posted work, so the row exists before the tap and the dialog is shown before
        // it is read.
        idle();
        host.getListView().performItemClick(null, 0, 0);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void colourPreferencePicksAndStoresAColourShownInItsPreview() {
        prefs.edit().putInt("pref_color", Color.MAGENTA).commit();
        ColorPreference preference = new ColorPreference(host, Robolectric.buildAttributeSet().build());
        AlertDialog dialog = open(preference, "pref_color");
        // The picker opens with the stored magenta as its old colour.
        ColorPicker picker = (ColorPicker) dialog.findViewById(R.id.d_picker);
        assertEquals(Color.MAGENTA, picker.getOldCenterColor());
        picker.setColor(Color.BLUE);
        // The picker's own colour after setColor is used for comparison, rather than Color.BLUE.
        int picked = picker.getColor();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(picked, prefs.getInt("pref_color", 0));
        // A row built from the preference afterwards must paint the picked colour in its preview
        // panel, sampled at the centre of an 8 by 8 drawing.
        android.view.View row = preference.getView(null, new FrameLayout(host));
        assertEquals(picked, draw(row.findViewById(R.id.preference_preview_color_panel), 8, 8).getPixel(4, 4));
    }

    @Test
    public void dirPreferenceBrowsesAndStoresAFolder() throws Exception {
        File root = tmp.newFolder("root");
        new File(root, "films").mkdir();
        prefs.edit().putString("pref_dir", root.getPath()).commit();
        AlertDialog dialog = open(new DirPreference(host, Robolectric.buildAttributeSet().build()), "pref_dir");
        ListView list = (ListView) dialog.findViewById(R.id.prefdir_list);
        // Row 0 is the Up entry and row 1 is the films folder.
        assertEquals("Up", list.getAdapter().getItem(0));
        list.performItemClick(null, 1, 1);
        assertEquals(new File(root, "films").getPath(), text(dialog, R.id.prefdir_text));
        // Up returns to root, and row 1 enters films again, so OK stores the films path.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(new File(root, "films").getPath(), prefs.getString("pref_dir", null));

        // Starting from /dev, entering null and then three Ups walks from /dev/null to /dev to /,
        // and the third stays at /.
        prefs.edit().putString("pref_dir", "/dev").commit();
        dialog = open(new DirPreference(host, Robolectric.buildAttributeSet().build()), "pref_dir");
        list = (ListView) dialog.findViewById(R.id.prefdir_list);
        enter(list, "null");
        assertEquals("/dev/null", text(dialog, R.id.prefdir_text));
        for (int up = 0; up < 3; up++) {
            list.performItemClick(null, 0, 0);
        }
        assertEquals("/", text(dialog, R.id.prefdir_text));
    }
}
