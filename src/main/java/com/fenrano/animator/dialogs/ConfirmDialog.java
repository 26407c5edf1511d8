/*
 * Asks a yes/no question whose message text is passed to newInstance. The given click listener
 * runs only on Yes, after the dialog is dismissed; No just closes it.
 */
package com.fenrano.animator.dialogs;

import android.view.View;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class ConfirmDialog extends SimpleDialogFragment {

	public static ConfirmDialog newInstance(View.OnClickListener lis, String confirm) {
		final ConfirmDialog f = new ConfirmDialog();
		f.mListener = lis;
		f.confirm = confirm;
		return f;
	}

	View.OnClickListener mListener;
	String confirm;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.confirm_title);
		builder.setMessage(confirm);
		builder.setPositiveButton(R.string.confirm_yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The caller's listener receives the Yes button's view.
				mListener.onClick(v);
			}
		});
		builder.setNegativeButton(R.string.confirm_no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return builder;
	}
}
