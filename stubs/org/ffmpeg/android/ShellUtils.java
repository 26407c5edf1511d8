/*
 * Stand-in for the Android ffmpeg wrapper's ShellUtils, which no registry serves.
 */
package org.ffmpeg.android;

public class ShellUtils {
	/** Gets each output line of an ffmpeg run, then its exit value. */
	public interface ShellCallback {
		void shellOut(String shellLine);

		void processComplete(int exitValue);
	}
}
