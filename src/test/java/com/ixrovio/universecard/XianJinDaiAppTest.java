/*
 * Builds the launcher twice against the test backend. Without a stored login, it shows the borrow
 * tab and starts nothing. With a stored login that has a user id but no token, the next launch
 * starts the login screen for a result and empties the stored user id.
 */
package com.ixrovio.universecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.BorrowFragment2;
import com.ixrovio.universecard.ui.common.LoginActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J1: the application's start and the launcher. */
@RunWith(RobolectricTestRunner.class)
public class XianJinDaiAppTest {

    @Test
    public void startOpensTheBorrowTabAndSendsALoginWithoutTokenToLogin() {
        Host.backend();
        // The application's static instance is the one Robolectric created for this test.
        assertSame(RuntimeEnvironment.getApplication(), XianJinDaiApp.getInstance());
        assertTrue(Fresco.hasBeenInitialized());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The borrow tab is the first page, and its bottom label carries the selected color.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof BorrowFragment2);
        assertEquals(main.getResources().getColor(R.color.main_bottom_select),
                ((TextView) main.findViewById(R.id.main_tv_jiekuan)).getCurrentTextColor());
        assertNull(shadowOf(main).getNextStartedActivity());

        SharedPreferencesPaser prefs = SharedPreferencesPaser.getInstance(main);
        // The login gets a user id and a phone but no token.
        LoginInfo stale = new LoginInfo();
        stale.setUserId("1");
        stale.setPhone(Host.newMobile());
        prefs.setLoginMessage(stale);
        // A second launch is needed, because the first was built before the login was stored.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 20001 is the request code the launcher passes with the login intent.
        assertEquals(20001, login.requestCode);
        assertEquals("", SharedPreferencesPaser.getInstance(again).getLoginMessage().getUserId());
    }
}
