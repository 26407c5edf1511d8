/*
 * Runs as a bound service whose binder exposes a single export call. That call unpacks the
 * serialized Animation from the bundle under KEY and starts an ExportMovie on a new thread, so the
 * binder call returns before rendering and encoding finish.
 */
package com.fenrano.animatorvideo;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.fenrano.animator.animation.Animation;
import com.fenrano.dBinder;

public class ExportVideoPlugin extends Service {
	
	public static final String KEY = "dmap_smaple_key";
	
	@Override
	public void onDestroy() {
		    super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		return new dBinder.Stub() {
			public void export(Bundle animation, int h, int w, int FPS,String filename) throws RemoteException {
			 	ExportMovie task = new ExportMovie(ExportVideoPlugin.this, (Animation)animation.getSerializable(KEY), h, w, FPS, filename);
			    new Thread(task).start();
			 }
			 
		};
	}
	


}
