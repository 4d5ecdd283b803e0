package com.seltatra.screen.locker.theme;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the theme's asset files out to local storage.
 */
public class LocalThemeUtil {

	/**
	 * Copies the asset assetDir/fileName to baseDir/assetDir/fileName, creating the folders it
	 * needs. A failed copy is printed and left partial.
	 */
	public static void copyAssetsFile(Context context, String fileName,
			String assetDir, String baseDir) {
		File dir = new File(baseDir, assetDir);
		dir.mkdirs();
		try (InputStream in = context.getAssets().open(assetDir + "/" + fileName);
				OutputStream out = new FileOutputStream(new File(dir, fileName))) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 only at end of stream. Only count bytes are written, so a short last
			// read adds no stale buffer bytes.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
