/*
 * Asks how to leave and reports the choice as a Type to an optional listener. Yes maps to
 * WITHOUTSAVE, No to WITHSAVE and the neutral Cancel to CANCEL. Every button dismisses first, and
 * a null listener just means the dialog closes with no callback.
 */
package com.fenrano.animator.dialogs;

import android.view.View;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class ExitDialog extends SimpleDialogFragment {
	public static ExitDialog newInstance(ExitListener lis) {
		final ExitDialog f = new ExitDialog();
		f.mListener = lis;
		return f;
	}

	ExitListener mListener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.mainexitdialog_title);
		builder.setMessage(R.string.mainexitdialog_message);
		builder.setPositiveButton(R.string.mainexitdialog_yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.exit(Type.WITHOUTSAVE);
				}
			}
		});
		builder.setNegativeButton(R.string.mainexitdialog_no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.exit(Type.WITHSAVE);
				}
			}
		});
		builder.setNeutralButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.exit(Type.CANCEL);
				}
			}
		});
		return builder;
	}

	public static enum Type {
		CANCEL, WITHSAVE, WITHOUTSAVE;
	}

	/**
	 * Called once per button press, after the dialog has been dismissed.
	 */
	public interface ExitListener {
		void exit(Type t);
	}
}
