/*
 * Drives the gold-card and the platinum or instalment audit screens under Robolectric. Each test
 * first builds the earlier application state through Flow's service calls. It then reaches the
 * audit screen in one of two ways: by walking the verification chain from the launcher, or by
 * opening the screen directly with a "from" extra. It picks a credit-record answer in the wheel
 * picker and submits. Afterwards it checks some of these: the toast, the button state, the stored
 * push tags, the app's activity list and the status the backend reports. Backend switches are set
 * inline; auto audit is put back in a finally block.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.ui.borrow.Flow.pick;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.entity.JPushTagData;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.authentication.ZmxyActivity;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/** J20 gold-card audit, J21 platinum audit. */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {

    /**
     * Runs Host.backend() before each test, ahead of any sign-in or service call the test makes.
     */
    @Before
    public void setUp() {
        Host.backend();
    }

    /** J20: after the card step (operator passed): the credit record, push tags, submit; then the main screen. */
    @Test
    public void goldCardAudit() throws Exception {
        // Builds the state the card step expects through the services before any screen opens:
        // signed in, a gold application (type "1", months "0"), personal, work and contacts saved,
        // and the card bound.
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        Flow.infoSaved(l);
        Flow.cardBound(l);
        // verifyTo taps the launcher's gold button and then each step's next button until it
        // reaches BankCardVerifyActivity, so the audit screen is reached the way a user reaches
        // it.
        BankCardVerifyActivity card = Flow.verifyTo("1", BankCardVerifyActivity.class);
        click(card, R.id.yhkrzh_bt_tijiao);
        JinkaAuthentication jinka = Host.next(card, JinkaAuthentication.class);
        assertEquals("金卡认证", text(jinka, R.id.toolbar_tv_name));
        assertEquals("请选择", text(jinka, R.id.jkrz_tv_rhzx));
        // Before any answer is chosen, the submit button is disabled.
        assertFalse(jinka.findViewById(R.id.jinka_bt_next).isEnabled());
        click(jinka, R.id.jkrz_layout_rhzx);
        // Wheel index 1; the label shows the chosen answer cut to three characters followed by
        // "...".
        pick(1);
        assertEquals("偶有逾...", text(jinka, R.id.jkrz_tv_rhzx));
        click(jinka, R.id.jinka_bt_next);
        started(jinka, MainActivity.class);
        assertTrue(jinka.isFinishing());
        // With the default manufacturer, the submit stores no phone location in the push tags.
        assertNull(tags().getPhoneLocation());
        // "3" is also the status the platinum and instalment paths below end with.
        assertEquals("3", Flow.status(l));
    }

    /** A refused audit: its reason, the button again, the tags (JPush, or MiPush on MIUI); the saved answer shows on return. */
    @Test
    public void goldCardAuditRefusedThenSavedAnswer() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        Flow.infoSaved(l);
        // Opened directly with from 2 while no card is bound, so the first submit is refused.
        JinkaAuthentication jinka = Flow.open(JinkaAuthentication.class, 2);
        click(jinka, R.id.jkrz_layout_rhzx);
        pick(2);
        click(jinka, R.id.jinka_bt_next);
        assertEquals("请先完成银行卡信息", Host.lastToast());
        // The refusal enables the button again and leaves the screen open.
        assertTrue(jinka.findViewById(R.id.jinka_bt_next).isEnabled());
        assertFalse(jinka.isFinishing());
        assertNull(tags().getPhoneLocation());
        // Once the manufacturer is set, the next submit stores "yys" as the phone location. So
        // what goes into the tags depends on the manufacturer.
        ShadowBuild.setManufacturer("Xiaomi");
        click(jinka, R.id.jinka_bt_next);
        assertEquals("yys", tags().getPhoneLocation());

        Flow.cardBound(l);
        // Auto audit is off only for this one submit. The finally block turns it back on even if
        // the click throws, so the backend is not left with it off.
        Host.backend().setAutoAudit(false);
        try {
            click(jinka, R.id.jinka_bt_next);
        } finally {
            Host.backend().setAutoAudit(true);
        }
        // After the rejection a new application is made. The reopened screen then shows the answer
        // saved by the earlier submit (index 2 picked above) and an enabled button.
        Host.backend().rejectAudit(l.getPhone(), "资料不全");
        Flow.applied(l, "1", "0");
        jinka = Flow.open(JinkaAuthentication.class, 2);
        assertEquals("发生过...", text(jinka, R.id.jkrz_tv_rhzx));
        assertTrue(jinka.findViewById(R.id.jinka_bt_next).isEnabled());
    }

    /** J21: after the card step: a third-party check by Moxie's stand-in, the credit record, submit; then the main screen. */
    @Test
    public void platinumAudit() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "2", "0");
        Flow.infoSaved(l);
        Flow.cardBound(l);
        // Apply type "2" makes verifyTo start from the platinum button instead of the gold one.
        BankCardVerifyActivity card = Flow.verifyTo("2", BankCardVerifyActivity.class);
        click(card, R.id.yhkrzh_bt_tijiao);
        BaiJinkaAuthentication baijinka = Host.next(card, BaiJinkaAuthentication.class);
        assertEquals("白金卡其他认证", text(baijinka, R.id.toolbar_tv_name));
        // Before the third-party check is passed, the submit button is disabled.
        assertFalse(baijinka.findViewById(R.id.gzxx_bt_next).isEnabled());
        Host.backend().passThirdParty(l.getPhone(), "jingdong");
        // The check is passed at the backend first. Item 2 is then tapped, after which the button
        // is enabled.
        tap(baijinka, 2);
        assertTrue(baijinka.findViewById(R.id.gzxx_bt_next).isEnabled());
        click(baijinka, R.id.gzxx_bt_next);
        // With the third-party check done but no answer chosen, the submit only shows a toast.
        assertEquals("请先选择您近6个月人行征信逾期情况", Host.lastToast());
        click(baijinka, R.id.bjkrz_layout_rhzx);
        pick(0);
        assertEquals("从未逾...", text(baijinka, R.id.bjkrz_tv_rhzx));
        // A copy taken before the submit. The equality check afterwards shows the submit leaves
        // the app's activity list unchanged.
        List<Activity> listed = new ArrayList<>(XianJinDaiApp.getInstance().getActivities());
        click(baijinka, R.id.gzxx_bt_next);
        started(baijinka, MainActivity.class);
        assertTrue(baijinka.isFinishing());
        assertEquals(listed, XianJinDaiApp.getInstance().getActivities());
        assertEquals("3", Flow.status(l));
    }

    /**
     * The Zhima item opens its page; its return reloads the list; without any third-party check the audit is refused;
     * with an empty activity list the audit still opens the main screen.
     */
    @Test
    public void zhimaPageAndAuditRefused() throws Exception {
        LoginInfo l = Flow.signIn();
        // An instalment application: type "3" with months "2". Opened with from 4, the screen
        // shows the instalment title.
        Flow.applied(l, "3", "2");
        Flow.infoSaved(l);
        Flow.cardBound(l);
        BaiJinkaAuthentication baijinka = Flow.open(BaiJinkaAuthentication.class, 4);
        assertEquals("分期卡其他认证", text(baijinka, R.id.toolbar_tv_name));
        click(baijinka, R.id.bjkrz_layout_rhzx);
        pick(0);
        click(baijinka, R.id.gzxx_bt_next);
        // A submit with an answer but no credit check done is refused, and the button is enabled
        // again.
        assertEquals("请至少完成一项信用认证", Host.lastToast());
        assertTrue(baijinka.findViewById(R.id.gzxx_bt_next).isEnabled());

        // Item 0 starts ZmxyActivity. Its url is built from the backend's base url plus the user
        // id.
        tap(baijinka, 0);
        Intent zmxy = started(baijinka, ZmxyActivity.class);
        assertEquals("芝麻信用认证", zmxy.getStringExtra("name"));
        assertEquals(Host.backend().baseUrl() + "page/zmxy?user_id=" + l.getUserId(), zmxy.getStringExtra("url"));
        // The check is passed before the result comes back. Even a cancelled result makes the
        // screen reload, and afterwards the button is enabled.
        Host.backend().passThirdParty(l.getPhone(), "zmxy");
        shadowOf(baijinka).receiveResult(zmxy, Activity.RESULT_CANCELED, null);
        assertTrue(baijinka.findViewById(R.id.gzxx_bt_next).isEnabled());
        click(baijinka, R.id.bjkrz_layout_rhzx);
        pick(0);
        // With the app's activity list emptied, the submit still opens the main screen.
        XianJinDaiApp.getInstance().getActivities().clear();
        click(baijinka, R.id.gzxx_bt_next);
        started(baijinka, MainActivity.class);
        assertEquals("3", Flow.status(l));
    }

    /** The push tags as stored for the next submit. */
    private static JPushTagData tags() {
        // Read from shared preferences on each call, so it shows whatever the last submit stored.
        return SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).getJPushTagData();
    }

    /**
     * Flow.item lays the recycler out at 1080 px wide so the view holder at position exists before
     * it is tapped.
     */
    private static void tap(Activity activity, int position) {
        Host.click(Flow.item(activity, R.id.baijinka_recycler, position));
    }
}
