// Stand-in for the Umeng share SDK (not served here): written from this app's
// callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
