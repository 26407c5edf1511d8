/*
 * Renders each frame of an Animation onto its background as a numbered JPEG in a temp folder
 * beside the target file, then hands the image list to FfmpegController to encode a slideshow
 * movie at the given frame rate. run does all rendering on the caller's thread and posts an
 * ongoing progress notification. The controller reports back through shellOut and processComplete.
 * On the last expected completion, processComplete swaps in a finished notification that opens the
 * video, deletes the temp folder and sends a local "broadcast" intent with done set to true. error
 * replaces the notification with a failure message and clears the app cache.
 */
package com.fenrano.animatorvideo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenrano.animator.animation.Animation;
import com.fenrano.animator.animation.Frame;
import com.fenrano.animator.utils.FileOperations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.ffmpeg.android.Clip;
import org.ffmpeg.android.FfmpegController;
import org.ffmpeg.android.ShellUtils;

public class ExportMovie implements ShellUtils.ShellCallback, Runnable {

	ArrayList<Frame> frames;
	int height, width, fps;
	Context context;
	File target, jpegFile;
	File movieDir;
	Animation mAnimation;
	NotificationManager mNotificationManager;
	NotificationCompat.Builder mBuilder;
	/**
	 * Every notify call uses this one id, so the progress, finished and error notifications
	 * replace each other rather than stacking.
	 */
	private final static int NOTIFICATION_ID = 1792563876;
	/**
	 * Pads the frame index to five digits, e.g. index 7 becomes "00007", giving frame_00007.jpg so
	 * the files sort in frame order.
	 */
	NumberFormat fileCountFormatter = new DecimalFormat("00000");
	String formattedFileCount;
	int fileCount = 0;
	/**
	 * Counts processComplete callbacks; it is compared against frames.size() + 1 to decide when
	 * encoding has finished.
	 */
	int counter = 0;

	public ExportMovie(Context c, Animation file, int h, int w, int FPS, String targetFile) {
		
		Log.d("ExportVideoPlugin", "Created");
		mAnimation = file;
		height = h;
		width = w;
		fps = FPS;
		// The trailing "." is resolved away by getCanonicalPath in isInMovieDir, so this stands
		// for the movie directory itself.
		movieDir = new File(FileOperations.getMoviePath(c), ".");
		// targetFile may contain path segments; run rejects the result if it resolves outside the
		// movie directory.
		target = new File(FileOperations.getMoviePath(c), targetFile);
		mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(c);
		context = c;
	}

	@SuppressWarnings("deprecation")
	public void run() {
		// Checked before anything is written, since both the temp folder and the output are placed
		// relative to target's parent.
		if (!isInMovieDir(target)) {
			Log.e("ExportVideoPlugin", "Target outside movie directory");
			error();
			return;
		}
		File f = new File(target.getParentFile() +"/temp/");
		f.mkdirs();
		frames = mAnimation.getFrames();
		
	    Intent intent = new Intent();
	    // Tapping the progress notification opens the title screen of whichever animator package
	    // is installed, with the pro one tried first; if neither is found the intent has no
	    // component.
	    if(appInstalledOrNot("com.fenrano.animatorpro"))
	    {
	      intent.setComponent(new ComponentName("com.fenrano.animatorpro", "com.fenrano.animatorpro.TitleActivity"));  
	    }
	    else if(appInstalledOrNot("com.fenrano.animatorlite"))
	    {
	      intent.setComponent(new ComponentName("com.fenrano.animatorlite", "com.fenrano.animatorlite.TitleActivity"));  
	    }     
	    PendingIntent notifyIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
	
	    
		mBuilder.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(context.getString(R.string.export_title))
		.setContentText(context.getString(R.string.export_message))
		.setProgress(0, 0, true)
		.setOngoing(true)
		.setContentIntent(notifyIntent);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
		Log.d("ExportVideoPlugin", "Shown");
		
		try {
			// Empties the cache directory, which is then given to FfmpegController as its temp
			// dir, so leftovers from an earlier export are gone.
			trimCache(context);
			final Clip tar = new Clip(target.getPath());
		    File fileTmp = context.getCacheDir();
		    File fileAppRoot = new File(context.getApplicationInfo().dataDir);
			
		    final FfmpegController control = new FfmpegController(fileTmp, fileAppRoot);
			 Log.d("ExportVideoPlugin", "Setup Stuff");
		    
			ArrayList<Clip> images = new  ArrayList<Clip>();
			for (Frame frame: frames) {
				formattedFileCount = fileCountFormatter.format(fileCount);
				jpegFile = new File(target.getParentFile() +"/temp/frame_" + formattedFileCount + ".jpg");
				fileCount++;
				// Each frame gets a fresh bitmap of the requested size; the background is drawn
				// first so the frame's content lands on top of it.
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				mAnimation.getBackground().drawBackground(canvas);
				frame.setPlaying();
				frame.draw(canvas);
				FileOutputStream out = new FileOutputStream(jpegFile);
				// Quality 100 keeps JPEG loss to a minimum before ffmpeg encodes the images again.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				Clip clip = new Clip(jpegFile.getPath());
				images.add(clip);
			}
			
			Log.d("ExportVideoPlugin", "Finish Pics");
			// Passing this as the callback routes ffmpeg output to shellOut and completion to
			// processComplete; the null argument means no audio track.
			control.createSlideshowFromImagesAndAudio(images, null, tar, fps, this);
			Log.d("ExportVideoPlugin", "Done Da Main Stuff");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			error();
		} catch (IOException e) {
			e.printStackTrace();
			error();
		} catch (Exception e) {
			e.printStackTrace();
			error();
		}
	}

