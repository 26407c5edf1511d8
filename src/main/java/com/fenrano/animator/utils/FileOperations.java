/*
 * Saves and loads Animation objects with Java serialization, as "<filename>.anim" files in a
 * folder taken from preferences. check tells whether the external storage state allows opening or
 * saving. SaveFile writes on an AsyncTask and reports the outcome with a toast on the UI thread.
 * OpenFile reads an animation back through a class-name filter, calls reAssignAll with the
 * context, and sets the filename from the file's name. getPath gives the base folder, and the GIF
 * and video folders sit beneath it.
 */
package com.fenrano.animator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.MainView;
import com.fenrano.stickfigurelibrary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class FileOperations 
{
	/**
	 * Passed to check to ask whether the external storage allows reading (OPEN) or writing (SAVE).
	 */
	public static final int OPEN = 0;
	public static final int SAVE =1;
	
	/**
	 * OPEN succeeds when storage is mounted or mounted read-only; SAVE succeeds only when it is
	 * fully mounted. Any other state fails both.
	 */
	public static boolean check(int option)
	{
		boolean bool;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) 
			bool = true;
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
		{
		    // Can only read the media
			if(option == OPEN)
				bool = true;
			else
				bool = false;
		}
		else 
			bool = false;
		return bool;
	}

	public static void SaveFile(Activity context, Animation ToSave, MainView mView, boolean f)
	{
		SaveTask task = new SaveTask(context, ToSave, mView, f);
		task.execute();
	}
	
	public static class SaveTask extends AsyncTask<Void,Void,Boolean>
	{
		Activity context;
		Animation ToSave;
		MainView mView;
		boolean f;
		
		public SaveTask(Activity context, Animation ToSave, MainView mView, boolean f)
		{
			this.context = context;
			this.ToSave = ToSave;
			this.mView = mView;
			this.f = f;
		}
		
		/**
		 * Runs off the UI thread, and any IOException while opening or writing turns into a false
		 * result.
		 */
		@Override
		protected Boolean doInBackground(Void... params) 
		{
			String filename = ToSave.getFilename();
			
			File path = getPath(context);
		    File file = new File(path, filename + ".anim");
		    // Creates any missing folders before the stream is opened, so a first save into a new
		    // directory works.
		    path.mkdirs();
		    try (FileOutputStream fout = new FileOutputStream(file))
			{
		        ObjectOutputStream os = new ObjectOutputStream(fout);
				os.writeObject(ToSave);
		        os.flush();
		        os.close();
		    } 
		    catch (IOException e) 
			{
		        return false;
		    }
		    return true;
		}
		
		/**
		 * Runs on the UI thread, which is why the toasts and the saved flag are handled here
		 * rather than in doInBackground.
		 */
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if(result)
			{
				CustomToast.makeInfoText(context,
						R.string.main_save_success, 
						Toast.LENGTH_LONG).show();
				// A null MainView is allowed; in that case only the toast is shown.
				if(mView != null)
					mView.saved = true;
			}
			else
			{
				CustomToast.makeErrorText(context,
						R.string.main_save_failed,
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Removes everything from the last dot onward, so walk.anim gives walk; a name with no dot
	 * makes substring throw, which is caught and leaves the filename unchanged.
	 */
	public static Animation checkFileName(Animation ToRename, File file)
	{
		String filename = file.getName();
		try
		{
			int index = filename.lastIndexOf(".");
			String newfile = filename.substring(0, index);
			ToRename.setFilename(newfile);
		}
		catch(Exception e)
		{
			
		}
		return ToRename;
	}
	
	public static Animation OpenFile(Context context, File file)
	{
		Animation ToOpen;
	    try (FileInputStream fin = new FileInputStream(file))
		{
	        ObjectInputStream ois = new ObjectInputStream(fin)
	        {
	        	// Only the animation's own classes, its lists and its image bytes are read back.
	        	@Override
	        	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	        	{
	        		String name = desc.getName();
	        		// Every class descriptor in the stream passes through this check before it is
	        		// loaded, so an unlisted class stops the read.
	        		if (!name.startsWith("com.fenrano.animator.") && !name.equals("java.util.ArrayList") && !name.equals("[B"))
	        			throw new InvalidClassException(name, "not part of an animation");
	        		return super.resolveClass(desc);
	        	}
	        };
	        ToOpen = (Animation) ois.readObject();
			ois.close();
			ToOpen.reAssignAll(context);
			
			ToOpen = checkFileName(ToOpen, file);
	    } 
	    catch (Exception ex) 
		{
	        Log.w("ExternalStorage", "Error reading " + file, ex);
	        ToOpen = null;
	    }
		return ToOpen;
	}
	
	public static File getFile(Context context, Animation anim)
	{
		String filename = anim.getFilename();
		return new File(getPath(context), filename + ".anim");
	}
	
	public static File getPath(Context context)
	{
		SharedPreferences 	mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to an Animations folder under the external storage root.
		String filename = mSettings.getString(context.getString(R.string.pref_dir_key), 
				Environment.getExternalStorageDirectory().getPath() + "/Animations/");
		return new File(filename);
	}
	
	public static File getGifPath(Context context)
	{
		// File.getPath drops the trailing slash, so a base of /sdcard/Animations/ becomes
		// /sdcard/Animations/Gifs.
		return new File(FileOperations.getPath(context).getPath() + "/Gifs/");
	}
	public static File getMoviePath(Context context)
	{
		return new File(FileOperations.getPath(context).getPath() + "/Videos/");
	}
	/**
	 * Writes under the same key that getPath reads, so the next call to getPath returns this
	 * folder.
	 */
	public static void setPath(Context context, File file)
	{
		SharedPreferences 	mSettings = PreferenceManager.getDefaultSharedPreferences(context); //To save
		SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(context.getString(R.string.pref_dir_key), file.getPath()); 
        editor.commit();
	}
}
