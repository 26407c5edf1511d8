/*
 * Asks for a rotation angle in a text field and passes it to the listener when the rotate button
 * is pressed.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class RotateDialog extends SimpleDialogFragment {

	public static RotateDialog newInstance(OnRotateSelectedListener listener) {
		RotateDialog f = new RotateDialog();
		f.listener = listener;
		return f;
	}

	OnRotateSelectedListener listener;

	public interface OnRotateSelectedListener {
		public void onRotate(float deg);
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.transform_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rotate, null);
		builder.setView(view);
		final EditText edit = (EditText) view.findViewById(R.id.rotate_edit);
		builder.setPositiveButton(R.string.transform_rotate, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text does nothing, so the dialog stays open until a value is entered.
				if (edit.getText().toString().length() != 0){
					dismiss();
					// The text is parsed as an int and widened to float for onRotate, so "45"
					// arrives as 45.0.
					listener.onRotate(Integer.parseInt(edit.getText().toString()));
				}
			}
		});
		return builder;
	}
}
