/*
 * Stand-in for the Android ffmpeg wrapper's Clip, which no registry serves: a media file's path.
 */
package org.ffmpeg.android;

public class Clip {
	public String path;

	public Clip(String path) {
		this.path = path;
	}
}
