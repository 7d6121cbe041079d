// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Both methods are called on the main thread. */
public interface RequestVersionListener {

    /** Gets the response body; a non-null UIData makes the checker show the update dialog. */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
