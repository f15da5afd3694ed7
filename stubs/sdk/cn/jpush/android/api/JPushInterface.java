package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK, with only the members the app calls. There is no push service here:
 * the tags are kept in memory and every call succeeds.
 */
public class JPushInterface {

    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Keeps the tags and answers code 0, which means they are set.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags = new HashSet<>(tags);
        callback.gotResult(0, null, JPushInterface.tags);
    }
}
