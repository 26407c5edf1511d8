/*
 * Builds Toast objects whose content comes from one of three inflated layouts (error, warning and
 * info), with the text given either as a String or as a string resource id. Each method follows
 * the same path: inflate the layout, set its TextView, create a Toast for the activity, apply the
 * duration and view, and return the toast. No method shows the toast, so callers must call show()
 * themselves. The offset error variant also pins the toast to the bottom of the screen.
 */
package com.fenrano.animator.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrano.stickfigurelibrary.R;

/*
 * Class used to generate Toasts in a more customizable manner. Easily
 * create custom toasts highlighting various situations.
 */
public class CustomToast 
{
	/**
	 * Inflates errortoast with the activity's toast_layout_root view as the parent; if such a view
	 * exists, inflate attaches to it and returns it, so the text lookup then searches that root.
	 */
	public static Toast makeErrorText(Activity activity, String text, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.errortoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root));

		TextView textView = (TextView) layout.findViewById(R.id.text);
		
		textView.setText(text);
		
		Toast toast = new Toast(activity);
		
		// The duration is passed through as given, normally Toast.LENGTH_SHORT or LENGTH_LONG.
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
	
	/**
	 * Same as the String version, but setText(int) resolves the text from a string resource.
	 */
	public static Toast makeErrorText(Activity activity, int textId, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.errortoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root));

		TextView textView = (TextView) layout.findViewById(R.id.text);
		
		textView.setText(textId);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
	
	public static Toast makeOffsetErrorText(Activity activity, int textId, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.errortoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root));

		TextView textView = (TextView) layout.findViewById(R.id.text);
		
		textView.setText(textId);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		// Anchors the toast to the bottom edge, raised 10 pixels and not shifted sideways.
		toast.setGravity(Gravity.BOTTOM, 0, 10);
		
		return toast;
	}
	
	/**
	 * The warning layout uses its own root id and text id, text_warn, so the error layout's ids
	 * would not find its views.
	 */
	public static Toast makeWarningText(Activity activity, String text, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.warningtoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root_warn));

		TextView textView = (TextView) layout.findViewById(R.id.text_warn);
		
		textView.setText(text);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
	
	public static Toast makeWarningText(Activity activity, int textId, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.warningtoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root_warn));

		TextView textView = (TextView) layout.findViewById(R.id.text_warn);
		
		textView.setText(textId);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
	
	/**
	 * The info layout is paired with toast_layout_root_info and text_info in the same way.
	 */
	public static Toast makeInfoText(Activity activity, String text, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.infotoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root_info));

		TextView textView = (TextView) layout.findViewById(R.id.text_info);
		
		textView.setText(text);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
	
	public static Toast makeInfoText(Activity activity, int textId, int duration)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		
		View layout = inflater.inflate(R.layout.infotoast,
		                               (ViewGroup) activity.findViewById(R.id.toast_layout_root_info));

		TextView textView = (TextView) layout.findViewById(R.id.text_info);
		
		textView.setText(textId);
		
		Toast toast = new Toast(activity);
		
		toast.setDuration(duration);
		
		toast.setView(layout);
		
		return toast;
	}
}
