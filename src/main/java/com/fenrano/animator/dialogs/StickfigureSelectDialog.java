/*
 * Lets the user pick a figure with two wheels: one lists packs, the other lists the figures of the
 * selected pack. Turning the pack wheel swaps the figure wheel's adapter to that pack's names, and
 * OK reports the pair of current positions as an Id. build, onStart and onResume each reset to
 * pack 0 with the stickman figures, so the dialog opens on the same choice each time it is shown.
 */
package com.fenrano.animator.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrano.animator.packs.CharacterPack;
import com.fenrano.animator.packs.Id;
import com.fenrano.animator.packs.IndoorPack;
import com.fenrano.animator.packs.Item;
import com.fenrano.animator.packs.StickBuilder;
import com.fenrano.animator.packs.StickmanPack;
import com.fenrano.stickfigurelibrary.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StickfigureSelectDialog extends SimpleDialogFragment {

	public static StickfigureSelectDialog newInstance(boolean pro, OnStickSelectListener lis) {
		StickfigureSelectDialog f = new StickfigureSelectDialog();
		f.listener = lis;
		return f;
	}

	OnStickSelectListener listener;

	/**
	 * Kept as fields because the button callback, onStart and onResume all reach them after build
	 * returns.
	 */
	WheelView packs;
	WheelView figures;

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle(R.string.sticks_title);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_stickselect, null);
		builder.setView(view);
		packs = (WheelView) view.findViewById(R.id.wheel_pack);
		figures = (WheelView) view.findViewById(R.id.wheel_figures);
		packs.setVisibleItems(3);
		figures.setVisibleItems(5);

		ArrayWheelAdapter<String> adapter =
				new ArrayWheelAdapter<String>(getActivity(), StickBuilder.getNames());
		adapter.setTextSize(16);
		packs.setViewAdapter(adapter);
		// Refill the figure wheel with the figures of the chosen pack
		packs.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A pack index that matches none of the three Id constants leaves the figure wheel
				// as it was.
				if (newValue == Id.STICKFIGURE_PACK) {
					updateFigures(figures, StickmanPack.getNames());
				} else if (newValue == Id.INDOOR_PACK) {
					updateFigures(figures, IndoorPack.getNames());
				} else if (newValue == Id.CHARACTER_PACK) {
					updateFigures(figures, CharacterPack.getNames());
				}
			}
		});
		builder.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Both indices are wheel positions: the pack index is the position in
				// StickBuilder's names and the figure index is the position in that pack's list.
				listener.onSelect(new Id(packs.getCurrentItem(), figures.getCurrentItem()));
			}
		});
		packs.setCurrentItem(0);
		// Called directly so the figure wheel is filled even if setting the pack wheel does not
		// trigger the change listener.
		updateFigures(figures, StickmanPack.getNames());

		return builder;
	}

	@Override
	public void onStart() {
		super.onStart();
		packs.setCurrentItem(0);
		updateFigures(figures, StickmanPack.getNames());
	}

	@Override
	public void onResume() {
		super.onResume();
		packs.setCurrentItem(0);
		updateFigures(figures, StickmanPack.getNames());
	}

	/**
	 * Builds a fresh adapter for each list and centres the selection: 7 items select index 3, 6
	 * items select 3, and an empty array selects 0.
	 */
	private void updateFigures(WheelView wheel, Item[] items) {
		figureAdapter = new SelectAdapter(getActivity(), items);
		figureAdapter.setTextSize(18);
		wheel.setViewAdapter(figureAdapter);
		wheel.setCurrentItem(items.length / 2);
	}

	SelectAdapter figureAdapter = null;

	public interface OnStickSelectListener {
		public void onSelect(Id id);
	}

	private class SelectAdapter extends AbstractWheelTextAdapter {

		Item[] items;

		public SelectAdapter(Context context, Item[] itms) {
			super(context, R.layout.select_wheel_layout, NO_RESOURCE);
			// Item text goes into the wheel_text1 view inside select_wheel_layout, since the
			// constructor passed NO_RESOURCE for it.
			setItemTextResource(R.id.wheel_text1);
			items = itms;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items[index].name;
		}
	}
}
