package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Xiaomi push SDK, with only the members the app calls. There is no push
 * service here: registering does nothing and subscribed topics are kept in memory.
 */
public class MiPushClient {

    private static final Set<String> topics = new HashSet<>();

    /**
     * Registers the app with its id and key.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /**
     * Subscribes the device to a topic, which the app uses as a tag.
     */
    public static void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }
}
