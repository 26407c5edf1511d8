/*
 * ArrayAdapter of strings that shows each string in item_text of simple_list_item_new. getCount,
 * getItem and getView all read the strings field rather than the base adapter's array, so
 * resetStrings changes what is shown without changing the base adapter's array.
 */
package com.fenrano.animator.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrano.stickfigurelibrary.R;

public class StickfigureListAdapter extends ArrayAdapter<String>
{
	String[] strings;
	Context mContext;
	int mResourceId;
	int activeid;
	
	public StickfigureListAdapter(Context context, String[] objects, int active_id) 
	{
		super(context, R.layout.simple_list_item_new, objects);
		strings = objects;
		mContext = context;
		activeid = active_id;
	}
	
	@Override
	public int getCount() 
	{
		// The base count is discarded; the row count comes from the strings field.
		super.getCount();
		return strings.length;
	}
	
	@Override
	public String getItem(int position) 
	{
		return strings[position];
	}

	@Override
	public long getItemId(int position) 
	{
		// ArrayAdapter uses the position itself as the id.
		return super.getItemId(position);
	}
	
	public void resetStrings(String[] strings)
	{
		// Does not notify the list, so the caller must call notifyDataSetChanged for the new
		// strings to appear.
		this.strings = strings;
	}
	public void resetId(int id)
	{
		activeid = id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// The base adapter's row is discarded; the row returned below is either convertView or a
		// new inflation.
		super.getView(position, convertView, parent);
		View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.simple_list_item_new, null);
        }
        
		String s = strings[position];
		TextView text = (TextView)v.findViewById(R.id.item_text);
		text.setText(s);
		
		return v;
	}
	
	
}
