/*
 * Stand-in for the styled-dialogs library's BaseDialogFragment, which no registry serves: a
 * support DialogFragment whose dialog shows what build() put into the Builder (title, message,
 * custom view and up to three buttons). Written from this project's dialogs alone.
 */
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(build(new Builder(getActivity())).create());
		return dialog;
	}

	protected abstract Builder build(Builder builder);

	public static class Builder {
		/** Button ids, and the colours that tell positive, negative and neutral apart. */
		private static final int[] BUTTON_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
		/**
		 * These hard-coded button colours belong to this stub; the library's buttons take their
		 * look from its dialog style.
		 */
		private static final int[] BUTTON_COLOURS = {0xFF2E7D32, 0xFFC62828, 0xFF455A64};

		private final Context context;
		private CharSequence title, message;
		private View view;
		private final CharSequence[] labels = new CharSequence[3];
		private final View.OnClickListener[] listeners = new View.OnClickListener[3];

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int titleId) {
			title = context.getText(titleId);
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(context.getText(messageId));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setPositiveButton(int textId, View.OnClickListener listener) {
			return setButton(0, textId, listener);
		}

		public Builder setNegativeButton(int textId, View.OnClickListener listener) {
			return setButton(1, textId, listener);
		}

		public Builder setNeutralButton(int textId, View.OnClickListener listener) {
			return setButton(2, textId, listener);
		}

		private Builder setButton(int which, int textId, View.OnClickListener listener) {
			labels[which] = context.getText(textId);
			listeners[which] = listener;
			return this;
		}

		/** The dialog's content: title, message, custom view, then the buttons in one row. */
		public View create() {
			LinearLayout content = new LinearLayout(context);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setPadding(24, 24, 24, 24);
			if (title != null) {
				TextView titleView = text(title, 20);
				titleView.setTypeface(Typeface.DEFAULT_BOLD);
				content.addView(titleView);
			}
			if (message != null) {
				TextView messageView = text(message, 16);
				messageView.setId(android.R.id.message);
				content.addView(messageView);
			}
			if (view != null) {
				content.addView(view);
			}
			LinearLayout row = new LinearLayout(context);
			for (int i = 0; i < 3; i++) {
				if (labels[i] != null) {
					Button button = new Button(context);
					button.setId(BUTTON_IDS[i]);
					button.setText(labels[i]);
					button.setTextColor(Color.WHITE);
					button.setBackgroundColor(BUTTON_COLOURS[i]);
					button.setOnClickListener(listeners[i]);
					row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				}
			}
			content.addView(row);
			return content;
		}

		private TextView text(CharSequence s, int size) {
			TextView textView = new TextView(context);
			textView.setText(s);
			textView.setTextSize(size);
			textView.setPadding(0, 0, 0, 16);
			return textView;
		}
	}
}
