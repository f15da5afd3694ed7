package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, with only the members the app calls. It records nothing.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onKillProcess(Context context) {
    }
}
