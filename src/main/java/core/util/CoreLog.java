package core.util;

import android.util.Log;

/**
 * Debug log of the core library; DEBUG turns it off.
 */
public class CoreLog {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
