package cn.tongdun.android.shell;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Tongdun device-fingerprint SDK, with only the member the app calls.
 */
public class FMAgent {

    private static String blackBox;

    /**
     * The device fingerprint: a random id made on the first call and kept while the process lives.
     */
    public static synchronized String onEvent(Context context) {
        if (blackBox == null) {
            blackBox = UUID.randomUUID().toString().replace("-", "");
        }
        return blackBox;
    }
}
