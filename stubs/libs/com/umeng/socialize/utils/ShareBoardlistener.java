// Stand-in for the Umeng share SDK (not served here): written from this app's
// callers.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    /** share_media is the entry's platform, or null for an added button. */
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
