// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** Starts describing a version request; nothing is sent before DownloadBuilder.excuteMission. */
    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }
}
