package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Plain stand-in for JPush (cn.jpush.android.api, not served): there is no push service here;
 * setAliasAndTags answers success (code 0) with the given alias and tags, on the main thread.
 */
public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
