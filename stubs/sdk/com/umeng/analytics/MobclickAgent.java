package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, with only the members the app calls (a and b are the
 * SDK's short names of some of them). It records nothing.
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

    public static void a(Context context, String eventId) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void b() {
    }
}
