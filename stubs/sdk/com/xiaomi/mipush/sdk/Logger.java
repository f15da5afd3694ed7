package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Stand-in for the Xiaomi push SDK's log hook: keeps the app's logger, to which this stand-in has
 * nothing to report.
 */
public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }
}
