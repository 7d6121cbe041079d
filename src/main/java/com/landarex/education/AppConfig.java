package com.landarex.education;

/**
 * Addresses and keys of the backend. The host comes from the setting "education.host" (a system
 * property), which points at this machine's stub server unless it is set otherwise.
 */
public class AppConfig {

    public static final String HOST = System.getProperty("education.host", "http://127.0.0.1:8900");
    /** API root, no trailing slash: every path starts with "/". */
    public static final String API_BASE_URL = HOST + "/api";
    /** Root of the H5 pages. */
    public static final String WEB_BASE_URL = HOST + "/web";
    /** Status of a successful response. */
    public static final String SUCCESS_CODE = "0";
    /** Secret mixed into the request token. */
    public static final String SIGN_KEY = "education-sign-key";
    /** Version sent to the update check. */
    public static final String APP_VERSION = "1.0";
}