	public void shellOut(String shellLine) {
		Log.d("ffmpeg", shellLine);
	}

	@SuppressWarnings("deprecation")
	public void processComplete(int exitValue) {
		Log.e("ffmpeg", exitValue + "");
		counter++;
		Log.e("counter", counter + "");
		
		// With n frames, the finishing work runs once the callback count reaches n + 1, e.g. on
		// the fourth call for three frames; any later calls also pass this test.
		if (counter >= frames.size() + 1) {

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(target), "video/*");
			PendingIntent notifyIntent = PendingIntent.getActivity(context, 0,
			    intent, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(context.getString(R.string.export_end_title))
			.setContentText(context.getString(R.string.export_end_message))
			.setProgress(0, 0, false)
			.setContentIntent(notifyIntent)
			.setAutoCancel(true)
			.setOngoing(false);
			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
			// Reuses jpegFile to point at the temp folder so the whole frame set is removed after
			// encoding.
			jpegFile = new File(target.getParentFile() +"/temp/");
			deleteRecursive(jpegFile);
			Intent i = new Intent("broadcast");
			i.putExtra("done", true);
			
			LocalBroadcastManager.getInstance(context).sendBroadcast(i);
		}
	}
	
	void error() {
		mBuilder.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(context.getString(R.string.export_error_title))
		.setContentText(context.getString(R.string.export_error_message))
		.setProgress(0, 0, false)
		.setAutoCancel(true)
		.setOngoing(false);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
		// Failures while clearing the cache are only printed, so the error notification already
		// shown stands.
		try{
		trimCache(context);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved first; a separator is
	 * appended to the prefix so a sibling such as "Movies2" does not match "Movies".
	 */
	private boolean isInMovieDir(File file) {
		try {
			String base = movieDir.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Children are deleted before their directory, since File.delete only removes empty
	 * directories; the starting file or directory is deleted last.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}
	
	 /**
	  * Deletes the cache directory itself along with its contents, not only its children.
	  */
	 public void trimCache(Context context) throws Exception {
		   File dir = context.getCacheDir();
		   if (dir == null || !dir.isDirectory())
		    return;

		   deleteRecursive(dir);
		}
	 
	 /**
	  * Looks the package up with getPackageInfo; a NameNotFoundException means it is not
	  * installed.
	  */
	 private boolean appInstalledOrNot(String packageName) 
	 {
		   PackageManager packageManager = context.getPackageManager();
		   boolean app_installed = false;
		   try 
		   {
		      packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		      app_installed = true;
		   }
		   catch (PackageManager.NameNotFoundException e) 
		   {
			   app_installed = false;
		   }
		   return app_installed ;
	}
}
