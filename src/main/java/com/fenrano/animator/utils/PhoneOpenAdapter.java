/*
 * Lists files by name, with each size shown in a readable unit, and highlights one selected row.
 * setData and setSelected only replace fields, so the list redraws only when the caller refreshes
 * it.
 */
package com.fenrano.animator.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrano.stickfigurelibrary.R;

import java.io.File;

public class PhoneOpenAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	Context context;
	File[] mList;
	/**
	 * -1 matches no row, because positions start at 0.
	 */
	int position = -1;
	
	public PhoneOpenAdapter(Context context, File[] List)
	{
		inflater = LayoutInflater.from(context);
		this.mList = List;
		this.context = context;
	}
	
	@Override
	public int getCount() 
	{
		return mList.length;
	}
	
	public void setSelected(int pos)
	{
		position = pos;
	}
	
	public void setData(File[] data)
	{
		mList = data;
	}
	
	@Override
	public Object getItem(int position) 
	{
		return mList[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
        // Rows are recycled, so the background must be set on every call.
        if (v == null)
            v = inflater.inflate(R.layout.list4, null);
        
        TextView title = (TextView) v.findViewById(R.id.list4_title);
        TextView subtitle = (TextView) v.findViewById(R.id.list4_subtitle);
        
        if(title != null)
        	title.setText(mList[position].getName());
        
        if(subtitle != null)
        {
        		subtitle.setText(translateToNormal(mList[position].length(),context));
        }
        
        // Resetting to 0 clears the highlight that a recycled row may still carry from the
        // selected position.
        if(this.position == position)
        		v.setBackgroundResource(R.drawable.item_background_holo_dark);
        else
        		v.setBackgroundResource(0);
        
        return v;
	}
	
	/**
	 * Uses 1024-based units with one decimal place, and each threshold is strict. For example,
	 * 1536000 bytes is 14.65 tenths of a MB, which rounds to 15 and gives 1.5 MB, while exactly
	 * 1024 prints as 1024 bytes.
	 */
	private String translateToNormal(long length, Context context)
	{
		String ret;
		if(length > 1073741824)
		{
			double result = Math.round(length*10.0/1073741824)/10.0;
			ret = result + " " + context.getString(R.string.gigabytes);
		}
		else if(length > 1048576)
		{
			double result = Math.round(length*10.0/1048576)/10.0;
			ret = result + " " + context.getString(R.string.megabytes);
		}
		else if(length > 1024)
		{
			double result = Math.round(length*10.0/1024)/10.0;
			ret = result + " " + context.getString(R.string.kilobytes);
		}
		else
			ret = length + " " + context.getString(R.string.bytes);
		return ret;
	}
}
