package com.landarex.education.utils;

import android.text.TextUtils;

public class UnicodeUtils {

	public static String decodeUnicode(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		char aChar;
		int len = str.length();
		StringBuffer outBuffer = new StringBuffer();
		for (int i = 0; i < len; i++) {
			if (str.charAt(i) == '\\') {
				if (i < len - 5
						&& (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) {
					int start = i + 2;
					int end = i + 6;
					try {
						String name = str.substring(start, end);
						aChar = (char) Integer.parseInt(name, 16);
						outBuffer.append(aChar);
						i += 5;
					} catch (NumberFormatException e) {
						outBuffer.append(str.charAt(i));
					}
				} else {
					outBuffer.append(str.charAt(i));
				}
			} else {
				outBuffer.append(str.charAt(i));
			}
		}
		return outBuffer.toString();
	}

	public static String encodeUnicode(String s) {
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each half of a surrogate pair is escaped on its own: the high half yields a code
			// point of 0x10000 or more, and the low half, read alone, falls in 0xd800–0xdfff.
			int code = s.codePointAt(i);
			boolean flag = isSpecialCodePoint(code);
			if (flag) {
				output.append("\\u");
				output.append(Integer.toHexString(c));
			} else {
				output.append(c);
			}
		}
		return output.toString();

	}

	/**
	 * 判断码点是否需要转义为\\u形式
	 */
	public static boolean isSpecialCodePoint(int code) {
		return (code >= 0x2600 && code <= 0x27BF) || code == 0x303d
				|| code == 0x2049 || code == 0x203c || (code >= 0x2000 && code <= 0x200f)
				|| (code >= 0x2028 && code <= 0x202f) || code == 0x205f
				|| (code >= 0x2065 && code <= 0x206f) || (code >= 0x2100 && code <= 0x214f)
				|| (code >= 0x2300 && code <= 0x23ff) || (code >= 0x2b00 && code <= 0x2bff)
				|| (code >= 0x2900 && code <= 0x297f) || (code >= 0x3200 && code <= 0x32ff)
				|| (code >= 0xd800 && code <= 0xdfff) || (code >= 0xe000 && code <= 0xf8ff)
				|| (code >= 0xfe00 && code <= 0xfe0f) || (code >= 0x10000);
	}

}
