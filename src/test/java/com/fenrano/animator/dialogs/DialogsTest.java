/*
 * Drives each dialog fragment through Robolectric: it opens the dialog on a shared activity with
 * the Host helpers, presses its buttons or widgets, and checks what reaches its listener. Most
 * listeners are method references to got.add, so got records the order and value of every
 * callback, and a press that reports nothing leaves it unchanged. Several tests cover validation.
 * A bad, empty or taken file name, a missing folder or an empty field must keep the dialog showing
 * and raise a toast instead of calling back. Persistent state, such as the crop choice and the
 * chosen folder, is checked through the default shared preferences and FileOperations.
 */
package com.fenrano.animator.dialogs;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.fenrano.animator.animation.MainView;
import com.fenrano.animator.utils.FileOperations;
import com.fenrano.stickfigurelibrary.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.welritro.wiget.ExtEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * These are the platform ids of an AlertDialog's positive, negative and neutral buttons, so
     * click(d, OK) presses whichever button the dialog set as positive.
     */
    static final int OK = android.R.id.button1, NO = android.R.id.button2, NEUTRAL = android.R.id.button3;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and an empty
     * got list.
     */
    FragmentActivity a = activity();
    List<Object> got = new ArrayList<>();

    @Test
    public void selectDialogRefillsFiguresFromThePackWheelAndAddsTheChoice() {
        MainView view = new MainView(a);
        draw(view, 480, 800);
        Dialog d = show(a, StickfigureSelectDialog.newInstance(false, view));
        WheelView packs = (WheelView) d.findViewById(R.id.wheel_pack);
        WheelView figures = (WheelView) d.findViewById(R.id.wheel_figures);
        assertEquals(List.of("Stickman"), texts(figures));

        // The tap lands one pixel below the top of the second visible child, so it hits pack row 1
        // rather than the border with row 0.
        float y = packs.getChildAt(1).getTop() + 1;
        touch(packs, MotionEvent.ACTION_DOWN, 5, y);
        touch(packs, MotionEvent.ACTION_UP, 5, y);
        idle();
        assertEquals(1, packs.getCurrentItem());
        // Switching to pack 1 refills the figure wheel, and the wheel is expected to land on item
        // 6 of the new list.
        assertEquals(6, figures.getCurrentItem());
        assertTrue(texts(figures).containsAll(List.of("Tv", "Door", "Bedside Table")));

        // The row height is read after the refill; a zero height would make the drag below move
        // nothing.
        int row = figures.getChildAt(0).getHeight();
        assertTrue(row > 0);
        // Dragging from 3 rows down to just over 2 rows down moves the content up by one row plus
        // a pixel. For rows of 50 that is 150 to 99, which steps the wheel from item 6 to item 7
        // before the finger lifts.
        touch(figures, MotionEvent.ACTION_DOWN, 5, 3 * row);
        touch(figures, MotionEvent.ACTION_MOVE, 5, 2 * row - 1);
        assertEquals(7, figures.getCurrentItem());

        // OK must close the dialog and add the figure at wheel item 7, which then becomes the
        // active figure of the current frame.
        click(d, OK);
        assertFalse(d.isShowing());
        assertEquals("Bed", view.getFrame().getActive().getName());
        assertEquals(Color.RED, draw(view, 480, 800).getPixel(240, 266));
    }

    @Test
    public void colourDialogGivesThePickedColourOrTheResetOne() {
        // The arguments are the starting colour, the listener and the colour the Reset button
        // hands back.
        Dialog d = show(a, ColourDialog.newInstance(Color.BLUE, got::add, Color.BLACK));
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(List.of("Colour", "OK", "Cancel", "Reset")));
        ColorPicker picker = (ColorPicker) d.findViewById(R.id.picker);
        assertEquals(Color.BLUE, picker.getOldCenterColor());
        // Each press closes its dialog, so a fresh dialog is shown for each button. Cancel must
        // add nothing, leaving exactly the picked colour followed by the reset colour.
        click(d, OK);
        click(show(a, ColourDialog.newInstance(Color.BLUE, got::add, Color.BLACK)), NEUTRAL);
        click(show(a, ColourDialog.newInstance(Color.BLUE, got::add, Color.BLACK)), NO);
        assertEquals(List.of(picker.getColor(), Color.BLACK), got);
    }

    @Test
    public void rotateDialogPassesTheDegreesAndWaitsForAValue() {
        Dialog d = show(a, RotateDialog.newInstance(got::add));
        // With the field still empty, OK reports nothing and the dialog stays open.
        click(d, OK);
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.rotate_edit)).setText("-45");
        // The text is parsed as a float, so "-45" arrives as -45f and negative angles are
        // accepted.
        click(d, OK);
        assertEquals(List.of(-45f), got);
        assertFalse(d.isShowing());
    }

    @Test
    public void addTextDialogPassesTheText() {
        Dialog d = show(a, AddTextDialog.newInstance(got::add));
        assertTrue(texts(d.getWindow().getDecorView()).contains("Add text"));
        ((EditText) d.findViewById(R.id.addtext_edit)).setText("Hello");
        click(d, OK);
        // Cancel on a second dialog must report nothing, so only "Hello" is recorded.
        click(show(a, AddTextDialog.newInstance(got::add)), NO);
        assertEquals(List.of("Hello"), got);
    }

    @Test
    public void fileNameDialogRefusesBadEmptyAndTakenNames() throws Exception {
        // The save folder points at the temporary root, so the taken-name check finds taken.anim
        // there.
        FileOperations.setPath(a, tmp.getRoot());
        new File(tmp.getRoot(), "taken.anim").createNewFile();
        FilenameDialog.filenameDialogListener listener = new FilenameDialog.filenameDialogListener() {
            public void onPositiveClick(EditText edit) {
                got.add(edit.getText().toString());
            }

            public void onNegativeClick() {
                got.add("cancel");
            }
        };
        // The second argument prefills the field. "a/b" holds a path separator, so the very first
        // OK already fails validation.
        Dialog d = show(a, FilenameDialog.newInstance(listener, "a/b"));
        ExtEditText edit = (ExtEditText) d.findViewById(R.id.filename_edit);
        click(d, OK);
        // A bad name is reported twice: by a toast and by the error set on the field.
        assertEquals("This is not a valid file name", toast(R.id.text));
        assertEquals("This is not a valid file name", edit.getError().toString());
        // Whitespace only counts as empty, which has its own message, separate from an invalid
        // name.
        edit.setText("  ");
        click(d, OK);
        assertEquals("The file name is empty", toast(R.id.text));
        // "taken" clashes with the existing taken.anim, so the check adds the .anim extension
        // before looking in the folder.
        edit.setText("taken");
        click(d, OK);
        assertEquals("A file with this name already exists", toast(R.id.text));
        assertTrue(d.isShowing());
        // An accepted name closes the dialog and clears the earlier error. The listener reads the
        // raw field text, so the trailing space is kept.
        edit.setText("walk ");
        click(d, OK);
        assertFalse(d.isShowing());
        assertNull(edit.getError());
        // The one-argument overload opens without prefilled text, and Cancel reaches
        // onNegativeClick.
        click(show(a, FilenameDialog.newInstance(listener)), NO);
        assertEquals(List.of("walk ", "cancel"), got);
    }

    @Test
    public void fileNameFieldRefusesWhatCannotNameAFile() {
        // The root of this layout is the ExtEditText itself, so isValid can be checked without
        // showing a dialog.
        ExtEditText edit = (ExtEditText) View.inflate(a, R.layout.dialog_filename, null);
        // Rejected names include names made only of dots (even padded with spaces), names with any
        // of / \ : * ? " < > |, and names with a line break.
        for (String bad : new String[]{".", " .. ", "a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b", "x\n/"}) {
            edit.setText(bad);
            assertFalse(bad, edit.isValid());
        }
        // The field accepts the empty string, so emptiness is caught by the dialogs rather than
        // here. Dots are allowed inside a name or as a prefix.
        for (String good : new String[]{"", "walk", "walk.v2", "my walk", "..walk"}) {
            edit.setText(good);
            assertTrue(good, edit.isValid());
        }
    }

    @Test
    public void gifDialogShowsTheRateAndPassesNameAndProgress() {
        // The label shows the seek bar progress plus one, so progress 9 reads 10 and progress 24
        // reads 25.
        Dialog d = show(a, GifDialog.newInstance((name, fps) -> got.add(name + "@" + fps), "", 9));
        assertEquals("Frames per second: 10", text(d, R.id.gif_frames_text));
        ((SeekBar) d.findViewById(R.id.gif_fps_seekbar)).setProgress(24);
        assertEquals("Frames per second: 25", text(d, R.id.gif_frames_text));
        // The empty-name check runs before the character check, and both keep the dialog open
        // without calling back.
        click(d, OK);
        assertEquals("The file name is empty", toast(R.id.text));
        ((EditText) d.findViewById(R.id.gif_filename_text)).setText("a|b");
        click(d, OK);
        assertEquals("This is not a valid file name", toast(R.id.text));
        ((EditText) d.findViewById(R.id.gif_filename_text)).setText(" jump ");
        click(d, OK);
        // The listener gets the trimmed name and the raw progress, not the shown rate: " jump " at
        // progress 24 gives "jump@24".
        assertEquals(List.of("jump@24"), got);
    }

    @Test
    public void movieDialogAddsTheChosenExtension() {
        Dialog d = show(a, MovieDialog.newInstance((name, fps) -> got.add(name + "@" + fps), "run", 11));
        assertEquals("Frames per second: 12", text(d, R.id.movie_frames_text));
        ((IcsSpinner) d.findViewById(R.id.movie_extensions)).setSelection(1);
        click(d, OK);
        assertEquals(List.of("run.mkv@11"), got);
        // The null listener is never called, because both presses below fail validation first.
        Dialog e = show(a, MovieDialog.newInstance(null, "", 0));
        click(e, OK);
        assertEquals("The file name is empty", toast(R.id.text));
        ((EditText) e.findViewById(R.id.movie_filename_text)).setText("a?b");
        click(e, OK);
        assertEquals("This is not a valid file name", toast(R.id.text));
        assertTrue(e.isShowing());
    }

    @Test
    public void afterGifDialogShowsSizeAndFramesAndShares() {
        Uri gif = Uri.parse("file:///sdcard/Animations/Gifs/walk.gif");
        // The arguments are the file size in bytes, the frame count, the name and the file's Uri.
        Dialog d = show(a, AfterGifDialog.newInstance(2048, 5, "walk", gif));
        // 2048 bytes are shown as 2.0 KB, which is size / 1024 with one decimal.
        assertEquals("Size: 2.0 KB\nFrames: 5", text(d, android.R.id.message));
        // OK starts a chooser whose wrapped intent sends the GIF as a stream.
        click(d, OK);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertEquals(gif, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Below 1024 the size stays in bytes. 1572864 bytes, which is 1.5 times 1048576, is shown
        // as 1.5 MB.
        assertEquals("1000 B\nFrames: 1", text(show(a, AfterGifDialog.newInstance(1000, 1, "", gif)), android.R.id.message).replace("Size: ", ""));
        assertEquals("Size: 1.5 MB\nFrames: 2", text(show(a, AfterGifDialog.newInstance(1572864, 2, "", gif)), android.R.id.message));
    }

    @Test
    public void backgroundImageDialogStoresTheCropChoice() {
        // OK picks the camera and Cancel picks the gallery; each is passed the state of the crop
        // box.
        BackgroundImageDialog.imageDialogListener listener = new BackgroundImageDialog.imageDialogListener() {
            public void onPickCamera(boolean crop) {
                got.add("camera " + crop);
            }

            public void onPickImage(boolean crop) {
                got.add("gallery " + crop);
            }
        };
        Dialog d = show(a, BackgroundImageDialog.newInstance(listener));
        ((CheckBox) d.findViewById(R.id.image_crop)).setChecked(true);
        click(d, OK);
        // The crop choice from the last press is stored and restored when the dialog opens again.
        d = show(a, BackgroundImageDialog.newInstance(listener));
        assertTrue(((CheckBox) d.findViewById(R.id.image_crop)).isChecked());
        ((CheckBox) d.findViewById(R.id.image_crop)).setChecked(false);
        click(d, NO);
        assertEquals(List.of("camera true", "gallery false"), got);
        // The last choice, false, is kept under pref_crop.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("pref_crop", true));
    }

    @Test
    public void dirDialogBrowsesFoldersAndStoresAWritableOne() throws Exception {
        // The folder holds one subfolder and one plain file, and only the subfolder is expected in
        // the list.
        File root = tmp.newFolder("root");
        new File(root, "films").mkdir();
        new File(root, "notes.txt").createNewFile();
        FileOperations.setPath(a, root);
        Dialog d = show(a, DirDialog.newInstance());
        ListView list = (ListView) d.findViewById(R.id.dir_list);
        // Row 0 leads up to the parent and row 1 is films; notes.txt is not listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("films", list.getAdapter().getItem(1));
        // Tapping a folder row enters it and shows its path; row 0 then goes back up.
        list.performItemClick(null, 1, 1);
        assertEquals(new File(root, "films").getPath(), text(d, R.id.dir_text));
        list.performItemClick(null, 0, 0);
        assertEquals(root.getPath(), text(d, R.id.dir_text));
        list.performItemClick(null, 1, 1);
        // OK saves the folder currently shown, films, as the new FileOperations path.
        click(d, OK);
        assertEquals(new File(root, "films"), FileOperations.getPath(a));

        // A folder that does not exist cannot be written to, so OK raises a toast and keeps the
        // dialog open.
        FileOperations.setPath(a, new File(root, "gone"));
        d = show(a, DirDialog.newInstance());
        click(d, OK);
        assertEquals("This folder cannot be written to", toast(R.id.text));
        assertTrue(d.isShowing());

        FileOperations.setPath(a, new File("/dev"));
        d = show(a, DirDialog.newInstance());
        list = (ListView) d.findViewById(R.id.dir_list);
        // /dev/null is not a folder, yet entering it shows its path and lists only the up row.
        enter(list, "null");
        assertEquals("/dev/null", text(d, R.id.dir_text));
        assertEquals(1, list.getAdapter().getCount());
        // Three ups go from /dev/null to /dev to /, and the third stays at /, so going up from the
        // root is harmless.
        for (int up = 0; up < 3; up++) {
            list.performItemClick(null, 0, 0);
        }
        assertEquals("/", text(d, R.id.dir_text));
    }

    @Test
    public void buttonDialogsReportTheirButtons() {
        // OK reports WITHOUTSAVE, the negative button WITHSAVE and the neutral button CANCEL,
        // recorded in that order.
        click(show(a, ExitDialog.newInstance(got::add)), OK);
        click(show(a, ExitDialog.newInstance(got::add)), NO);
        Dialog exit = show(a, ExitDialog.newInstance(got::add));
        assertTrue(texts(exit.getWindow().getDecorView()).containsAll(List.of("Exit", "Exit without saving the animation?", "Save and exit", "Cancel")));
        click(exit, NEUTRAL);
        assertEquals(List.of(ExitDialog.Type.WITHOUTSAVE, ExitDialog.Type.WITHSAVE, ExitDialog.Type.CANCEL), got);
        got.clear();

        // The confirm and save dialogs call back only on OK. The negative button adds nothing, so
        // got holds one entry of each.
        Dialog confirm = show(a, ConfirmDialog.newInstance(v -> got.add("confirm"), "Delete the frame?"));
        assertEquals("Delete the frame?", text(confirm, android.R.id.message));
        click(confirm, OK);
        click(show(a, ConfirmDialog.newInstance(v -> got.add("confirm"), "")), NO);
        Dialog save = show(a, SaveDialog.newInstance(v -> got.add("save")));
        assertEquals("Save the animation?", text(save, android.R.id.message));
        click(save, OK);
        click(show(a, SaveDialog.newInstance(v -> got.add("save"))), NO);
        assertEquals(List.of("confirm", "save"), got);
        got.clear();

        // OK reports NEW, neutral reports OPEN and negative reports USE, and the negative button
        // also closes the dialog.
        click(show(a, StickfigureStartDialog.newInstance(got::add)), OK);
        click(show(a, StickfigureStartDialog.newInstance(got::add)), NEUTRAL);
        Dialog start = show(a, StickfigureStartDialog.newInstance(got::add));
        click(start, NO);
        assertFalse(start.isShowing());
        assertEquals(List.of(StickfigureStartDialog.NEW, StickfigureStartDialog.OPEN, StickfigureStartDialog.USE), got);
    }
}
