package com.ixrovio.universecard.utils.download;

import android.os.Message;

/**
 * Receives the progress that ProgressHelper counts: sendMessage hands a report over (to another
 * thread), handleMessage unpacks it and calls onProgress.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
