// Stand-in for Umeng common's UMConfigure (com.umeng.sdk:common; the real one starts reporting
// to the analytics host): written from this app's callers. It only records the calls.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Record of the calls, for tests: "init &lt;device type&gt; &lt;push secret&gt;", in call order. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, int deviceType, String pushSecret) {
        CALLS.add("init " + deviceType + " " + pushSecret);
    }
}
