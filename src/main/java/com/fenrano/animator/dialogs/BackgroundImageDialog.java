/*
 * Asks whether a background image should come from the camera or the gallery, and offers a crop
 * checkbox whose state is kept in the default shared preferences. The checkbox starts from the
 * stored value. Either button writes the current state back, dismisses, and then tells the
 * listener which source was chosen, passing the same crop flag.
 */
package com.fenrano.animator.dialogs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class BackgroundImageDialog extends SimpleDialogFragment {
	public interface imageDialogListener {
		public void onPickCamera(boolean crop);

		public void onPickImage(boolean crop);
	}

	public static BackgroundImageDialog newInstance(imageDialogListener lis) {
		final BackgroundImageDialog f = new BackgroundImageDialog();
		f.mListener = lis;
		return f;
	}

	imageDialogListener mListener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.main_imageloc_message);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_image, null);
		builder.setView(view);
		final CheckBox crop = (CheckBox) view.findViewById(R.id.image_crop);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Starts unchecked when the preference has never been written.
		crop.setChecked(prefs.getBoolean(getActivity().getString(R.string.pref_crop_key), false));

		builder.setPositiveButton(R.string.main_imageloc_camera, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(getActivity().getString(R.string.pref_crop_key), crop.isChecked());
				// commit writes synchronously, so the next build of this dialog reads the choice
				// just made.
				edit.commit();

				dismiss();
				mListener.onPickCamera(crop.isChecked());
			}
		});

		// The negative slot holds the gallery choice; its handler matches the camera handler apart
		// from the callback.
		builder.setNegativeButton(R.string.main_imageloc_gallery, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(getActivity().getString(R.string.pref_crop_key), crop.isChecked());
				edit.commit();

				dismiss();
				mListener.onPickImage(crop.isChecked());
			}
		});
		return builder;
	}
}
