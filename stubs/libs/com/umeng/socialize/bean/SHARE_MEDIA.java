// Stand-in for the Umeng share SDK (not served here): written from this app's
// callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间");

    /** The platform's name on the share board. */
    public final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }
}
