/*
 * Collects a GIF file name and a frame rate before export. The seek bar runs from 0 to 49 and its
 * label shows one more than the position, so rates read 1 to 50. GIF_FPS and the listener keep the
 * zero-based position. Save checks the name and calls GifExport; Cancel closes without a callback.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrano.animator.utils.CustomToast;
import com.fenrano.stickfigurelibrary.R;
import com.welritro.wiget.ExtEditText;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;

public class GifDialog extends SimpleDialogFragment {
	public static interface GifListener {
		public void GifExport(String filename, int frames);
	}
	public static GifDialog newInstance(GifListener lis, String filename, int fps) {
		final GifDialog f = new GifDialog();
		f.filename = filename;
		f.GIF_FPS = fps;
		f.mListener = lis;
		return f;
	}

	GifListener mListener;

	String filename;

	File file;

	/**
	 * Zero-based slider position: passing 14 to newInstance sets the bar to 14 and the label to
	 * 15. It is updated on every move, so Save sends the latest position.
	 */
	int GIF_FPS;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.gif_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gif, null);
		builder.setView(view);

		final ExtEditText mFilename = (ExtEditText) view.findViewById(R.id.gif_filename_text);
		mFilename.setText(filename);

		final TextView mFPSText = (TextView) view.findViewById(R.id.gif_frames_text);
		final SeekBar mFPS = (SeekBar) view.findViewById(R.id.gif_fps_seekbar);
		// A maximum of 49 gives 50 positions.
		mFPS.setMax(49);
		mFPS.incrementProgressBy(1);

		// This runs before the change listener is attached, so the label for the starting value is
		// written by the next line rather than by the listener.
		mFPS.setProgress(GIF_FPS);
		mFPSText.setText(getActivity().getString(R.string.gif_fps) + " " + (GIF_FPS + 1));

		mFPS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mFPSText.setText(getActivity().getString(R.string.gif_fps) + " " + (progress + 1));
				GIF_FPS = progress;
			}
		});
		builder.setPositiveButton(R.string.gif_save, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validity is checked first. An invalid name and an empty name each show an error
				// and keep the dialog open.
				if (mFilename.isValid()) {
					// Length is tested after trimming. The listener gets the trimmed name and the
					// raw progress value.
					if (mFilename.getText().toString().trim().length() != 0) {
						dismiss();
						mListener.GifExport(mFilename.getText().toString().trim(), GIF_FPS);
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
