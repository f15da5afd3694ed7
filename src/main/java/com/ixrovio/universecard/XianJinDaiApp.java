/*
 * Application object that, on creation, stores itself in a static field and starts the Fresco,
 * Stetho, push and Moxie SDKs. It chooses Xiaomi push on MIUI devices and JPush everywhere else.
 * It also keeps a LinkedList of activities that screens push with addActivity and that the finish
 * and reset methods close or replace, so this list is state shared by the whole process.
 * getInstance returns the real application only after onCreate has run, and Xiaomi push registers
 * only when the process list shows this is the main process.
 */
package com.ixrovio.universecard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.moxie.client.manager.MoxieSDK;
import com.ixrovio.universecard.utils.CommonUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.LinkedList;
import java.util.List;

public class XianJinDaiApp extends MultiDexApplication {

    /**
     * Assigned in onCreate and read through getInstance.
     */
    public static XianJinDaiApp instance;
    /**
     * Activity stack in insertion order, with the last added entry on top; resetActivityStack
     * replaces the list object, so a caller still holding the result of getActivities keeps the
     * old list.
     */
    private LinkedList<Activity> activities;


    public XianJinDaiApp() {
        if (activities != null) {
            activities.clear();
            activities = null;
        }
        // Gives each instance an empty stack so addActivity has a list to append to.
        activities = new LinkedList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initSdks runs, so from here on getInstance returns this object.
        instance = this;
        initSdks();
    }

    private void initSdks() {
        //初始化图片加载框架Fresco
        Fresco.initialize(this);
        // Enables Stetho dumpapp and WebKit inspector debugging for this process.
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build()
        );

        // MIUI devices get Xiaomi push, and every other device gets JPush with debug logging
        // turned on; the two are never both started.
        if (CommonUtils.isMIUI()) {
            initMiPush();
        } else {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
        MoxieSDK.init(this);
    }

    /**
     * Returns the instance stored by onCreate. When that is still null, it constructs one under a
     * class-level lock, repeating the null check inside the lock so that only one thread
     * constructs it.
     */
    public static XianJinDaiApp getInstance() {
        if (instance == null) {
            synchronized (XianJinDaiApp.class) {
                if (instance == null) {
                    instance = new XianJinDaiApp();
                }
            }
        }
        return instance;
    }

    /**
     * 将Activity压栈
     */
    public void addActivity(Activity activity) {
        if (activities != null) {
            activities.add(activity);
        }
    }

    /**
     * 依次出栈销毁Activity
     */
    public void finishAllActivities() {
        // Calls finish on each non-null entry in insertion order, then empties the list; finish
        // only requests closing, so the activities may still be alive when this returns.
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * 除指定的以外
     */
    public void finishOtherActivities(Activity activity) {
        // The list is emptied afterwards and holds only the kept activity.
        if (activities != null) {
            for (Activity a : activities) {
                // Comparison uses equals, so every occurrence of the kept activity is skipped;
                // after the clear it is added back exactly once, even if it was never in the list
                // or is null.
                if (a != null && !a.equals(activity))
                    a.finish();
            }
            activities.clear();
            activities.add(activity);
        }
    }

    /**
     * 获取activity栈
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }

    /**
     * 移除最后一个activity栈中最后一个activity
     */
    public void removeLastActivity() {
        if (activities != null) {
            // Removes the most recently added entry, whichever activity that is;
            // LinkedList.removeLast throws NoSuchElementException on an empty list.
            activities.removeLast();
        }
    }


    //清空原有的栈
    public void resetActivityStack(Activity activity) {
        // Drops all entries without finishing them, then starts a new list that holds only the
        // given activity.
        if (activities != null) {
            activities.clear();
            activities = null;
        }
        activities = new LinkedList<Activity>();
        activities.add(activity);
    }


    //初始化小米推送
    private void initMiPush() {
        // Only registration depends on the main process check; the logger below is installed in
        // every process.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        Logger.setLogger(this, new LoggerInterface() {

            @Override
            public void log(String message, Throwable throwable) {
                Log.d("aaaaaaaaaaa", message, throwable);
            }

            @Override
            public void log(String message) {
                Log.d("aaaaaaaaaaa", message);
            }

        });


    }

    //判断当前是否为主进程
    private boolean isMainProcess() {
        // True when the running-process list has an entry with this process's pid whose name
        // equals the package name, which Android uses as the default name of an app's main
        // process.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
