// Stand-in for the Umeng share SDK (not served here): written from this app's
// callers.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One entry of the share board: a platform, or a button added with ShareAction.addButton. */
public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    /** The platform of a platform entry; null for an added button. */
    public SHARE_MEDIA mPlatform;
}
