// Stand-in for Banner (com.youth.banner:banner 1.4.10, not served here): written from this app's callers.
package com.youth.banner.listener;

/** Told which image (its index in the list given to setImages) was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
