/*
 * Reports whether the device has an active, connected network, using the application's
 * ConnectivityManager; the request helpers call it before sending anything.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landarex.education.base.BaseAplication;

/**
 * 判断网络状态
 */
public class NetworkStateUtils {

	private static final String logTag = NetworkStateUtils.class.getName();

	/**
	 * 获取当前网络是否为可用状态
	 * 
	 * @return true为可用，false为不可用
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) BaseAplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

}
