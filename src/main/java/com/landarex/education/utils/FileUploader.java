/*
 * Sends one file as a multipart form POST with OkHttp to the URL stored under "url" in the given
 * map, after a connectivity check. Alongside the file, the form carries a signed token, a
 * timestamp, the user id, the image type and a fixed upload type. The response reaches the
 * caller's callback asynchronously. uploadFile and uploadImage both pass their arguments unchanged
 * to the same routine.
 */
package com.landarex.education.utils;

import android.widget.Toast;

import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传文件/图片到服务器
 */
public class FileUploader {

    private static OkHttpClient client;

    /**
     * 文件上传
     * @param commonParams 公共参数
     * @param strImagePath 文件表单字段名
     */
    public static void uploadFile(HashMap commonParams, String strImagePath, File strImages, String imageType, Callback callback) {
        // 上传文件
        doUpload(commonParams, strImagePath, strImages,imageType, callback);
    }

    /**
     * 图片上传
     * @param commonParams 公共参数
     * @param strImagePath 文件表单字段名
     */
    public static void uploadImage(HashMap commonParams, String strImagePath, File strImages, String imageType, Callback callback) {
        // 上传图片
        doUpload(commonParams, strImagePath, strImages, imageType, callback);
    }

    /**
     * 上传文件/图片
     * @param commonParams 公共参数
     * @param strImagePath 文件表单字段名
     * @param strImages 要上传的文件
     */
    private static void doUpload(HashMap commonParams, String strImagePath, File strImages, String imageType, Callback callback) {

        // 判断网络
        if(!NetworkStateUtils.isNetworkConnected()){
        	// When offline, a long toast is shown and the callback is never invoked, so callers
        	// cannot rely on it for cleanup.
        	Toast.makeText(BaseAplication.getInstance(), "网络连接失败,请检查网络连接", Toast.LENGTH_LONG).show();
        	return;
        }
        // A new client is built on each upload, with 20-second connect, read and write timeouts,
        // and it follows redirects.
        client = new OkHttpClient.Builder().followRedirects(true).connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build();
        try {
            MediaType type = MediaType.parse("image/png");// 文件类型
            MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
            String timestamp = CommonUtils.currentTimestamp();
            // The token is "01" plus the uppercase-hex MD5 of "timestamp&SIGN_KEY&userKey", built
            // from the same timestamp that is sent in the timestamp field.
            build.addFormDataPart("token", "01" + Md5Utils.md5(timestamp + "&" + AppConfig.SIGN_KEY + "&" + UserInfo.getInstance().getUserKey()));
            build.addFormDataPart("timestamp", timestamp);
            build.addFormDataPart("userId", UserInfo.getInstance().getUserId());
            build.addFormDataPart("imageType", imageType);
            build.addFormDataPart("uploadType", "0");
            // The form field name comes from strImagePath; the part's filename is the file's
            // absolute path, and the part is labelled image/png whatever its content.
            build.addFormDataPart(strImagePath, strImages.getAbsolutePath(), RequestBody.create(type, strImages));
            MultipartBody requestBody = build.build();
            // The map must contain "url"; only that entry's string value is used, and no other map
            // entries are sent.
            Request build1 = new Request.Builder().url(commonParams.get("url").toString()).post(requestBody).build();
            client.newCall(build1).enqueue(callback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
