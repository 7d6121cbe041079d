// Stand-in for the Umeng share SDK (not served here): written from this app's
// callers.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: from a URL or from a drawable resource. */
public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String getUrl() {
        return url;
    }

    /** The drawable resource id, or 0 for a URL image. */
    public int getResId() {
        return resId;
    }
}
