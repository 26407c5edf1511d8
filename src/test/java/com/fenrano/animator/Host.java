/*
 * Drives Robolectric from the tests' side: it builds a started FragmentActivity, runs the main
 * looper so posted work happens, shows dialog fragments and presses their buttons, collects
 * visible texts, and sends touches and draws views into bitmaps without a real screen. The dialog
 * helpers idle after each step, so callers can read the dialog's state at once. touch and draw
 * call the view directly instead of going through a window.
 */
package com.fenrano.animator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests do as the host app: an activity, dialogs shown from it, touches, drawing. */
public class Host {
    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    public static void idle() {
        // Advances the paused main looper by 50 ms of clock, running whatever was posted or
        // delayed within that time, such as dialog setup and click handlers.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    public static Dialog show(FragmentActivity activity, DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        // show() only queues the transaction; running it here creates the dialog, so the latest
        // dialog returned below is this one.
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks android.R.id.button1 (positive), button2 (negative) or button3 (neutral). */
    public static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
    }

    /** Every text shown under root: titles, messages, labels, fields and buttons. */
    public static java.util.List<String> texts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the row of a folder list that shows the named entry. */
    public static void enter(ListView list, String name) {
        // Starts at row 1, so row 0 is never tapped. The row's item must equal the name itself,
        // and if no row matches nothing is clicked.
        for (int row = 1; row < list.getAdapter().getCount(); row++) {
            if (name.equals(list.getAdapter().getItem(row))) {
                // The row number also serves as the item id.
                list.performItemClick(null, row, row);
                return;
            }
        }
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown, from its own layout. */
    public static String toast(int textId) {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet; textId must name a TextView in the toast's view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(textId)).getText().toString();
    }

    public static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    public static boolean touch(View view, int action, float x, float y) {
        // Calls onTouchEvent directly, so no parent or touch listener sees the event; the result
        // tells whether the view took it.
        return view.onTouchEvent(event(action, x, y));
    }

    public static Bitmap draw(View view, int w, int h) {
        // Exact specs force the size to w by h before layout, so drawn pixel positions match the
        // coordinates the tests check.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
