/*
 * Builds web page addresses by joining WEB_BASE_URL, a page path, the current user's id from the
 * UserInfo singleton and, for some pages, a partner or post id. Values are concatenated as they
 * are, without URL encoding, so an id that holds characters such as & or spaces passes through
 * unchanged.
 */
package com.landarex.education.utils.share;

import com.landarex.education.AppConfig;
import com.landarex.education.model.UserInfo;

public class UrlBuilder {
    public static String variableDetailUrl(String partnerId) {
        return AppConfig.WEB_BASE_URL + "/variable/detail?userId=" + UserInfo.getInstance().getUserId() + "&partnerId=" + partnerId;
    }

    public static String articleDetailUrl(String postId) {
        return AppConfig.WEB_BASE_URL + "/article/detail?userId=" + UserInfo.getInstance().getUserId() + "&postId=" + postId;
    }

    public static String curriculaVariableUrl() {
        // The partnerType parameter is always fixed to -1 here.
        return AppConfig.WEB_BASE_URL + "/curricula/variable?userId=" + UserInfo.getInstance().getUserId() + "&partnerType=" + "-1";
    }

    public static String inviteRegisterUrl() {
        return AppConfig.WEB_BASE_URL + "/invite/register?userId=" + UserInfo.getInstance().getUserId();
    }

    public static String collectUrl(String partnerId) {
        return AppConfig.WEB_BASE_URL + "/messge/collect?userId=" + UserInfo.getInstance().getUserId() + "&partnerId=" + partnerId;
    }
}
