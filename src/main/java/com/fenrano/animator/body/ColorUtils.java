package com.fenrano.animator.body;

import android.graphics.Color;

/**
 * Colours drawn against a stick or background colour, chosen so that they stay visible on it.
 */
public class ColorUtils {

	/**
	 * The inverted colour with the alpha kept. Where the inverse is about as light as the colour
	 * itself (mid greys), black or white is given instead, so text in it reads.
	 */
	public static int getComplimentColor(int color) {
		int compliment = color ^ 0x00FFFFFF;
		if (Math.abs(lightness(compliment) - lightness(color)) < 64) {
			compliment = lightness(color) < 128 ? Color.WHITE : Color.BLACK;
		}
		return (color & 0xFF000000) | (compliment & 0x00FFFFFF);
	}

	/**
	 * Joint handles are blue, or green on a stick that is itself blue.
	 */
	public static int getBlueColor(int stickColor) {
		return isNear(stickColor, Color.BLUE) ? Color.GREEN : Color.BLUE;
	}

	/**
	 * The moving point is red, or green on a stick that is itself red.
	 */
	public static int getRedColor(int stickColor) {
		return isNear(stickColor, Color.RED) ? Color.GREEN : Color.RED;
	}

	private static boolean isNear(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b)) < 128;
	}

	private static int lightness(int color) {
		return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
	}
}
