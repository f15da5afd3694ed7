package com.ixrovio.universecard.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** Shared steps of the start, login and page tests: the launcher, the screen a tap opened and keys. */
final class Launcher {

    static final String PASSWORD = "abc12345";

    private Launcher() {
    }

    /** A registered account, logged out again. */
    static LoginInfo account() throws Exception {
        LoginInfo account = Host.signIn(Host.newMobile(), PASSWORD);
        SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).setLoginMessage(new LoginInfo());
        return account;
    }

    static LoginInfo stored() {
        return SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).getLoginMessage();
    }

    static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The intent from started last, which must be of the action (a dial, view or system screen). */
    static Intent started(Activity from, String action) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + action, intent);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The launcher, logged out: a tap on a bottom tab opens the login screen. */
    static LoginActivity login(int tab) {
        MainActivity main = main(null);
        Host.click(main.findViewById(tab));
        LoginActivity login = Host.next(main, LoginActivity.class);
        Host.waitFor(() -> login.loginYzhmGettuwencode.getDrawable() != null);
        return login;
    }
}
