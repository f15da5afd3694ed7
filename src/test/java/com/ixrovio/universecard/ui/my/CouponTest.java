/*
 * Exercises the coupon list and its rules page against coupons added on the backend. The first
 * test checks the coupon row and the rules page, which loads a fixed path and exposes a JavaScript
 * bridge named android. The bridge's shareDetails argument decides whether that page closes.
 * Tapping a coupon returns to the main screen. The second test covers the empty list, a failed
 * load shown as an error panel, and a retry that picks up a coupon added in the meantime.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.my.coupon.CouponActivity;
import com.ixrovio.universecard.ui.my.coupon.UseRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28 coupons: list, empty state, retry, rules page and its JS bridge, item back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void couponsListedRulesPageAndItemLeadBackToTheMainScreen() throws Exception {
        String mobile = Host.newMobile();
        Steps.signIn(mobile);
        // The amount string 20 is expected to show as ¥20.00 in the row.
        Host.backend().addCoupon(mobile, "还款抵扣券", "20", 30);
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_layout_yhq));
        CouponActivity coupons = Host.next(main, CouponActivity.class);
        ListView list = coupons.findViewById(R.id.yhq_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = Steps.row(list, 0);
        assertEquals("¥20.00", Host.text(row, R.id.yhq_item_tv_amount));
        assertEquals("还款抵扣券", Host.text(row, R.id.yhq_item_tv_title));
        assertEquals(View.GONE, coupons.findViewById(R.id.yhq_iv_nodata).getVisibility());

        Host.click(coupons.findViewById(R.id.yhq_title_sygz));
        UseRuleActivity rules = Host.next(coupons, UseRuleActivity.class);
        WebView web = rules.findViewById(R.id.sygz_web);
        // The URL is checked by suffix only, so the backend's base address does not matter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("app/index.php/coupon_v3/details?type=android"));
        // The loaded page is expected to call the same bridge method with true from a click
        // handler.
        assertTrue(Host.page(shadowOf(web).getLastLoadedUrl()).contains("onclick=\"android.shareDetails(true)\""));
        UseRuleActivity.JsInteration bridge = (UseRuleActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");
        // false leaves the rules page open; true finishes it and starts the main screen.
        bridge.shareDetails(false);
        assertFalse(rules.isFinishing());
        bridge.shareDetails(true);
        assertTrue(rules.isFinishing());
        Host.next(rules, MainActivity.class);

        Steps.clickItem(list, 0);
        assertTrue(coupons.isFinishing());
        Host.next(coupons, MainActivity.class);
    }

    @Test
    public void noCouponsShowTheEmptyImageAndAFailedLoadIsRetried() throws Exception {
        String mobile = Host.newMobile();
        Steps.signIn(mobile);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.yhq_iv_nodata).getVisibility());
        assertEquals(View.GONE, coupons.findViewById(R.id.yhq_listview).getVisibility());
        // With no coupons the rules link is hidden as well; it shows again after the retry below.
        assertEquals(View.GONE, coupons.findViewById(R.id.yhq_title_sygz).getVisibility());

        // Port 1 on localhost is unreachable, so this second screen's load fails.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals("连接服务器异常", Host.lastToast());
        assertEquals(View.GONE, coupons.findViewById(R.id.yhq_scroll).getVisibility());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.yhq_layout_error).getVisibility());
        // Added while the error panel shows, so the retry is expected to find exactly this one
        // coupon.
        Host.backend().addCoupon(mobile, "新客券", "10", 7);
        Host.click(coupons.findViewById(R.id.yhq_bt_error));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.yhq_scroll).getVisibility());
        assertEquals(View.GONE, coupons.findViewById(R.id.yhq_layout_error).getVisibility());
        assertEquals(1, ((ListView) coupons.findViewById(R.id.yhq_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.yhq_title_sygz).getVisibility());

        Host.click(coupons.findViewById(R.id.toolbar_iv_back));
        assertTrue(coupons.isFinishing());
        // Back finishes the screen and starts no other.
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }
}
