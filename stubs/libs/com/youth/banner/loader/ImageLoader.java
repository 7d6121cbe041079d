// Stand-in for Banner (com.youth.banner:banner 1.4.10, not served here): written from this app's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (whatever object was given to setImages) into its ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
