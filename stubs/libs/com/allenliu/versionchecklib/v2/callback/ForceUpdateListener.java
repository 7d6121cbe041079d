// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down an update while this listener is set (a forced update). */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
