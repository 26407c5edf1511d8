/*
 * Shows a color picker as a dialog preference and keeps the chosen color under the pref_color_key
 * string resource, not under the preference's own key. onCreateDialogView builds the picker and
 * attaches its bars. onBindDialogView seeds the picker's old-center color from the stored value,
 * and onBindView paints that value into the row's preview panel and keeps the row view. When the
 * dialog closes with a positive result, onDialogClosed commits the picker color and repaints the
 * kept preview. The constructor turns off base-class persistence, so the color is written only by
 * that commit.
 */
package com.fenrano.animator.utils;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrano.stickfigurelibrary.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorPreference extends DialogPreference
{
	ColorPicker picker;
	private int mDefault;
	private static final String androidns="http://schemas.android.com/apk/res/android";
	Context context;
	Dialog dialog;
	View view;
	
	public ColorPreference(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		setPersistent(false);
		this.context = context;
		// Reads android:defaultValue as an int; if the attribute is absent the default is 0.
		mDefault= attrs.getAttributeIntValue(androidns, "defaultValue",0);
		setWidgetLayoutResource(R.layout.preference_preview_layout);
	}

	@Override
	protected View onCreateDialogView()
	{

		LayoutInflater inflater=
		    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    
		View v=  inflater.inflate(R.layout.colorpreference, null);
		
		picker = (ColorPicker) v.findViewById(R.id.d_picker);
		ValueBar valueBar= (ValueBar) v.findViewById(R.id.d_valuebar); 
		picker.addValueBar(valueBar);
		
		SVBar sv = (SVBar) v.findViewById(R.id.d_svbar);

		// The SV bar and the saturation bar are optional in the layout, so each is attached only
		// if the layout contains it.
		if(sv != null)
			picker.addSVBar(sv);
		
		SaturationBar sb = (SaturationBar) v.findViewById(R.id.d_satbar);
		if(sb != null)
			picker.addSaturationBar(sb);
		return v;
	}
	
	@Override
	protected void onBindDialogView(View view)
	{         
		super.onBindDialogView(view);
		SharedPreferences 	sharedPreferences = getSharedPreferences(); // To load
        // Light gray is shown as the old color until a color has been stored under the key.
        picker.setOldCenterColor(sharedPreferences.getInt(context.getString(R.string.pref_color_key), Color.LTGRAY));
	}
	
	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		
		ColorPanelView preview = (ColorPanelView) view.findViewById(R.id.preference_preview_color_panel);
	    if (preview != null) {
	    	SharedPreferences 	sharedPreferences = getSharedPreferences(); // To load
            preview.setColor(sharedPreferences.getInt(context.getString(R.string.pref_color_key), Color.LTGRAY));
	    }
	    
	    // Kept so that onDialogClosed can repaint this row's preview after a new color is saved.
	    this.view = view;
	}
	
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		
		if(positiveResult)
		{
			SharedPreferences.Editor	editor = getEditor();
            editor.putInt(context.getString(R.string.pref_color_key), picker.getColor()); 
            // commit writes synchronously, so the read below already returns the color just
            // picked.
            editor.commit(); 
            
            ColorPanelView preview = (ColorPanelView) view.findViewById(R.id.preference_preview_color_panel);
    	    if (preview != null) {
    	    	SharedPreferences 	sharedPreferences = getSharedPreferences(); // To load
                preview.setColor(sharedPreferences.getInt(context.getString(R.string.pref_color_key), Color.LTGRAY));
    	    }
		}
	}
	
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		super.onSetInitialValue(restore, defaultValue);
		if(restore)
			picker.setOldCenterColor(shouldPersist()? getPersistedInt(mDefault) : 0);
		else
			picker.setOldCenterColor((Integer) defaultValue);
	}

}
