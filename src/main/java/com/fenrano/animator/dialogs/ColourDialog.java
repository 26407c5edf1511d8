/*
 * Lets the user pick a colour on a wheel and returns the choice through ColourListener.
 * newInstance supplies the caller's current colour and a reset colour. OK reports the wheel's
 * colour, Reset reports the stored reset value unchanged, and Cancel reports nothing.
 */
package com.fenrano.animator.dialogs;

import android.view.LayoutInflater;
import android.view.View;

import com.fenrano.stickfigurelibrary.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class ColourDialog extends SimpleDialogFragment {
	public interface ColourListener {
		public void OnClick(int colour);
	}
	public static ColourDialog newInstance(int value, ColourListener lis, int reset) {
		ColourDialog f = new ColourDialog();
		f.mListener = lis;
		f.OldValue = value;
		f.Reset = reset;
		return f;
	}

	/**
	 * The caller's colour; build uses it only as the picker's old centre colour.
	 */
	int OldValue;

	int Reset;

	ColourListener mListener;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.colour_title);

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_colour, null);

		builder.setView(view);

		final ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
		SVBar s = (SVBar) view.findViewById(R.id.sVBar);
		// The extra bars are wired only when the inflated layout contains the SV bar. Without it,
		// the saturation, opacity and value bars are never looked up, so a layout holding only the
		// wheel still works.
		if (s != null) {
			picker.addSVBar(s);
			SaturationBar saturationBar = (SaturationBar) view.findViewById(R.id.saturationBar);
			picker.addSaturationBar(saturationBar);
			OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacityBar);
			picker.addOpacityBar(opacityBar);

			ValueBar valueBar = (ValueBar) view.findViewById(R.id.valueBar);
			picker.addValueBar(valueBar);
		}
		picker.setOldCenterColor(OldValue);

		builder.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				mListener.OnClick(picker.getColor());
			}
		});

		builder.setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		builder.setNeutralButton(R.string.reset, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// Reset ignores whatever was picked on the wheel.
				mListener.OnClick(Reset);
			}
		});

		return builder;
	}
}
