package com.seltatra.screen.locker.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the theme's images from local storage.
 */
public class BitmapUtils {

	/**
	 * Decodes the image file at path. Throws when the file is missing or cannot be opened.
	 */
	public static Bitmap getBitmapFromPath(String path) throws IOException {
		try (InputStream in = new FileInputStream(path)) {
			// decodeStream returns null, not an exception, when the file opens but is not a
			// decodable image.
			return BitmapFactory.decodeStream(in);
		}
	}
}
