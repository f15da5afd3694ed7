/*
 * Tests the me tab inside MainActivity and the tips web page it opens. Each test signs in a new
 * number, reads the tab's summary, taps rows and checks which screen or dialog follows. The
 * hotline flow depends on whether CALL_PHONE is granted to the application. A stale token and an
 * unreachable base URL cover the summary's refusal and failure toasts. The tips test drives the
 * WebView shadow's history to check what back does.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.QuestionActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardActivity;
import com.ixrovio.universecard.ui.my.coupon.CouponActivity;
import com.ixrovio.universecard.ui.my.message.MessageActivity;
import com.ixrovio.universecard.ui.my.repayment.MyRepaymentActivity;
import com.ixrovio.universecard.ui.my.settings.SettingsActivity;
import com.ixrovio.universecard.ui.my.volueintruction.VolueIntructioActivity;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J24 the me tab (MyFragment2) and J26 the tips page (VolueIntructioActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void meTabShowsTheSummaryOpensEachRowAndCallsTheHotline() throws Exception {
        String mobile = Host.newMobile();
        Steps.signIn(mobile);
        MainActivity main = Steps.meTab();
        View tab = main.findViewById(R.id.main_fragment);
        // Keeps the first three characters and everything from index 9 on, masking the rest:
        // 12345678901 becomes 123******01.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), Host.text(tab, R.id.mine_textview_phone));
        assertEquals("400-000-0000", Host.text(tab, R.id.my_kfrx_number));

        // a new account has neither personal information nor a card: the card list is refused
        Host.click(tab.findViewById(R.id.mine_layout_yhk));
        // With no saved information the card row only shows a toast and starts nothing.
        assertEquals("信息未录入完全", Host.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i.
        int[] rows = {R.id.mine_layout_hk, R.id.mine_layout_yhq, R.id.mine_layout_xx, R.id.mine_layout_wt, R.id.mine_layout_sz};
        Class<?>[] screens = {MyRepaymentActivity.class, CouponActivity.class, MessageActivity.class, QuestionActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Host.click(tab.findViewById(rows[i]));
            Host.next(main, screens[i].asSubclass(Activity.class));
        }

        // With the permission granted, the hotline tap shows the call dialog instead of a
        // permission request, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Host.click(tab.findViewById(R.id.mine_layout_call));
        Dialog call = Host.dialog();
        assertEquals("拨打 400-000-0000", Host.text(call.getWindow().getDecorView(), R.id.bt_queding));
        Host.click(call.findViewById(R.id.bt_queding));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_CALL dials directly, which is why CALL_PHONE must be held.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(call.isShowing());
    }

    @Test
    public void cardRowOpensOnceInformationIsSavedAndTheHotlineAsksForThePermissionFirst() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        // Saved information is what lets the card row open the list here.
        Steps.infoSaved(login);
        MainActivity main = Steps.meTab();
        View tab = main.findViewById(R.id.main_fragment);
        Host.click(tab.findViewById(R.id.mine_layout_yhk));
        assertEquals(BankCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Host.click(tab.findViewById(R.id.mine_layout_call));
        // Without the permission the tap only requests CALL_PHONE and shows no call dialog.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any started intent so the null check after cancelling sees only what the cancel
        // does.
        shadowOf(main).getNextStartedActivity();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Host.click(tab.findViewById(R.id.mine_layout_call));
        Dialog call = Host.dialog();
        Host.click(call.findViewById(R.id.bt_quxiao));
        assertFalse(call.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedOrFailedSummaryShowsWhy() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        // A stale token saved in the shared preferences makes the server refuse the summary with
        // the re-login toast, and the hotline number stays empty.
        login.setToken("stale");
        SharedPreferencesPaser.getInstance(RuntimeEnvironment.getApplication()).setLoginMessage(login);
        MainActivity main = Steps.meTab();
        assertEquals("登录已失效，请重新登录", Host.lastToast());
        assertEquals("", Host.text(main.findViewById(R.id.main_fragment), R.id.my_kfrx_number));

        // The second me tab loads after the base URL points at an unreachable port, so it fails
        // with the connection-error toast.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        Steps.meTab();
        assertEquals("连接服务器异常", Host.lastToast());
        Host.backend();
    }

    @Test
    public void tipsPageLoadsTheAddressTheMeTabHandsIt() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_tv_gonglue));
        VolueIntructioActivity tips = Host.next(main, VolueIntructioActivity.class);
        assertEquals("提额攻略", Host.text(tips.getWindow().getDecorView(), R.id.toolbar_tv_name));
        WebView web = tips.findViewById(R.id.shsbyy_web);
        // The tips URL is the backend's page/guide path with the user id as a query parameter.
        String url = Host.backend().baseUrl() + "page/guide?user_id=" + login.getUserId();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Dialog loading = Host.dialog();
        // Finishing the page load dismisses the loading dialog shown when the page opened.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
        // the back key steps through the page history first; the toolbar back closes the page at once
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#2");
        Host.back(tips);
        // One back press with history steps back once.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(tips.isFinishing());
        Host.click(tips.findViewById(R.id.toolbar_iv_back));
        assertTrue(tips.isFinishing());
        // without history the back key closes it
        Host.click(main.findViewById(R.id.mine_tv_gonglue));
        tips = Host.next(main, VolueIntructioActivity.class);
        Host.back(tips);
        assertTrue(tips.isFinishing());
    }
}
