package cn.jpush.android.api;

import java.util.Set;

/**
 * Part of the JPush stand-in (not served): receives the result of setAliasAndTags (0 success).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
