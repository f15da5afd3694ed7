/*
 * Checks the launcher's borrow tab through the test backend. It covers the product switches and
 * sliders with the sums they show, and the from code that each way of applying passes to the first
 * verification step. It also covers the panel for each state of an application, up to repayment.
 * Flow signs in and moves the application on the backend, and Flow.main() builds a fresh launcher
 * that shows the latest state. Tests that turn off auto audit or auto payout on the shared backend
 * turn them back on in finally blocks.
 */
package com.ixrovio.universecard.ui.borrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.advance.AdvanceFailureActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.BaseInfoActivity;
import com.ixrovio.universecard.ui.borrow.withdraw.AuditFailureActivity;
import com.ixrovio.universecard.ui.borrow.withdraw.WithdrawlsActivity;
import com.ixrovio.universecard.ui.common.LoginActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.my.borrow.RepaymentPlanActivity;
import com.ixrovio.universecard.ui.my.repayment.MyRepaymentActivity;
import com.ixrovio.universecard.view.MSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** J11, J12: the borrow tab of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BorrowFragment2Test {

    /**
     * The backend from Host.backend(), taken again before each test.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Host.backend();
    }

    /** J11: amount from the slider, the sums shown, apply; the verification of the gold card starts. */
    @Test
    public void applyForTheGoldCard() throws Exception {
        LoginInfo l = Flow.signIn();
        MainActivity main = Flow.main();
        SeekBar seekBar = main.findViewById(R.id.borrow_platinum_seekBar);
        // Slider progress 1500 shows the amount 2000 on the gold card.
        seekBar.setProgress(1500);
        assertEquals("2000", text(main, R.id.borrow_text_money));
        // An MSeekBar built with only the display background attribute must get the same vertical
        // padding as the layout's slider.
        SeekBar plain = new MSeekBar(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.seekTextBackground, "@drawable/bg_seekbar_display1").build());
        assertEquals(seekBar.getPaddingTop() + " " + seekBar.getPaddingBottom(), plain.getPaddingTop() + " " + plain.getPaddingBottom());
        assertEquals("金卡 14天", text(main, R.id.borrow_textview_jkqx));
        assertEquals("1900.00元", text(main, R.id.borrow_textview_zjkdzje));
        assertEquals("2034.00元", text(main, R.id.borrow_textview_bjkdqyh));
        // Applying for the gold card opens the personal step with from 2, and the application's
        // status becomes 1.
        click(main, R.id.borrow_kuang_bt_ljsq);
        assertEquals(2, started(main, BaseInfoActivity.class).getIntExtra("from", -1));
        assertEquals("1", Flow.status(l));
    }

    /** The platinum row switches 白金卡 / 分期卡 with their sums; 分期 takes the month slider and applies with from 4. */
    @Test
    public void productsAndTheirSums() throws Exception {
        LoginInfo l = Flow.signIn();
        MainActivity main = Flow.main();
        // The first tap on the platinum button shows 白金卡, and a second tap switches to 分期卡.
        click(main, R.id.borrow_imagebutton_baijinka);
        assertEquals("白金卡 14天", text(main, R.id.borrow_textview_jkqx));
        assertEquals("970.00元", text(main, R.id.borrow_textview_zjkdzje));
        assertEquals("1015.83元", text(main, R.id.borrow_textview_bjkdqyh));
        // The label reads 到期应还 here and 首期应还 under 分期卡.
        assertEquals("到期应还", text(main, R.id.borrow_textview_jkdqyh));
        click(main, R.id.borrow_imagebutton_baijinka);
        // Under 分期卡, the amount slider is hidden, and two other sliders set the amount and the
        // months.
        assertEquals(View.GONE, main.findViewById(R.id.borrow_platinum_seekBar).getVisibility());
        ((SeekBar) main.findViewById(R.id.borrow_fenqi_seekbar)).setProgress(3000);
        ((SeekBar) main.findViewById(R.id.borrow_fenqi_seekbar2)).setProgress(2500);
        assertEquals("3000", text(main, R.id.borrow_text_money));
        assertEquals("分期卡 3个月", text(main, R.id.borrow_textview_jkqx));
        assertEquals("3000.00元", text(main, R.id.borrow_textview_zjkdzje));
        assertEquals("首期应还", text(main, R.id.borrow_textview_jkdqyh));
        // Both cases fit the amount split over the months plus 45.00 in the first installment:
        // 3000 / 3 + 45 = 1045.00 here, and 3000 / 1 + 45 = 3045.00 below.
        assertEquals("1045.00元", text(main, R.id.borrow_textview_bjkdqyh));
        ((SeekBar) main.findViewById(R.id.borrow_fenqi_seekbar2)).setProgress(1000);
        assertEquals("分期卡 1个月", text(main, R.id.borrow_textview_jkqx));
        assertEquals("3045.00元", text(main, R.id.borrow_textview_bjkdqyh));
        click(main, R.id.borrow_imagebutton_jinka);
        assertEquals("金卡 14天", text(main, R.id.borrow_textview_jkqx));
        // Two taps are needed to reach 分期卡 from 金卡, since the first tap shows 白金卡.
        click(main, R.id.borrow_imagebutton_baijinka);
        click(main, R.id.borrow_imagebutton_baijinka);
        ((SeekBar) main.findViewById(R.id.borrow_fenqi_seekbar2)).setProgress(1500);
        click(main, R.id.borrow_kuang_bt_ljsq);
        assertEquals(4, started(main, BaseInfoActivity.class).getIntExtra("from", -1));
        // A new launcher shows the submitted installment application: the amount 3000.00 over 2个月,
        // the gold row hidden, and the platinum button turned into 去认证, which opens with from 4.
        main = Flow.main();
        assertEquals("借款申请已提交，请完成认证", text(main, R.id.textView));
        assertEquals("3000.00", text(main, R.id.borrow_text_money));
        assertEquals("2个月", text(main, R.id.borrow_textview_jkqx));
        assertEquals(View.GONE, main.findViewById(R.id.borrow_rl_jinka).getVisibility());
        assertEquals("去认证", text(main, R.id.borrow_imagebutton_baijinka));
        click(main, R.id.borrow_imagebutton_baijinka);
        assertEquals(4, started(main, BaseInfoActivity.class).getIntExtra("from", -1));
        assertEquals("1", Flow.status(l));
    }

    /** Logged out: the index's panel, and apply asks for the login; an apply the backend refuses shows its reason. */
    @Test
    public void applyLoggedOutAndRefused() throws Exception {
        // There is no sign-in, so the panel comes from the index data and applying opens the
        // login.
        MainActivity main = Flow.main();
        assertEquals("1017.00元", text(main, R.id.borrow_textview_bjkdqyh));
        click(main, R.id.borrow_kuang_bt_ljsq);
        started(main, LoginActivity.class);

        LoginInfo l = Flow.signIn();
        main = Flow.main();
        // The application is made on the backend after this launcher has loaded, so the button
        // still offers to apply and the backend's refusal shows as a toast.
        Flow.applied(l, "1", "0");
        click(main, R.id.borrow_kuang_bt_ljsq);
        assertEquals("您已有进行中的借款申请", Host.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J12: each state of an application with the action it offers, from 去认证 (from 3) to 去还款. */
    @Test
    public void statesAndTheirActions() throws Exception {
        LoginInfo l = Flow.signIn();
        // Auto audit and auto payout are off, so each state stays until the test moves it on.
        backend.setAutoAudit(false);
        backend.setAutoPayout(false);
        try {
            // After Flow.applied, the application awaits verification: the gold row is hidden, and
            // the platinum button opens the personal step with from 3.
            Flow.applied(l, "2", "0");
            MainActivity main = Flow.main();
            assertEquals(View.GONE, main.findViewById(R.id.borrow_rl_jinka).getVisibility());
            click(main, R.id.borrow_imagebutton_baijinka);
            assertEquals(3, started(main, BaseInfoActivity.class).getIntExtra("from", -1));
            // Once audited, the application waits for review and the withdraw button is hidden.
            Flow.audited(l);
            main = Flow.main();
            assertEquals("您的借款申请正在审核中，请耐心等待", text(main, R.id.textView));
            assertEquals(View.GONE, main.findViewById(R.id.borrow_button_tx).getVisibility());

            backend.approveAudit(l.getPhone());
            main = Flow.main();
            // An approved audit gives a withdraw deadline 30 days from today.
            assertEquals("审核通过，请于" + LocalDate.now().plusDays(30) + "前提现", text(main, R.id.textView));
            assertEquals("1940.00元", text(main, R.id.borrow_textview_zjkdzje));
            click(main, R.id.borrow_textview_jkdqyh);
            started(main, RepaymentPlanActivity.class);
            click(main, R.id.borrow_button_tx);
            Intent withdraw = started(main, WithdrawlsActivity.class);
            Flow.cashed(l);
            // A result code of 1 from the withdraw page makes the tab reload into payout in
            // progress.
            shadowOf(main).receiveResult(withdraw, 1, null);
            assertEquals("正在放款，请耐心等待", text(main, R.id.textView));

            // A failed payout turns the withdraw button into the way to the failure reason.
            backend.failPayout(l.getPhone(), "银行卡状态异常");
            main = Flow.main();
            assertEquals("很抱歉，放款失败", text(main, R.id.textView));
            click(main, R.id.borrow_button_tx);
            started(main, AdvanceFailureActivity.class);

            // With auto payout back on, cashing again pays out and leaves a bill due 14 days from
            // today.
            backend.setAutoPayout(true);
            Flow.cashed(l);
            main = Flow.main();
            assertEquals("您有待还账单，请按时还款", text(main, R.id.textView));
            assertEquals("本期应还（" + LocalDate.now().plusDays(14) + "）", text(main, R.id.borrow_textview_jkdqyh));
            assertEquals("2031.67元", text(main, R.id.borrow_textview_bjkdqyh));
            click(main, R.id.borrow_button_tx);
            started(main, MyRepaymentActivity.class);
        } finally {
            backend.setAutoAudit(true);
            backend.setAutoPayout(true);
        }
    }

    /** J12: a rejected application shows its reason page and may apply again. */
    @Test
    public void rejectedThenAppliedAgain() throws Exception {
        LoginInfo l = Flow.signIn();
        // Auto audit is off only for the approval, so the application waits for rejectAudit below.
        backend.setAutoAudit(false);
        try {
            Flow.approved(l, "1", "0");
        } finally {
            backend.setAutoAudit(true);
        }
        backend.rejectAudit(l.getPhone(), "资料不全");
        MainActivity main = Flow.main();
        assertEquals("很抱歉，您的借款申请未通过审核", text(main, R.id.textView));
        assertEquals(View.GONE, main.findViewById(R.id.borrow_jinka_ll).getVisibility());
        click(main, R.id.borrow_button_tx);
        started(main, AuditFailureActivity.class);
        // The reset button hides the withdraw panel and leaves the apply button to be clicked.
        click(main, R.id.borrow_bt_reset);
        assertEquals(View.GONE, main.findViewById(R.id.borrow_rl_tx).getVisibility());
        click(main, R.id.borrow_kuang_bt_ljsq);
        Intent verify = started(main, BaseInfoActivity.class);
        // The new application opens the personal step with from 2, and the cancel result reloads
        // the tab into the submitted state.
        assertEquals(2, verify.getIntExtra("from", -1));
        shadowOf(main).receiveResult(verify, Activity.RESULT_CANCELED, null);
        assertEquals("借款申请已提交，请完成认证", text(main, R.id.textView));
    }

    /** J12: the call dialog after the permission, and the no-network panel with its refresh. */
    @Test
    public void callAndNoNetwork() throws Exception {
        Flow.signIn();
        // Nothing listens on port 1, so the launcher shows its no-network panel and a toast.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        MainActivity main = Flow.main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.borrow_nonetWork).getVisibility());
        assertEquals("连接服务器异常", Host.lastToast());
        // Host.backend() is called before the refresh, so the next load reaches the test backend
        // again.
        Host.backend();
        click(main, R.id.borrow_textview_refresh);
        assertEquals(View.GONE, main.findViewById(R.id.borrow_nonetWork).getVisibility());
        assertEquals("1017.00元", text(main, R.id.borrow_textview_bjkdqyh));

        click(main, R.id.borrow_dianhua_layout);
        // The first tap only asks for the call permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the tap opens the dialog, whose confirm button starts an
        // ACTION_CALL.
        click(main, R.id.borrow_dianhua_layout);
        View sheet = Host.dialog().getWindow().getDecorView();
        assertEquals("拨打 400-000-0000", text(sheet, R.id.bt_queding));
        Host.click(sheet.findViewById(R.id.bt_queding));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

}
