/*
 * Covers the repayment screens reached from the me tab and the borrow home. These are the bill
 * summary with its instalment list, the rules for which instalments are chosen, the repay form
 * with card, SMS code and coupon, instalment details with the contract popup, the bill history and
 * the repayment plan. Each test signs in a new number and sets up a loan through Steps, then reads
 * screen text and adapter items. Chosen plan ids travel to the repay form in the repayIds
 * string-list extra. One test shifts the backend clock 40 days and undoes it in a finally block.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.WdhkInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.ui.my.borrow.RepaymentPlanActivity;
import com.ixrovio.universecard.ui.my.repayment.MyRepaymentActivity;
import com.ixrovio.universecard.ui.my.repayment.StagingDetailsActivity;
import com.ixrovio.universecard.ui.my.repayment.VerifyRepaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** J30 my repayment (states, selection, pay, details, history, call) and J31 the repayment plan. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

    @Test
    public void payTheBillFromTheMeTabThenItIsRepaid() throws Exception {
        String mobile = Host.newMobile();
        LoginInfo login = Steps.signIn(mobile);
        Steps.repaying(login, "1", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_layout_hk));
        MyRepaymentActivity repay = Host.next(main, MyRepaymentActivity.class);
        View screen = repay.getWindow().getDecorView();
        // The status line shows the amount due, 2034.00, with the 元 unit.
        assertEquals("2034.00元", Host.text(screen, R.id.wdhk_tv_status));
        ListView plans = repay.findViewById(R.id.wdhk_listview);
        assertEquals(1, plans.getAdapter().getCount());
        assertEquals("第1期", Host.text(Steps.row(plans, 0), R.id.wdhk_item_qishu));
        assertTrue(repay.findViewById(R.id.wdhk_bt_huankuan).isEnabled());

        Host.click(repay.findViewById(R.id.wdhk_bt_huankuan));
        VerifyRepaymentActivity verify = Host.next(repay, VerifyRepaymentActivity.class);
        View form = verify.getWindow().getDecorView();
        // The form opens on a card whose number ends in 5678.
        assertEquals("招商银行", Host.text(form, R.id.qrhkxx_tv_yhkname));
        assertEquals("尾号5678", Host.text(form, R.id.qrhkxx_tv_kahao));
        assertEquals("实际还款金额2034.00元", Host.text(form, R.id.qrhkxx_tv_shiji));
        Host.click(verify.findViewById(R.id.qrhkxx_layout_xuanze));
        PopupWindow cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the first card and confirming closes the popup and fills the phone field with
        // the account's mobile.
        Steps.clickItem((ListView) cards.getContentView().findViewById(R.id.yhk_listview), 0);
        Host.click(cards.getContentView().findViewById(R.id.guanxi_bt_queding));
        assertFalse(cards.isShowing());
        assertEquals(mobile, Host.text(form, R.id.qrhkxx_et_phone));
        Host.click(verify.findViewById(R.id.qrhkxx_getCode));
        assertEquals("验证码已发送", Host.lastToast());
        // The code is read back from the backend for this mobile.
        Host.type(verify, R.id.qrhkxx_et_code, Host.backend().lastSmsCode(mobile));
        Host.click(verify.findViewById(R.id.qrhkxx_btton));
        Dialog done = Host.dialog();
        assertEquals("还款成功", Host.text(done.getWindow().getDecorView(), R.id.tixian_tv_title));
        Host.click(done.findViewById(R.id.tixian_tv_next));
        // After the success dialog's next button, 1.1 s of looper time closes the dialog and
        // starts the main screen with toWhere set to fromMe. The form itself finishes only after a
        // further 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(done.isShowing());
        Intent back = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("fromMe", back.getStringExtra("toWhere"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(verify.isFinishing());

        // Built from that intent, the main screen lands on MyFragment2.
        main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof MyFragment2);
        Host.click(main.findViewById(R.id.mine_layout_hk));
        repay = Host.next(main, MyRepaymentActivity.class);
        screen = repay.getWindow().getDecorView();
        // Once repaid, the status reads as paid off, the apply button offers another loan and the
        // instalment list is hidden.
        assertEquals("已还清", Host.text(screen, R.id.wdhk_tv_status));
        assertEquals("再借一笔", Host.text(screen, R.id.wdhk_bt_shenqing));
        assertEquals(View.GONE, repay.findViewById(R.id.wdhk_layout_list).getVisibility());
        Host.click(repay.findViewById(R.id.wdhk_tv_lszd));
        // The paid instalment appears in the history list with its full 2034.00.
        HistoryBillActivity history = Host.next(repay, HistoryBillActivity.class);
        View bill = Steps.row((ListView) history.findViewById(R.id.lszd_listview), 0);
        assertEquals("第1期", Host.text(bill, R.id.hkjhitem_qishu));
        assertEquals("2034.00", Host.text(bill, R.id.hkjhitem_zonge));
    }

    @Test
    public void instalmentSelectionDetailsAndOverdueRows() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        Steps.repaying(login, "3", "3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyRepaymentActivity repay = Robolectric.buildActivity(MyRepaymentActivity.class).setup().get();
        ListView plans = repay.findViewById(R.id.wdhk_listview);
        View pay = repay.findViewById(R.id.wdhk_bt_huankuan);
        // Initially only the first of the three instalments is chosen (2); the others are open
        // (1).
        assertEquals("2 1 1", selection(plans));
        // Tapping the chosen first row unticks it, leaving nothing chosen and pay disabled.
        Steps.clickItem(plans, 0);
        assertEquals("1 1 1", selection(plans));
        assertFalse(pay.isEnabled());
        // Tapping the third row chooses the first row again, not the third, and re-enables pay.
        Steps.clickItem(plans, 2);
        assertEquals("2 1 1", selection(plans));
        assertTrue(pay.isEnabled());
        Host.click(pay);
        // Only the first plan id is handed on.
        assertEquals(Collections.singletonList(plan(plans, 0).getPlan_id()),
                shadowOf(repay).getNextStartedActivity().getStringArrayListExtra("repayIds"));

        Host.click(Steps.row(plans, 1).findViewById(R.id.wdhk_item_gotonext));
        // Details are started for a result. The same intent builds the details screen and later
        // delivers the result back.
        Intent open = shadowOf(repay).getNextStartedActivityForResult().intent;
        StagingDetailsActivity details = Robolectric.buildActivity(StagingDetailsActivity.class, open).setup().get();
        View page = details.getWindow().getDecorView();
        // 696.66 is due, of which 666.66 is principal; the status row is hidden while the
        // instalment is not overdue.
        assertEquals("696.66", Host.text(page, R.id.fqxq_tv_money));
        assertEquals("666.66", Host.text(page, R.id.fqxq_benjin));
        assertEquals(View.GONE, details.findViewById(R.id.fqxq_layout_status).getVisibility());
        Host.click(details.findViewById(R.id.fqxq_tv_ckht));
        PopupWindow contract = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("合同", Host.text(contract.getContentView(), R.id.popup_tv_xieyi_title));
        // Picking the first contract closes the popup and opens the loan agreement with the user
        // id in its URL.
        Steps.clickItem((ListView) contract.getContentView().findViewById(R.id.popup_xieyi_list), 0);
        assertFalse(contract.isShowing());
        Intent protocol = shadowOf(details).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("借款协议", protocol.getStringExtra("name"));
        assertTrue(protocol.getStringExtra("url").contains("cash/jiekuan_procotol?user_id=" + login.getUserId()));
        Host.click(details.findViewById(R.id.fqxq_iv_title_back));
        assertTrue(details.isFinishing());

        // 40 days on, the first instalment is overdue: it and the one now due are preselected
        Host.backend().addDays(40);
        // Everything after the 40-day shift runs inside try, so the finally undoes it even when an
        // assertion fails.
        try {
            // Delivering the details result (code 0, no data) is expected to reload the list. The
            // overdue first row and the now-due second row both come back chosen.
            shadowOf(repay).receiveResult(open, 0, null);
            assertEquals("2 2 1", selection(plans));
            Host.click(Steps.row(plans, 0).findViewById(R.id.wdhk_item_gotonext));
            open = shadowOf(repay).getNextStartedActivityForResult().intent;
            page = Robolectric.buildActivity(StagingDetailsActivity.class, open).setup().get().getWindow().getDecorView();
            // An overdue instalment shows its overdue days and penalty, both taken from the same
            // plan bean.
            assertEquals("逾期天数", Host.text(page, R.id.fqxq_tv_status));
            assertEquals(plan(plans, 0).getYu_days() + "天", Host.text(page, R.id.fqxq_status));
            assertEquals(plan(plans, 0).getFaxi(), Host.text(page, R.id.fqxq_wyj));
            // The penalty must be non-zero, or the equality above would prove nothing.
            assertFalse("0.00".equals(plan(plans, 0).getFaxi()));
            // the first row unticked and ticked again: both ticked rows are paid
            Steps.clickItem(plans, 0);
            Steps.clickItem(plans, 0);
            assertEquals("2 2 1", selection(plans));
            Host.click(pay);
            VerifyRepaymentActivity verify = Host.next(repay, VerifyRepaymentActivity.class);
            // Both chosen plan ids travel in row order.
            assertEquals(Arrays.asList(plan(plans, 0).getPlan_id(), plan(plans, 1).getPlan_id()),
                    verify.getIntent().getStringArrayListExtra("repayIds"));
            // The form's total is the summary's status text with the total label in front.
            assertEquals("总还款金额" + Host.text(repay.getWindow().getDecorView(), R.id.wdhk_tv_status),
                    Host.text(verify.getWindow().getDecorView(), R.id.qrhkxx_tv_zonge));
        } finally {
            Host.backend().addDays(-40);
        }
    }

    @Test
    public void repayFormChecksItsInputUsesTheCouponAndShowsRefusals() throws Exception {
        String mobile = Host.newMobile();
        LoginInfo login = Steps.signIn(mobile);
        Steps.repaying(login, "1", "");
        // The coupon added for this mobile is applied to the form without any tap.
        Host.backend().addCoupon(mobile, "还款券", "20", 30);
        String planId = RetrofitHelper.myService().getRepayPlanList(login.getUserId()).toBlocking().single().getData()
                .getMentdata().get(0).getPlan_id();
        // Built directly with a repayIds extra holding the single plan id, matching the extra the
        // summary screen sends.
        VerifyRepaymentActivity verify = Robolectric.buildActivity(VerifyRepaymentActivity.class,
                new Intent().putStringArrayListExtra("repayIds", new ArrayList<>(Collections.singletonList(planId))))
                .setup().get();
        View form = verify.getWindow().getDecorView();
        assertEquals("已使用优惠券", Host.text(form, R.id.qrhkxx_tv_youhui_type));
        assertEquals("总还款金额2034.00元", Host.text(form, R.id.qrhkxx_tv_zonge));
        assertEquals("优惠20.00元", Host.text(form, R.id.qrhkxx_tv_youhui));
        // 2034.00 minus the 20.00 coupon leaves 2014.00 to pay.
        assertEquals("实际还款金额2014.00元", Host.text(form, R.id.qrhkxx_tv_shiji));
        // The breakdown row toggles: the first tap shows the detail layout, the second hides it.
        Host.click(verify.findViewById(R.id.qrhkxx_layout_hkje_kongzhi));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.qrhkxx_layout_hkje).getVisibility());
        Host.click(verify.findViewById(R.id.qrhkxx_layout_hkje_kongzhi));
        assertEquals(View.GONE, verify.findViewById(R.id.qrhkxx_layout_hkje).getVisibility());

        Host.click(verify.findViewById(R.id.qrhkxx_layout_xuanze));
        PopupWindow cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming with no card chosen shows a prompt and keeps the popup open; cancel then
        // closes it.
        Host.click(cards.getContentView().findViewById(R.id.guanxi_bt_queding));
        assertEquals("请选择银行卡", Host.lastToast());
        assertTrue(cards.isShowing());
        Host.click(cards.getContentView().findViewById(R.id.guanxi_bt_quxiao));
        assertFalse(cards.isShowing());

        // Rows are phone, code and expected toast. The phone is checked before the code, and a
        // well-formed pair is still refused until a code has been requested.
        String[][] cases = {{"123", "123456", "手机号格式错误"}, {mobile, "12", "验证码个格式错误"}, {mobile, "123456", "请先获取短信验证码"}};
        for (String[] c : cases) {
            Host.type(verify, R.id.qrhkxx_et_phone, c[0]);
            Host.type(verify, R.id.qrhkxx_et_code, c[1]);
            Host.click(verify.findViewById(R.id.qrhkxx_btton));
            assertEquals(c[2], Host.lastToast());
        }
        // The get-code button refuses a bad phone with its own toast.
        Host.type(verify, R.id.qrhkxx_et_phone, "123");
        Host.click(verify.findViewById(R.id.qrhkxx_getCode));
        assertEquals("请输入正确的手机号", Host.lastToast());
        Host.type(verify, R.id.qrhkxx_et_phone, mobile);
        Host.click(verify.findViewById(R.id.qrhkxx_getCode));
        String code = Host.backend().lastSmsCode(mobile);
        // Types a code that cannot match the one sent: 111111 if the backend sent 000000,
        // otherwise 000000.
        Host.type(verify, R.id.qrhkxx_et_code, "000000".equals(code) ? "111111" : "000000");
        Host.click(verify.findViewById(R.id.qrhkxx_btton));
        assertEquals("短信验证码错误或已过期", Host.lastToast());
        // The real code still works after the wrong attempt.
        Host.type(verify, R.id.qrhkxx_et_code, code);
        Host.click(verify.findViewById(R.id.qrhkxx_btton));
        assertEquals("还款成功", Host.text(Host.dialog().getWindow().getDecorView(), R.id.tixian_tv_title));

        HistoryBillActivity history = Robolectric.buildActivity(HistoryBillActivity.class).setup().get();
        View bill = Steps.row((ListView) history.findViewById(R.id.lszd_listview), 0);
        // The history records the 20.00 discount and the 2014.00 actually paid.
        assertEquals("优惠20.00", Host.text(bill, R.id.hkjhitem_youhui));
        assertEquals("2014.00", Host.text(bill, R.id.hkjhitem_zonge));
    }

    @Test
    public void noBillFailedLoadRetryAndTheCallDialog() throws Exception {
        Steps.signIn(Host.newMobile());
        MyRepaymentActivity repay = Robolectric.buildActivity(MyRepaymentActivity.class).setup().get();
        // The screen requests CALL_PHONE as soon as it opens.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(repay).getLastRequestedPermission().requestedPermissions[0]);
        // Denying it with request code 100 brings up a dialog, which is cancelled.
        repay.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Host.click(Host.withText(Host.dialog().getWindow().getDecorView(), "取消"));
        View screen = repay.getWindow().getDecorView();
        assertEquals("暂无账单", Host.text(screen, R.id.wdhk_tv_status));
        assertEquals("立即申请", Host.text(screen, R.id.wdhk_bt_shenqing));
        // Clears any started intent before the history tap.
        shadowOf(repay).getNextStartedActivity();
        Host.click(repay.findViewById(R.id.wdhk_tv_lszd));
        HistoryBillActivity history = Host.next(repay, HistoryBillActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.lszd_iv_nodata).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lszd_listview).getVisibility());
        // Without a bill the apply button finishes the screen and opens the main screen.
        Host.click(repay.findViewById(R.id.wdhk_bt_shenqing));
        assertTrue(repay.isFinishing());
        Host.next(repay, MainActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted and the base URL unreachable, the load fails and the phone
        // link then offers the retry dialog.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        repay = Robolectric.buildActivity(MyRepaymentActivity.class).setup().get();
        assertEquals("连接服务器异常", Host.lastToast());
        Host.click(repay.findViewById(R.id.wdhk_tv_phone));
        Dialog retry = Host.dialog();
        assertEquals("加载失败", Host.text(retry.getWindow().getDecorView(), R.id.tv_title));
        Host.backend();
        // The retry after touching the backend shows the no-bill state, and the phone link then
        // opens the call dialog.
        Host.click(retry.findViewById(R.id.bt_buttone));
        assertEquals("暂无账单", Host.text(repay.getWindow().getDecorView(), R.id.wdhk_tv_status));
        Host.click(repay.findViewById(R.id.wdhk_tv_phone));
        Dialog call = Host.dialog();
        assertEquals("拨打 400-000-0000", Host.text(call.getWindow().getDecorView(), R.id.bt_queding));
        Host.click(call.findViewById(R.id.bt_queding));
        assertEquals("tel:400-000-0000", shadowOf(repay).getNextStartedActivity().getDataString());
    }

    @Test
    public void repaymentPlanOpensFromTheBorrowHomeAndRetriesAFailedLoad() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        // The returned card id is needed for the cash call below.
        String cardId = Steps.approved(login, "1", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main.findViewById(R.id.borrow_textview_jkdqyh));
        RepaymentPlanActivity plan = Host.next(main, RepaymentPlanActivity.class);
        View row = Steps.row((ListView) plan.findViewById(R.id.hkjh_listview), 0);
        assertEquals("第1期", Host.text(row, R.id.hkjhitem_qishu));
        // Principal 2000.00 plus 34.00 interest and fees gives the row total 2034.00.
        assertEquals("本金2000.00", Host.text(row, R.id.hkjhitem_benjin));
        assertEquals("利息及服务费总计34.00", Host.text(row, R.id.hkjhitem_lixi));
        assertEquals("2034.00", Host.text(row, R.id.hkjhitem_zonge));

        // Calls the cash service directly with this account's token and card before the borrow
        // home is rebuilt.
        RetrofitHelper.borrowService().cash("3", login.getUserId(), login.getToken(), cardId).toBlocking().single();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main.findViewById(R.id.borrow_textview_jkdqyh));
        // The base URL turns unreachable after the tap, and the plan screen reached next shows its
        // error panel.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        plan = Host.next(main, RepaymentPlanActivity.class);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.hkjhwdhk_layout_error).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.hkjhwdhk_scroll).getVisibility());
        Host.backend();
        // The retry after touching the backend hides the error panel and lists the single plan
        // row.
        Host.click(plan.findViewById(R.id.hkjhwdhk_bt_error));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.hkjhwdhk_scroll).getVisibility());
        assertEquals(1, ((ListView) plan.findViewById(R.id.hkjh_listview)).getAdapter().getCount());
    }

    /** The select state (0 locked, 1 open, 2 chosen) of each row. */
    private static String selection(ListView plans) {
        // Joins each row's select state with single spaces: states 2, 1, 1 give "2 1 1", and an
        // empty adapter gives "".
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < plans.getAdapter().getCount(); i++) {
            states.append(i == 0 ? "" : " ").append(plan(plans, i).getSelect());
        }
        return states.toString();
    }

    private static WdhkInfo.DataBean.MentdataBean plan(ListView plans, int position) {
        // The adapter's items are the plan beans themselves, so a cast is enough.
        return (WdhkInfo.DataBean.MentdataBean) plans.getAdapter().getItem(position);
    }
}
