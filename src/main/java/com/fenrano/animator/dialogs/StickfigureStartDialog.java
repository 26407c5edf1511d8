/*
 * Offers three start choices, new, open or use, as the positive, neutral and negative buttons.
 * Each button dismisses the dialog and then reports its constant to the listener.
 */
package com.fenrano.animator.dialogs;

import android.view.View;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class StickfigureStartDialog extends SimpleDialogFragment {
	/**
	 * Values handed to SSSListener.onClick to tell which button was pressed: NEW from positive,
	 * OPEN from neutral, USE from negative.
	 */
	public static final int NEW = 0, OPEN = 1, USE = 2;

	public static StickfigureStartDialog newInstance(SSSListener mListener) {
		StickfigureStartDialog d = new StickfigureStartDialog();
		d.listener = mListener;
		return d;
	}

	SSSListener listener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.sss_title);
		builder.setMessage(R.string.sss_message);

		builder.setPositiveButton(R.string.sss_new, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismiss();
								listener.onClick(NEW);
							}
						}
		);
		builder.setNeutralButton(R.string.sss_open, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismiss();
								listener.onClick(OPEN);
							}
						}
		);
		builder.setNegativeButton(R.string.sss_use, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dismiss();
								listener.onClick(USE);
							}
						}
		);
		return builder;
	}


	/**
	 * Receives one of NEW, OPEN or USE only after the dialog has already been dismissed.
	 */
	public interface SSSListener {
		public void onClick(int which);
	}

}
