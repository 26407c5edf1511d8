/*
 * Shows one text field in a dialog and passes its contents to the listener from newInstance when
 * OK is pressed. Cancel closes the dialog without calling back.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class AddTextDialog extends SimpleDialogFragment {
	public interface OnTextSubmittedListener {
		public void onTextSubmit(String string);
	}

	public static AddTextDialog newInstance(OnTextSubmittedListener lis) {
		AddTextDialog f = new AddTextDialog();
		f.listener = lis;
		return f;
	}

	/**
	 * Set only by newInstance, and must be non-null by the time OK is pressed, since the OK
	 * handler calls it directly.
	 */
	OnTextSubmittedListener listener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.addtext_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_addtext, null);
		builder.setView(view);
		final EditText editText = (EditText) view.findViewById(R.id.addtext_edit);
		builder.setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		builder.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The text goes out as typed, untrimmed and possibly empty. The dialog is already
				// dismissed at this point, so the listener cannot keep it open.
				listener.onTextSubmit(editText.getText().toString());
			}
		});
		return builder;
	}
}
