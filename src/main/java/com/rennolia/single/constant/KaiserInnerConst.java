/*
 * Builds request URLs by putting either the release host or the debug host in front of an API
 * path, and remembers the last chosen mode for later calls.
 */
package com.rennolia.single.constant;

public class KaiserInnerConst {
    private static boolean isDebug = false;
    public static String URL_HOST = "http://api.example";
    public static String URL_DEBUG_HOST = "http://203.0.113.10:8005";
    public static String URL_INIT = "/api/init";
    public static String URL_ORDER = "/api/order";
    public static String PARAM_CONFIG_FILE = "kaiser/kaiser.json";

    /**
     * Stores the debug flag so later one-argument calls pick the same host; for example
     * getUrl(URL_INIT, true) followed by getUrl(URL_ORDER) puts the debug host before both paths.
     */
    public static String getUrl(String url, boolean debug) {
        isDebug = debug;
        return debug ? URL_DEBUG_HOST + url : URL_HOST + url;
    }

    public static String getUrl(String url) {
        return isDebug ? URL_DEBUG_HOST + url : URL_HOST + url;
    }

    public static class SdkType {
        public static final int SDK_LOGIN = 1;
        public static final int SDK_PAY = 2;
        public static final int SDK_SHARE = 3;
        public static final int SDK_ADS = 4;
    }

    public static class ControlType {
        public static final int THIRD_PAY_CANCEL = 1;
        public static final int THIRD_PAY_OPEN = 2;
        public static final int THIRD_PAY_OTHER = 3;
    }
}
