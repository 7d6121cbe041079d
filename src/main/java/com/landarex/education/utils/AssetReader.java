/*
 * Loads a text file from the app's bundled assets through the given context and returns its whole
 * contents as one string.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取本地assets文件
 */
public class AssetReader {

	public String readAssetFile(Context context, String fileName) {
		StringBuilder sb = new StringBuilder();
		BufferedReader bf = null;
		try {
			AssetManager assetManager = context.getAssets();
			bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			String line;
			// Lines are appended with no separators, so "a\nb" comes back as "ab"; after an
			// IOException, whatever was read so far (possibly "") is returned.
			while ((line = bf.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return  sb.toString();

	}
}
