/*
 * Asks for a save name and checks it before handing it on. newInstance can prefill the field. OK
 * succeeds only when the ExtEditText reports valid, the trimmed text is non-empty, and no file
 * named with that text plus .anim exists in the save folder. Each failed check shows its own toast
 * and leaves the dialog open. Cancel dismisses and calls onNegativeClick.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrano.animator.utils.CustomToast;
import com.fenrano.animator.utils.FileOperations;
import com.fenrano.stickfigurelibrary.R;
import com.welritro.wiget.ExtEditText;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;

public class FilenameDialog extends SimpleDialogFragment {
	public static String TAG = "filename";
	public interface filenameDialogListener {
		public void onPositiveClick(EditText edit);

		public void onNegativeClick();
	}

	public static FilenameDialog newInstance(filenameDialogListener lis) {
		final FilenameDialog f = new FilenameDialog();
		f.mListener = lis;
		return f;
	}

	public static FilenameDialog newInstance(filenameDialogListener lis, String string) {
		final FilenameDialog f = new FilenameDialog();
		f.mListener = lis;
		f.s = string;
		return f;
	}

	/**
	 * Text used to prefill the field; it stays empty unless the two-argument newInstance sets it.
	 */
	String s = "";

	filenameDialogListener mListener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.dialog_filename_title);

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filename, null);

		builder.setView(view);

		final ExtEditText edit = (ExtEditText) view.findViewById(R.id.filename_edit);
		edit.setText(s);
		builder.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edit.isValid()) {
					// This local shadows the field s and holds the trimmed entry.
					String s = edit.getText().toString().trim();
					if (s.length() != 0) {
						// For example, "walk " becomes walk.anim inside the folder that
						// FileOperations.getPath returns.
						File path = new File(FileOperations.getPath(getActivity()), s + ".anim");
						if (path.exists()) {
							CustomToast.makeOffsetErrorText(getActivity(), R.string.mainsavedialog_error4, Toast.LENGTH_SHORT).show();
						} else {
							dismiss();
							// The listener gets the field itself, so it must read the text again;
							// the trimming done here does not reach it.
							mListener.onPositiveClick(edit);
						}
					} else {
						CustomToast.makeOffsetErrorText(getActivity(), R.string.dialog_filename_empty, Toast.LENGTH_LONG).show();
					}
				} else {
					CustomToast.makeOffsetErrorText(getActivity(), R.string.dialog_filename_notvalid, Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				mListener.onNegativeClick();
			}
		});

		return builder;
	}
}
