/*
 * Drives tab 2 of the launcher, which is reached by a tap and holds two grids: the base
 * verification steps and the third-party items. The tests tap items by position and read the
 * toasts, the started intents and each item's picture URL, whose suffix _0 or _1 tells whether
 * that item is done. Flow moves the user's state on the backend between taps. A result delivered
 * to the launcher, even a cancel, makes it reload the lists.
 */
package com.ixrovio.universecard.ui.authentication;

import static com.ixrovio.universecard.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.borrow.fastborrow.BankCardVerifyActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.BaseInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.ContactsInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.WorkInfoActivity;
import com.ixrovio.universecard.ui.common.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J13: the verification overview in tab 2, and J21's Zhima page started from it. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationFragmentTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /**
     * J13: the items' icons are decoded and shown; each base step opens with from 1; a return reloads the list,
     * which then lets the later steps open.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void baseStepsOpenAndTheListReloads() throws Exception {
        LoginInfo l = Flow.signIn();
        MainActivity main = overview();
        SimpleDraweeView image = Flow.item(main, R.id.rz_jc_gridview, 0).findViewById(R.id.item_image);
        // The icon is decoded only under native graphics, which this test turns on; the wait lasts
        // until the hierarchy holds an image.
        Host.waitFor(() -> image.getHierarchy().hasImage());
        // Position 1 is the second step; before the first step is done, it is refused with a toast
        // and nothing starts.
        tap(main, R.id.rz_jc_gridview, 1);
        assertEquals("请先认证个人信息!", Host.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main, R.id.rz_jc_gridview, 0);
        Intent base = started(main, BaseInfoActivity.class);
        // from is 1 for each base step opened from this overview.
        assertEquals(1, base.getIntExtra("from", -1));
        Flow.personalSaved(l);
        // A cancel result is enough for the overview to reload; the first icon then ends in
        // step0_1.
        shadowOf(main).receiveResult(base, Activity.RESULT_CANCELED, null);
        assertTrue(icon(main, R.id.rz_jc_gridview, 0).endsWith("img/step0_1.png"));
        Class<?>[] steps = {WorkInfoActivity.class, ContactsInfoActivity.class, BankCardVerifyActivity.class,
                OperatorsVerifyActivity.class};
        // Positions 1 to 4 map in order to the four later steps, and each opens with from 1.
        for (int i = 0; i < steps.length; i++) {
            tap(main, R.id.rz_jc_gridview, i + 1);
            assertEquals(1, started(main, steps[i]).getIntExtra("from", -1));
        }
    }

    /** Third-party items: refused before the personal step; Moxie's import reloads the list; the Zhima page's bridge closes it. */
    @Test
    public void thirdPartyItems() throws Exception {
        LoginInfo l = Flow.signIn();
        MainActivity main = overview();
        // The third-party item at position 1 is also refused before the personal step.
        tap(main, R.id.rz_xt_gridview, 1);
        assertEquals("请先认证个人信息!", Host.lastToast());
        Flow.personalSaved(l);
        main = overview();
        Host.backend().passThirdParty(l.getPhone(), "taobao");
        // Passing on the backend alone leaves the icon at _0; the tap at position 1 reloads the
        // list, which then shows _1.
        assertTrue(icon(main, R.id.rz_xt_gridview, 1).endsWith("img/taobao_0.png"));
        tap(main, R.id.rz_xt_gridview, 1);
        assertTrue(icon(main, R.id.rz_xt_gridview, 1).endsWith("img/taobao_1.png"));

        tap(main, R.id.rz_xt_gridview, 0);
        Intent intent = started(main, ZmxyActivity.class);
        ZmxyActivity zmxy = Robolectric.buildActivity(ZmxyActivity.class, intent).setup().get();
        assertEquals("芝麻信用认证", Host.text(zmxy, R.id.toolbar_tv_name));
        WebView web = zmxy.findViewById(R.id.protocol_web);
        // The page URL carries the user id and origin 3 on the backend's base URL.
        assertEquals(Host.backend().baseUrl() + "page/zmxy?user_id=" + l.getUserId() + "&origin=3",
                shadowOf(web).getLastLoadedUrl());
        Host.backend().passThirdParty(l.getPhone(), "zmxy");
        ((ZmxyActivity.JsInteration) shadowOf(web).getJavascriptInterface("android")).shareWX(true);
        assertTrue(zmxy.isFinishing());
        // The launcher gets the page's result as a cancel, which reloads the icon to zmxy_1.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(icon(main, R.id.rz_xt_gridview, 0).endsWith("img/zmxy_1.png"));
    }

    /** Steps passed under audit can no longer be changed; a failed load says so. */
    @Test
    public void lockedUnderAuditAndNoServer() throws Exception {
        LoginInfo l = Flow.signIn();
        // Without auto audit, the approved application stays under audit; finally turns auto audit
        // back on even if the approval fails.
        Host.backend().setAutoAudit(false);
        try {
            Flow.approved(l, "1", "0");
        } finally {
            Host.backend().setAutoAudit(true);
        }
        MainActivity main = overview();
        // All five base steps are disabled, while the first third-party item stays enabled.
        for (int i = 0; i < 5; i++) {
            assertFalse(Flow.item(main, R.id.rz_jc_gridview, i).isEnabled());
        }
        assertTrue(Flow.item(main, R.id.rz_xt_gridview, 0).isEnabled());

        // Port 1 refuses the connection, so loading the overview fails with a toast.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        overview();
        assertEquals("连接服务器异常", Host.lastToast());
        Host.backend();
    }

    /** The launcher switched to tab 2 by a tap. */
    private static MainActivity overview() {
        MainActivity main = Flow.main();
        Host.click(main.findViewById(R.id.main_layout_renzheng));
        return main;
    }

    private static void tap(Activity activity, int grid, int position) {
        Host.click(Flow.item(activity, grid, position));
    }

    /** The picture the item shows (its URL tells the state). */
    private static String icon(Activity activity, int grid, int position) {
        SimpleDraweeView image = Flow.item(activity, grid, position).findViewById(R.id.item_image);
        String controller = String.valueOf(image.getController());
        // The controller's text form is searched for uri=, and the URL runs from there to the next
        // comma; at plus 4 skips the four characters of uri=.
        int at = controller.indexOf("uri=");
        return controller.substring(at + 4, controller.indexOf(',', at));
    }
}
