package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for the Xiaomi push SDK's logger interface (the SDK's short names).
 */
public interface LoggerInterface {

    void a(String message, Throwable throwable);

    void a(String message);
}
