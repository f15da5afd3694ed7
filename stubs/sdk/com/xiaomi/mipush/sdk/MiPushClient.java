package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Xiaomi push SDK, with only the members the app calls (by the SDK's short
 * names). There is no push service here: registering does nothing and tags are kept in memory.
 */
public class MiPushClient {

    private static final Set<String> tags = new HashSet<>();

    /**
     * Registers the app with its id and key.
     */
    public static void a(Context context, String appId, String appKey) {
    }

    /**
     * Tags the device.
     */
    public static void d(Context context, String tag, String category) {
        tags.add(tag);
    }
}
