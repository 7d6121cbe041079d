package com.landarex.education.model;

/**
 * The session of the signed-in user, held in memory for the whole app. NetworkRequestHelper
 * refills it from the prefs file before each request and LoginActivity sets it after login.
 * Nothing here is ever null: when logged out, userId, userKey, userPhone and state are "" and
 * userType is "0" (ordinary user).
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private boolean login;
    private String userId = "";
    private String userKey = "";
    private String userPhone = "";
    private String state = "";
    private String userType = "0";

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey == null ? "" : userKey;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone == null ? "" : userPhone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state == null ? "" : state;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType == null ? "0" : userType;
    }
}
