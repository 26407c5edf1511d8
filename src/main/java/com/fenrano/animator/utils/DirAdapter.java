/*
 * Supplies list rows for an array of directory names. When setData is told that the first entry is
 * an up item, row 0 uses the dir_up layout and every other row uses dir_list.
 */
package com.fenrano.animator.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrano.stickfigurelibrary.R;

public class DirAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;
	private String[] data;
	private boolean FirstIsUp;
	
	
	
	public DirAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(String[] data, boolean up, boolean first)
	{
		this.data = data;
		FirstIsUp = up;
	}
	
	
	@Override
	public int getCount()
	{
		// Before setData is called, or when it is given null, the list is empty.
		return (data!=null)?data.length:0;
	}

	@Override
	public Object getItem(int pos)
	{
		return data[pos];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view;
		// convertView is ignored and a new row is inflated on each call, so a dir_up row is never
		// reused for a plain directory.
		if(FirstIsUp && position == 0)
			view = mInflater.inflate(R.layout.dir_up, null);
		else
			view = mInflater.inflate(R.layout.dir_list, null);
		
		TextView mTitleText = (TextView) view.findViewById(R.id.dir_list_text);
		// Text is black on Honeycomb and later and white on older releases.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			mTitleText.setTextColor(Color.BLACK);
		else
			mTitleText.setTextColor(Color.WHITE);
		mTitleText.setText(data[position]);

		return view;
	}
	
	
}
