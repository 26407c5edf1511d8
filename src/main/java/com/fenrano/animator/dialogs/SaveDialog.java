/*
 * Confirms a save with a title and message; the positive button dismisses the dialog and forwards
 * the click to the listener given to newInstance, and cancel only dismisses.
 */
package com.fenrano.animator.dialogs;

import android.view.View;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class SaveDialog extends SimpleDialogFragment {

	public static SaveDialog newInstance(View.OnClickListener listener) {
		SaveDialog f = new SaveDialog();
		f.mListener = listener;
		return f;
	}

	View.OnClickListener mListener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.save_title);
		builder.setMessage(R.string.save_message);
		builder.setPositiveButton(R.string.save_positive, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The view passed on is the positive button that was clicked.
				mListener.onClick(v);
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return builder;
	}
}
