// Stand-in for Umeng analytics' MobclickAgent (com.umeng.sdk:analytics; the real one reports to
// the analytics host): written from this app's callers. It only records the calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    /**
     * Record of the calls, for tests: "onResume &lt;context class&gt;", "onPause &lt;context
     * class&gt;", "setScenarioType &lt;type&gt;", in call order.
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void onResume(Context context) {
        CALLS.add("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        CALLS.add("onPause " + context.getClass().getName());
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        CALLS.add("setScenarioType " + type);
    }
}
