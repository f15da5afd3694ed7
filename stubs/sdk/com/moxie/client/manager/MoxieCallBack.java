package com.moxie.client.manager;

/**
 * Stand-in for the Moxie SDK's callback: the task's result, and errors (not handled by default).
 */
public abstract class MoxieCallBack {

    public abstract boolean callback(MoxieContext context, MoxieCallBackData data);

    public boolean onError(MoxieContext context, int errorCode, Throwable throwable) {
        return false;
    }
}
