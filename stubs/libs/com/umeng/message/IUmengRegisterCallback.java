// Stand-in for Umeng push (com.umeng.sdk:push; the real one talks to the push host): written from
// this app's callers.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
