package com.fenrano.animator.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class AfterGifDialog extends SimpleDialogFragment {

	/**
	 * size is a byte count and is narrowed to int when stored. uri is the stream the Share button
	 * sends.
	 */
	public static AfterGifDialog newInstance(long size, int frames, String name, Uri uri) {
		final AfterGifDialog f = new AfterGifDialog();
		f.file = uri;
		f.mFrames = frames;
		f.mSize = (int) size;
		f.mName = name;
		return f;
	}

	int mFrames;
	int mSize;
	String mName;

	Uri file;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.aftergif_title);

		// The message has two lines: the size label with a readable size, then the frames label
		// with the frame count.
		StringBuilder sb = new StringBuilder(getActivity().getString(R.string.aftergif_size));
		sb.append(" ");
		sb.append(translateToNormal(mSize, getActivity()));
		sb.append("\n");
		sb.append(getActivity().getString(R.string.aftergif_frames));
		sb.append(" ");
		sb.append(mFrames);
		CharSequence cs = sb.toString();

		builder.setMessage(cs);

		builder.setPositiveButton(R.string.aftergif_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Shares the stored Uri as an image/gif stream through the system chooser.
				Intent picMessageIntent = new Intent(android.content.Intent.ACTION_SEND);
				picMessageIntent.setType("image/gif");
				picMessageIntent.putExtra(android.content.Intent.EXTRA_STREAM, file);
				getActivity().startActivity(Intent.createChooser(picMessageIntent, getActivity().getString(R.string.intent_title)));
			}
		});

		builder.setNegativeButton(R.string.aftergif_return, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return builder;
	}

	/**
	 * Picks the largest unit the value strictly exceeds. The thresholds are strict, so exactly
	 * 1024 is shown in bytes, not kilobytes. Sizes in a unit keep one decimal: 1.5 MB.
	 */
	private String translateToNormal(long l, Context c) {
		String s = "";
		if (l > 1073741824) {
			double d = Math.round(l * 10.0 / 1073741824) / 10.0;
			s = d + " " + c.getString(R.string.gigabytes);
		} else if (l > 1048576) {
			double d = Math.round(l * 10.0 / 1048576) / 10.0;
			s = d + " " + c.getString(R.string.megabytes);
		} else if (l > 1024) {
			double d = Math.round(l * 10.0 / 1024) / 10.0;
			s = d + " " + c.getString(R.string.kilobytes);
		} else {
			s = l + " " + c.getString(R.string.bytes);
		}

		return s;
	}
}
