/*
 * Each test opens a page screen, either from the launcher's borrow tab or by building the activity
 * with intent extras. It then checks the address loaded, the loading dialog closed by
 * onPageFinished, tel: links sent out as VIEW intents through Launcher.started, and the back key
 * through assertBackWalksHistory. The protocol test also checks the address and title for each
 * switch value, the download listener and the JavaScript bridge; the FAQ test covers the file
 * picker.
 */
package com.ixrovio.universecard.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * J8 pages: the FAQ page (QuestionActivity), the protocol pages (ProtocolActivity) and the message page
 * (WebActivity). Robolectric's WebView loads nothing: the tests read the address it was given, play its
 * page callbacks and fill its history by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Back steps through the page history first; without history it closes the screen. */
    private static void assertBackWalksHistory(Activity activity, WebView view) {
        ShadowWebView web = shadowOf(view);
        // Two history entries give one step back: the first press calls goBack and keeps the
        // screen, the second finds no history, leaves the count at 1 and finishes.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(web.getLastLoadedUrl() + "#2");
        Host.back(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        Host.back(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faqFromTheBorrowTabLoadsItsPageAndBackWalksItsHistory() {
        // Page addresses are built from the backend's base URL.
        String base = Host.backend().baseUrl();
        MainActivity main = Launcher.main(null);
        // The question button on the borrow tab opens the FAQ screen.
        Host.click(main.findViewById(R.id.borrow_bt_wenhao));
        QuestionActivity faq = Host.next(main, QuestionActivity.class);
        assertEquals("常见问题", faq.toolbarTvName.getText().toString());
        ShadowWebView web = shadowOf(faq.yiwenWeb);
        assertEquals(base + "mobile/index.php/login/qa_show_qi", web.getLastLoadedUrl());
        // A loading dialog is shown while the page loads and closes in onPageFinished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        web.getWebViewClient().onPageFinished(faq.yiwenWeb, web.getLastLoadedUrl());
        assertFalse(loading.isShowing());
        // A link on the same site is not overridden and shows the loading dialog again.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(faq.yiwenWeb, base + "page/guide"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A tel: link is overridden and handed out as a VIEW intent with the same URI.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(faq.yiwenWeb, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), Launcher.started(faq, Intent.ACTION_VIEW).getData());

        // a file field in the page opens the picker (its answer needs a WebView provider, which Robolectric lacks)
        ValueCallback<Uri[]> callback = value -> { };
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        // Only createIntent carries data here; the other parameters return fixed empty values.
        assertTrue(web.getWebChromeClient().onShowFileChooser(faq.yiwenWeb, callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[0];
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return pick;
            }
        }));
        // The picker is started for result with request code 100.
        assertEquals(100, shadowOf(faq).getNextStartedActivityForResult().requestCode);
        assertBackWalksHistory(faq, faq.yiwenWeb);
    }

    @Test
    public void protocolPageFollowsItsSwitchAndItsPageCanCloseIt() throws Exception {
        String base = Host.backend().baseUrl();
        LoginInfo account = Host.signIn(Host.newMobile(), Launcher.PASSWORD);
        // Most protocol addresses sit under app/index.php and carry the user's id.
        String app = base + "app/index.php/";
        String user = "?user_id=" + account.getUserId();
        // Each row is switch, expected address, expected title: 2 and 100 give the loan agreement,
        // 3 and 101 the withholding one, and only switch 4 omits the user id.
        Object[][] pages = {{1, app + "apply/auth_ptotocol" + user, "征信及信息披露授权书"},
                {2, app + "cash/jiekuan_procotol" + user, "借款协议"}, {100, app + "cash/jiekuan_procotol" + user, "借款协议"},
                {3, app + "cash/daikou_procotol" + user, "委托代扣款授权书"}, {101, app + "cash/daikou_procotol" + user, "委托代扣款授权书"},
                {4, app + "login/reg_protocol", "注册协议"}, {5, app + "cash/qianzhang_procotol" + user, "电子签章授权委托书"},
                {6, app + "apply/mobile_empower" + user, "手机运营商信息授权书"}, {7, app + "Login/alipay", "芝麻服务协议及授权条款"},
                {102, base + "mobile/index.php/cash/manage" + user + "&origin=3", "信用咨询及管理服务协议"},
                {0, base + "page/activity?id=1&origin=3", "活动"}};
        ProtocolActivity protocol = null;
        for (Object[] page : pages) {
            // Every screen gets the same name and url extras; only switch 0 shows them, as the
            // activity title with origin=3 appended to the url.
            Intent intent = new Intent().putExtra("switch", (int) page[0]).putExtra("name", "活动").putExtra("url", base + "page/activity?id=1");
            protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
            assertEquals(page[2], protocol.toolbarTvName.getText().toString());
            assertEquals(page[2] + "", page[1], shadowOf(protocol.protocolWeb).getLastLoadedUrl());
        }

        // The screen left from the loop is the switch 0 page.
        ShadowWebView web = shadowOf(protocol.protocolWeb);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(protocol.protocolWeb, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), Launcher.started(protocol, Intent.ACTION_VIEW).getData());
        // A download started in the page is handed out as a VIEW of the file's address.
        web.getDownloadListener().onDownloadStart(base + "apk/a.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(Uri.parse(base + "apk/a.apk"), Launcher.started(protocol, Intent.ACTION_VIEW).getData());
        // The page's JavaScript reaches the screen through the interface named android.
        ProtocolActivity.JsInteration bridge = (ProtocolActivity.JsInteration) web.getJavascriptInterface("android");
        bridge.shareWX(false);
        assertFalse(protocol.isFinishing());
        // shareWX(true) closes the screen; false keeps it open.
        bridge.shareWX(true);
        assertTrue(protocol.isFinishing());
        // A new screen is needed for the back test because the previous one has finished.
        ProtocolActivity other = Robolectric.buildActivity(ProtocolActivity.class, new Intent().putExtra("switch", 4)).setup().get();
        assertBackWalksHistory(other, other.protocolWeb);
    }

    @Test
    public void messagePageLoadsItsUrlTakesThePageTitleAndBackWalksItsHistory() {
        String url = Host.backend().baseUrl() + "page/guide";
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        ShadowWebView web = shadowOf(page.protocolWeb);
        // The message screen loads the url extra as given.
        assertEquals(url, web.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        web.getWebViewClient().onPageFinished(page.protocolWeb, url);
        assertFalse(loading.isShowing());
        // The toolbar takes the view's title once the page has finished.
        assertEquals(page.protocolWeb.getTitle(), page.toolbarTvName.getText().toString());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.protocolWeb, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), Launcher.started(page, Intent.ACTION_VIEW).getData());
        assertBackWalksHistory(page, page.protocolWeb);
    }
}
