/*
 * Computes the MD5 digest of a string and renders it as 32 uppercase hex characters; any failure
 * yields null.
 */
package com.landarex.education.utils;

import java.security.MessageDigest;

public class Md5Utils {
	/**
	 * 使用MD5对字符串进行加密操作
	 * 32位加密
	 *
	 * @param strDes
	 *            源字符串
	 * @return MD5加密后的字符串
	 */
	public static final String md5(String strDes) {

		String strMD5 = null;

		try {
			final char hex[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };

			// getBytes uses the platform default charset, so non-ASCII input is hashed in that
			// encoding.
			byte[] bys = strDes.getBytes();

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");

			mdTemp.update(bys);

			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (byte byte0 : md) {
				// The high nibble is written first, then the low one, so byte 0xAB gives 'A','B';
				// the & 0xf after >>> drops the sign bits of negative bytes.
				str[k++] = hex[byte0 >>> 4 & 0xf];
				str[k++] = hex[byte0 & 0xf];
			}

			strMD5 = new String(str);

		} catch (Exception e) {

		}
		return strMD5;
	}
}
