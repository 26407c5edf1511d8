/*
 * Shows a dialog that lets the user browse folders, and stores the chosen folder under
 * pref_dir_key. onBindDialogView starts at the stored path, or at the external storage root.
 * loadFileList fills fList and the shared DirAdapter. Each row click moves into a subfolder, or to
 * the parent folder for the up entry, and then reloads the list, refreshes the adapter and updates
 * the path label. A positive close commits the current path.
 */
package com.fenrano.animator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrano.stickfigurelibrary.R;

import java.io.File;
import java.io.FilenameFilter;

public class DirPreference extends DialogPreference
{
	private Context context;
	ListView lv;
	File path;
	TextView tv;
	DirAdapter adapter;
	String[] fList;
	
	public DirPreference(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		setPersistent(false);
		this.context = context;
		adapter = new DirAdapter(context);
	}

	@Override
	protected View onCreateDialogView()
	{

		LayoutInflater inflater=
		    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    
		View v=  inflater.inflate(R.layout.preference_dir, null);
		
		lv = (ListView) v.findViewById(R.id.prefdir_list);
		tv = (TextView) v.findViewById(R.id.prefdir_text);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			tv.setTextColor(Color.BLACK);
		else
			tv.setTextColor(Color.WHITE);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> a, View v, int position, long id)
			{
				// The up entry can only sit at index 0, so any later row is a subfolder of the
				// current path.
				if(position != 0)
				{
					path=new File(path,fList[position]);
					loadFileList();
					adapter.notifyDataSetChanged();
					tv.setText(path.getPath());
				}
				else
				{
					// The first entry is either the "up" item or a plain directory
					if(context.getString(R.string.up).equals(fList[0]))
					{
						// At the filesystem root getParentFile returns null, so the path stays
						// where it is.
						path = path.getParentFile() == null ? path : path.getParentFile();
						loadFileList();
						adapter.notifyDataSetChanged();
						tv.setText(path.getPath());
					}
					else
					{
						path=new File(path,fList[position]);
						loadFileList();
						adapter.notifyDataSetChanged();
						tv.setText(path.getPath());
					}
				}
			}
		});
		
		return v;
	}
	
	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		SharedPreferences 	sharedPreferences = getSharedPreferences(); // To load
		// The stored value is read with getKey(), while onDialogClosed writes under pref_dir_key.
		path = new File(sharedPreferences.getString(getKey(), 
				Environment.getExternalStorageDirectory().getPath()));
		loadFileList();
		tv.setText(path.getPath());
		adapter.notifyDataSetChanged();
		// The adapter is attached only after loadFileList has given it data.
		lv.setAdapter(adapter);
	}
	
	protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
		
		if(positiveResult)
		{
			SharedPreferences.Editor		editor = getEditor();
            editor.putString(context.getString(R.string.pref_dir_key), path.getPath()); 
            editor.commit(); 
		}
	}
	
	private void loadFileList()
	{
		// If the path does not exist, fList and the adapter keep their previous contents.
		if(path.exists())
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String filename) 
				{
					File sel = new File(dir, filename);
					boolean see = true;
					// Keeps only entries that are not plain files and are not hidden, which leaves
					// visible folders.
					if((sel.isFile() && !sel.isDirectory()) || sel.isHidden())
						see = false;
					return see;
				}
			};
			
			// The up entry is left out only at the external storage root itself. For example,
			// /sdcard/Anim holding folders A and B lists {up, A, B}.
			if(path.getPath().compareTo(Environment.getExternalStorageDirectory().getPath()) != 0)
			{
				String[] fl = path.list(filter);
				if(fl == null) // a folder that cannot be read lists nothing but up
					fl = new String[0];
				fList = new String[fl.length + 1];
				fList[0] = context.getString(R.string.up);
				for(int i=0;i<fl.length;i++)
				{
					fList[i+1] = fl[i];
				}
				adapter.setData(fList,true,false);
			}
			else
			{
				fList = path.list(filter);
				adapter.setData(fList, false, false);
			}
		}
	}

}
