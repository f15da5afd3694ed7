package com.ixrovio.universecard.utils.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the given looper that passes its messages to a ProgressHandler.
 */
public class ResponseHandler extends Handler {

    private ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
