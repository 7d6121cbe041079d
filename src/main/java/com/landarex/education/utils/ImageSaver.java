/*
 * Writes a bitmap as a JPEG at quality 60 into an "education" folder on external storage, named
 * after the current time in milliseconds. It then broadcasts a media-scan request so the gallery
 * picks the file up. Returns true only when the file opened and compression reported success.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class ImageSaver {

	public static boolean saveBitmapToGallery(Context context ,Bitmap bitmap) {
		boolean bool = false;
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "education";
		File appDir = new File(path);
		if (!appDir.exists()) {
			// The result of mkdir is ignored; if the folder cannot be made, opening the stream
			// fails with an IOException and false is returned.
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			boolean compress;
			try {
				compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			// 通知图库更新
			Uri data = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
			context.sendBroadcast(intent);
			if (compress) {
				bool = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bool;
	}
}
