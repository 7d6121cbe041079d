/*
 * Sends form POST requests through OkHttpUtils to the URL stored under the map's "url" key. Each
 * request is signed with a token and timestamp, and the shared progress dialog can optionally be
 * shown. Before signing, the login state is reloaded from shared preferences into the UserInfo
 * singleton, which decides between a user-keyed token and a plain one. Results and errors reach
 * the caller's ResponseCallback with the request id after the dialog is dismissed. A response
 * whose status is "40001" also opens the login screen.
 */
package com.landarex.education.utils;

import android.content.Intent;
import android.widget.Toast;

import com.landarex.education.AppConfig;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一网络请求封装
 */
public class NetworkRequestHelper {

    /**
     * Set on every request before it is read, so no value carries over from earlier calls.
     */
    private static boolean needUserKey = false;

    /**
     * Shows the shared progress dialog for the request's duration; requestSilently below does the
     * same work without it.
     */
    public static void request(HashMap commonParems, int postFlag, ResponseCallback callback) {
        requestInternal(commonParems, postFlag, callback, true);
    }

    public static void requestSilently(HashMap commonParems, int postFlag, ResponseCallback callback) {
        requestInternal(commonParems, postFlag, callback, false);
    }

    /**
     * 发送请求
     * @param commonParems 公共参数
     * @param postFlag 请求标识
     * @param callback 回调接口
     */
    private static void requestInternal(HashMap commonParems, int postFlag, ResponseCallback callback, boolean showProgress) {
        if (showProgress) {
            DialogUtils.showProcessDialog();
        }
        // 判断网络
        if (!NetworkStateUtils.isNetworkConnected()) {
            // When offline, the dialog shown above is closed, a toast appears, and no callback
            // method runs.
            if (showProgress) {
                DialogUtils.dismissProcessDialog();
            }
            Toast.makeText(BaseAplication.getInstance(), "网络连接失败,请检查网络连接", Toast.LENGTH_LONG).show();
            return;
        }
        // 默认情况下需要检验userKey
        if (!CommonUtils.isEmptyOrNullString(commonParems.get("isNeedWithUserKey"))) {
            needUserKey = false;
        } else {
            needUserKey = true;
        }
        // 检查登录状态
        restoreLoginState();
        // token与timestamp用同一时间戳
        String timestamp = CommonUtils.currentTimestamp();
        // 当前用户已登陆并且需要验证userKey
        if (UserInfo.getInstance().isLogin() && needUserKey) {
            // 对共同参数进行处理
            commonParems.put("token", "01" + Md5Utils.md5(timestamp + "&" + AppConfig.SIGN_KEY + "&" + UserInfo.getInstance().getUserKey()));
            commonParems.put("timestamp", timestamp);
            commonParems.put("userId", UserInfo.getInstance().getUserId());
            needUserKey = false;
        } else {
            // 对共同参数进行处理
            commonParems.put("token", "01" + Md5Utils.md5(timestamp + "&" + AppConfig.SIGN_KEY));
            commonParems.put("timestamp", timestamp);
            // With the plain token, userId is still sent if one is stored; a logged-out user,
            // whose id restoreLoginState sets to "", sends none.
            if( !CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
                commonParems.put("userId", UserInfo.getInstance().getUserId());
            }
        }
        // 发送请求
        OkHttpUtils.post()
                .id(postFlag) // 请求标识
                .url(commonParems.get("url").toString())// 请求地址
                .params(commonParems)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (showProgress) {
                            DialogUtils.dismissProcessDialog();
                        }
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (showProgress) {
                            DialogUtils.dismissProcessDialog();
                        }
                        // The caller's onSuccess runs before the status check, so it also receives
                        // 40001 responses; a body that is not a JSON object is only logged.
                        callback.onSuccess(response, id);
                        // status为40001时跳转到登录界面
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            if (status.equals("40001")) {
                                BaseAplication.getInstance().getCurrentActivity().startActivity(new Intent(BaseAplication.getInstance().getCurrentActivity(), LoginActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float v, long l, int id) {
                        super.inProgress(v, l, id);
                        callback.onProgress(v, l, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        callback.onBefore(request, id);
                    }
                });

    }

    /**
     * When "islogin" in the "local_shared_file" preferences is the string "true", copies the
     * stored id, key, phone, state and type into UserInfo. Otherwise it marks the user as logged
     * out, with an empty id and user type "0", and leaves key, phone and state as they were.
     */
    public static void restoreLoginState() {
        if ("true".equals(SharedPrefsHelper.getInstance().getString("local_shared_file", "islogin", "false"))) {
            UserInfo.getInstance().setLogin(true);
            UserInfo.getInstance().setUserId(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_id", ""));
            UserInfo.getInstance().setUserKey(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_key", ""));
            UserInfo.getInstance().setUserPhone(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_phone", ""));
            UserInfo.getInstance().setState(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_state", ""));
            UserInfo.getInstance().setUserType(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_type", ""));
        }else{
            UserInfo.getInstance().setLogin(false);
            UserInfo.getInstance().setUserId("");
            UserInfo.getInstance().setUserType("0");
        }
    }

    // okhttp发送请求的回调接口
    public interface ResponseCallback {

        void onSuccess(String result, int flag);

        void onError(Call call, Exception e, int id);

        void onBefore(Request request, int id);

        void onProgress(float v, long l, int id);

    }

}
