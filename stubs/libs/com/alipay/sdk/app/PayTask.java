// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android; the real one talks to the
// payment host): written from this app's callers. No payment happens here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status the payment host gives when the user left without paying. */
    private static final String STATUS_UNPAID = "6001";

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * There is no payment host, so every payment ends unpaid (resultStatus 6001) unless a test
     * has set the next answer with {@link #setNextResult(Map)}.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> set = takeNextResult();
        if (set != null) {
            return set;
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", STATUS_UNPAID);
        result.put("memo", "not paid: no payment service");
        result.put("result", "");
        return result;
    }

    /**
     * Test hook, called by tests only (never by the app): the answer of the next payV2 call, used
     * once; after it payV2 answers unpaid again. null clears it.
     */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<String, String>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }
}
