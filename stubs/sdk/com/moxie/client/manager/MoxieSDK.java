package com.moxie.client.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

/**
 * Stand-in for the Moxie data-import SDK, with only the members the app calls. It has no import
 * pages: start reports at once, on the main thread, that the import of the given task finished.
 */
public class MoxieSDK {

    private static final MoxieSDK INSTANCE = new MoxieSDK();

    public static void init(Application application) {
    }

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Reports code 1 (imported) for the param's function, or -1 (not started) when none is set.
     */
    public void start(Activity activity, MxParam param, final MoxieCallBack callBack) {
        final MoxieCallBackData data = new MoxieCallBackData(param.getFunction() == null ? -1 : 1, param.getFunction());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callback(new MoxieContext(), data);
            }
        });
    }

    public void clear() {
    }
}
