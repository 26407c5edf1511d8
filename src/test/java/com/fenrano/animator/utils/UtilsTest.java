/*
 * Covers the smaller helpers: the custom toasts, three list adapters, the list row kinds and the
 * progress notification. Toasts are read through the text view in each one's own layout, adapters
 * through the rows their getView builds, and the notification through Robolectric's shadow of the
 * NotificationManager. The worked sizes in the adapter test fix where byte counts switch to KB and
 * MB and how they round.
 */
package com.fenrano.animator.utils;

import static com.fenrano.animator.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrano.stickfigurelibrary.R;

import java.io.File;
import java.io.RandomAccessFile;

import at.zalvirio.list.item.AdItem;
import at.zalvirio.list.item.CheckItem;
import at.zalvirio.list.item.EntryItem;
import at.zalvirio.list.item.Item;
import at.zalvirio.list.item.SectionItem;
import at.zalvirio.list.item.TextEntryItem;
import at.zalvirio.list.item.TitleItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    FragmentActivity a = activity();

    /**
     * Reads a toast's message from the text view with the given id inside its custom layout.
     */
    static String text(Toast toast, int id) {
        return ((TextView) toast.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void toastsShowTheTextInTheirOwnLayouts() {
        // Error toasts put their text in R.id.text, warnings in R.id.text_warn and info toasts in
        // R.id.text_info, and each accepts either a string or a resource id.
        assertEquals("Disk full", text(CustomToast.makeErrorText(a, "Disk full", Toast.LENGTH_LONG), R.id.text));
        assertEquals("Up", text(CustomToast.makeErrorText(a, R.string.up, Toast.LENGTH_SHORT), R.id.text));
        // The offset variant sits at the bottom of the screen, raised by 10.
        Toast offset = CustomToast.makeOffsetErrorText(a, R.string.up, Toast.LENGTH_SHORT);
        assertEquals(Gravity.BOTTOM, offset.getGravity());
        assertEquals(10, offset.getYOffset());
        assertEquals("Careful", text(CustomToast.makeWarningText(a, "Careful", Toast.LENGTH_SHORT), R.id.text_warn));
        assertEquals("Up", text(CustomToast.makeWarningText(a, R.string.up, Toast.LENGTH_SHORT), R.id.text_warn));
        assertEquals("Done", text(CustomToast.makeInfoText(a, "Done", Toast.LENGTH_SHORT), R.id.text_info));
        Toast info = CustomToast.makeInfoText(a, R.string.up, Toast.LENGTH_LONG);
        assertEquals("Up", text(info, R.id.text_info));
        // The duration passed in is kept.
        assertEquals(Toast.LENGTH_LONG, info.getDuration());
    }

    @Test
    public void adaptersShowTheirRows() throws Exception {
        DirAdapter dirs = new DirAdapter(a);
        assertEquals(0, dirs.getCount());
        // With the second argument true, row 0 is bold; with false, no row is bold.
        dirs.setData(new String[]{"Up", "films"}, true, false);
        TextView up = (TextView) dirs.getView(0, null, null), films = (TextView) dirs.getView(1, null, null);
        assertEquals("films", films.getText().toString());
        assertTrue(up.getTypeface() != null && up.getTypeface().isBold());
        dirs.setData(new String[]{"films"}, false, false);
        assertFalse(((TextView) dirs.getView(0, null, null)).getTypeface() != null
                && ((TextView) dirs.getView(0, null, null)).getTypeface().isBold());

        File small = tmp.newFile("small.anim"), kilo = tmp.newFile("kilo.anim"), mega = tmp.newFile("mega.anim");
        // The three files are 1024 bytes, 3000 bytes, and 3 MB plus 5 bytes.
        new RandomAccessFile(small, "rw").setLength(1024);
        new RandomAccessFile(kilo, "rw").setLength(3000);
        new RandomAccessFile(mega, "rw").setLength(3 * 1048576 + 5);
        PhoneOpenAdapter files = new PhoneOpenAdapter(a, new File[]{small, kilo, mega});
        files.setSelected(1);
        // Exactly 1024 bytes still shows as bytes. 3000 / 1024 = 2.93 shows as 2.9 KB, and 3145733
        // bytes shows as 3.0 MB, with one decimal for KB and MB.
        String[] sizes = {"1024 B", "2.9 KB", "3.0 MB"};
        for (int i = 0; i < 3; i++) {
            View row = files.getView(i, null, null);
            assertEquals(new String[]{"small.anim", "kilo.anim", "mega.anim"}[i], ((TextView) row.findViewById(R.id.list4_title)).getText().toString());
            assertEquals(sizes[i], ((TextView) row.findViewById(R.id.list4_subtitle)).getText().toString());
            // Only the selected row, position 1, gets a background.
            assertEquals(i == 1, row.getBackground() != null);
        }
        // A view recycled from the selected row for an unselected position has its background
        // cleared, so a highlight does not carry over.
        assertNull(files.getView(0, files.getView(1, null, null), null).getBackground());

        StickfigureListAdapter figures = new StickfigureListAdapter(a, new String[]{"Stickman 1", "Chair 2"}, 0);
        assertEquals("Chair 2", ((TextView) figures.getView(1, null, null)).getText().toString());
        // resetStrings replaces the whole list rather than adding to it.
        figures.resetStrings(new String[]{"Dog 1"});
        assertEquals(1, figures.getCount());
        assertEquals("Dog 1", ((TextView) figures.getView(0, null, null)).getText().toString());
    }

    @Test
    public void listRowKindsTellThemselvesApart() {
        // The array follows the order of the flags below, so each kind must answer true only to
        // its own check (where i equals f) and false to the other four.
        Item[] kinds = {new SectionItem(1), new CheckItem(1, 2), new TitleItem(1), new TextEntryItem("a", "b", null), new AdItem()};
        for (int i = 0; i < kinds.length; i++) {
            boolean[] flags = {kinds[i].isSection(), kinds[i].isCheck(), kinds[i].isTitle(), kinds[i].isText(), kinds[i].isAd()};
            for (int f = 0; f < flags.length; f++) {
                assertEquals(i == f, flags[f]);
            }
        }
        // A plain entry answers false to every check. Built with a null middle argument, it
        // reports noSub and the subtitle R.string.empty.
        EntryItem entry = new EntryItem(1, null, 2);
        assertFalse(entry.isSection() || entry.isCheck() || entry.isTitle() || entry.isText() || entry.isAd());
        assertTrue(entry.noSub);
        assertEquals(R.string.empty, entry.subtitle);
        // Given the subtitle as an Object, a TextEntryItem ends up with an empty subtitle string.
        assertEquals("", new TextEntryItem("a", (Object) "b", null).subtitle);
    }

    @Test
    public void progressNotificationIsPostedUpdatedAndCancelled() {
        NotificationManager manager = (NotificationManager) a.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        NotificationHelper helper = new NotificationHelper(a);
        // Posts a notification with the given title and text and a progress maximum of 10,
        // starting at progress 1.
        helper.createNotification(10, "Exporting", "walk.gif");
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Exporting", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("walk.gif", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(10, posted.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(1, posted.extras.getInt(Notification.EXTRA_PROGRESS));
        // progressUpdate sets the shown progress to 7, out of the same maximum.
        helper.progressUpdate(7);
        assertEquals(7, shadowOf(manager).getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
        // completed cancels the notification, leaving none posted.
        helper.completed();
        assertEquals(0, shadowOf(manager).size());
    }
}
