/*
 * Stand-in for the Android ffmpeg wrapper's FfmpegController, which no registry serves: it runs
 * the machine's ffmpeg command as a process.
 */
package org.ffmpeg.android;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FfmpegController {
	private final File tmpDir;

	public FfmpegController(File tmpDir, File appRoot) {
		this.tmpDir = tmpDir;
	}

	/**
	 * Makes the video out (its container from its extension) from the images in order, at fps
	 * frames per second, with the audio clip's sound if one is given. One ffmpeg run per image
	 * pads it to the even size an encoder takes, and one more joins them.
	 */
	public void createSlideshowFromImagesAndAudio(ArrayList<Clip> images, Clip audio, Clip out, int fps,
			ShellUtils.ShellCallback callback) throws IOException, InterruptedException {
		File slides = new File(tmpDir, "slideshow");
		slides.mkdirs();
		for (int i = 0; i < images.size(); i++) {
			run(callback, "-i", images.get(i).path, "-vf", "pad=ceil(iw/2)*2:ceil(ih/2)*2",
					new File(slides, String.format("slide_%05d.jpg", i)).getPath());
		}
		List<String> join = new ArrayList<String>(Arrays.asList("-framerate", String.valueOf(fps),
				"-i", new File(slides, "slide_%05d.jpg").getPath()));
		if (audio != null) {
			join.addAll(Arrays.asList("-i", audio.path, "-shortest"));
		}
		join.addAll(Arrays.asList("-pix_fmt", "yuv420p", out.path));
		run(callback, join.toArray(new String[0]));
		for (File slide : slides.listFiles()) {
			slide.delete();
		}
	}

	private void run(ShellUtils.ShellCallback callback, String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-hide_banner"));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line; (line = reader.readLine()) != null;) {
			callback.shellOut(line);
		}
		callback.processComplete(process.waitFor());
	}
}
