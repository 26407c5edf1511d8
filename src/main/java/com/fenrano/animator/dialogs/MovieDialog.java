/*
 * Shows a movie export dialog where the user types a file name, picks a frame rate on a seek bar
 * and picks a video extension from a spinner. newInstance stores the listener, default name and
 * starting rate in fields, and build reads them to fill the views. The seek bar callback keeps fps
 * in step with the bar, and the save button joins the trimmed name with the chosen extension and
 * passes it, with fps, to the listener.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.fenrano.animator.utils.CustomToast;
import com.fenrano.stickfigurelibrary.R;
import com.welritro.wiget.ExtEditText;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class MovieDialog extends SimpleDialogFragment {
	MovieListener listener;

	/**
	 * Zero-based seek bar position from 0 to 49, not the rate shown to the user; updated on each
	 * progress change.
	 */
	int fps;
	String filename;

	public static MovieDialog newInstance(MovieListener listener, String filename, int FPS) {
		MovieDialog d = new MovieDialog();
		d.filename = filename;
		d.fps = FPS;
		d.listener = listener;
		return d;
	}

	public interface MovieListener {
		public void OnExport(String fileName, int f);
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.movie_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_movie, null);
		builder.setView(view);
		final ExtEditText mFilename = (ExtEditText) view.findViewById(R.id.movie_filename_text);
		mFilename.setText(filename);
		final TextView mFPSText = (TextView) view.findViewById(R.id.movie_frames_text);
		SeekBar mFPS = (SeekBar) view.findViewById(R.id.movie_fps_seekbar);
		// A max of 49 gives positions 0 to 49, which appear as 1 to 50 frames per second.
		mFPS.setMax(49);
		mFPS.incrementProgressBy(1);

		mFPS.setProgress(fps);

		// The seek bar is zero based, the shown frame rate starts at 1
		mFPSText.setText(getActivity().getString(R.string.movie_fps) + " " + (fps + 1));


		mFPS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mFPSText.setText(MovieDialog.this.getActivity().getString(R.string.movie_fps) + " "
					+ (progress + 1));
				// The listener later receives this zero-based value, so a shown rate of 25 is
				// exported as 24.
				fps = progress;
			}
		});
		final IcsSpinner spinner = (IcsSpinner) view.findViewById(R.id.movie_extensions);
		final String[] ext = getResources().getStringArray(R.array.video_extensions);

		ArrayAdapter<String> aAdpt = new ArrayAdapter<String>(getActivity(), R.layout.sherlock_spinner_item, ext);

		aAdpt.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		spinner.setAdapter(aAdpt);
		builder.setPositiveButton(R.string.movie_save, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A name must pass the field's own validity check and also be non-blank after
				// trimming; either failure shows an error toast and leaves the dialog open.
				if (mFilename.isValid()) {
					if (mFilename.getText().toString().trim().length() != 0){
						dismiss();
						// The spinner position indexes the same ext array that fills the adapter,
						// so the name "  walk " becomes "walk" followed by the selected entry.
						listener.OnExport(mFilename.getText().toString().trim() + ext[spinner.getSelectedItemPosition()], fps);
					} else {
						CustomToast.makeOffsetErrorText(getActivity(), R.string.dialog_filename_empty, Toast.LENGTH_LONG).show();
					}
				} else {
					CustomToast.makeErrorText(getActivity(), R.string.dialog_filename_notvalid, Toast.LENGTH_LONG).show();
				}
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
