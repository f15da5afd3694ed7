package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK, with only the members the app calls. The app never starts this
 * SDK, so it has no client id; tags given anyway are kept in memory.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Tag[] tags;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null: the device has not registered.
     */
    public String getClientid(Context context) {
        return null;
    }

    public void setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
    }
}
