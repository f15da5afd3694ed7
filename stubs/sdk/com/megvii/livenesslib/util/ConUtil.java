package com.megvii.livenesslib.util;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Megvii liveness helper, with only the member the app calls.
 */
public class ConUtil {

    private static String uuid;

    /**
     * An id of this device for the licence request: random, made once per process.
     */
    public static synchronized String getUUIDString(Context context) {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
