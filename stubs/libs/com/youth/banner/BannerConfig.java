// Stand-in for Banner (com.youth.banner:banner 1.4.10, not served here): written from this app's callers.
package com.youth.banner;

/** Banner styles. */
public class BannerConfig {
    /** Shows a row of dots, one per image, with the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
