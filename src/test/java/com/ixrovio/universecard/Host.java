package com.ixrovio.universecard;

import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageInfoWithPass;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.Md5Utils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrovio.universecard.view.MyToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The host's part for the tests: the backend replacement in-process (the app's base-URL setting points at
 * it), RxJava's io and main-thread schedulers on the calling thread, and accounts made through the app's
 * own services.
 */
public final class Host {

    private static BackendServer backend;
    private static int users;

    private Host() {
    }

    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("universecard.base.url", backend.baseUrl());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        return backend;
    }

    /** A mobile number no test has used in this run. */
    public static String newMobile() {
        return String.format("1390%03d%04d", System.nanoTime() % 1000, ++users);
    }

    /** Registers the mobile with the password through the app's services and stores the login as the app does. */
    public static LoginInfo signIn(String mobile, String password) throws Exception {
        BackendServer server = backend();
        String blackBox = "box-" + mobile;
        RetrofitHelper.registerService().createImgCode(blackBox).execute().body().close();
        RetrofitHelper.loginService().sendRegisterCode(mobile, blackBox, "3", server.captchaText(blackBox))
                .toBlocking().single();
        MessageInfoWithPass registered = RetrofitHelper.registerService()
                .register(mobile, server.lastSmsCode(mobile), Md5Utils.encryptedByMd5(password), 3, "official")
                .toBlocking().single();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId(registered.getData().getUser_id());
        loginInfo.setPhone(mobile);
        loginInfo.setToken(Md5Utils.encryptedByMd5(mobile));
        SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).setLoginMessage(loginInfo);
        return loginInfo;
    }

    /** Taps the view and runs what the tap posted (ButterKnife re-enables its clicks through the main looper). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses and releases the back key on the activity. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the main looper until done holds (answers of enqueued calls reach it from OkHttp's threads). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the page at url, as the server hands it out. */
    public static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text of the newest toast the app showed (CommonUtils.showMyToast), or null. */
    public static String lastToast() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MyToast) {
                return ((TextView) shown.get(i).findViewById(R.id.mytoast_text)).getText().toString();
            }
        }
        return null;
    }

    /** The intent from started last, which must open cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that from started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, started(from, cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The newest dialog, which must be showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals("dialog showing", true, dialog.isShowing());
        return dialog;
    }

    /** The first view under root whose text is text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
