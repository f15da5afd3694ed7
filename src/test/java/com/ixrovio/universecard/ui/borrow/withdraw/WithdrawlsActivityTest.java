/*
 * Robolectric tests of the withdraw screen, each starting from an approved card on the test
 * backend. withdrawFromTheBorrowTab goes from the main borrow tab through the confirm and result
 * dialogs, then returns result code 1 so that the tab shows a bill to repay. repaymentPlan shows
 * the plan as a dialog for a 14-day card and as RepaymentScheduleActivity for a two-month
 * instalment. cardsAndProtocols covers the card picker, adding a card through BankCardAddActivity,
 * and the protocol list. agreementAndRemovedCard and cancelRefusedAndNoCard check when submit is
 * enabled and how a cancelled or refused withdraw leaves the loan status. Flow.status reads the
 * loan status that these tests assert on.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.ui.borrow.Flow.popup;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** J22: withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawlsActivityTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** J22: approved gold card: from the borrow tab, the cash info, confirm, the result; back on the tab the loan is repaying. */
    @Test
    public void withdrawFromTheBorrowTab() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.approved(l, "1", "0");
        MainActivity main = Flow.main();
        click(main, R.id.borrow_button_tx);
        // The withdraw screen is built from the exact intent the tab started, so any extras the
        // tab set reach it.
        Intent intent = started(main, WithdrawlsActivity.class);
        WithdrawlsActivity withdraw = Robolectric.buildActivity(WithdrawlsActivity.class, intent).setup().get();
        // On 2000.00 available, 1900 reaches the card. The deadline is today plus 30 days, so the
        // expected text depends on the date the test runs.
        assertEquals("2000.00元 分期14天 提现到账金额1900元 提现有限期至" + LocalDate.now().plusDays(30),
                text(withdraw, R.id.tx_textview_kyye) + " " + text(withdraw, R.id.tx_textview_qx) + " "
                        + text(withdraw, R.id.tx_textview_dzje) + " " + text(withdraw, R.id.tx_textview_txyxq));
        // A single period: principal 2000.00 plus 34.00 of interest and service fee.
        assertEquals("第1期本金2000.00  利息+服务费共计34.00", text(withdraw, R.id.tx_textview_hkjih));
        // The card shown by default is the one approved sets up, shown by bank name and last four
        // digits.
        assertEquals("招商银行 尾号5678", text(withdraw, R.id.tx_textview_bankcar));
        click(withdraw, R.id.tx_textview_tijiao);
        View confirm = Host.dialog().getWindow().getDecorView();
        assertEquals("实际提现到账金额为1900元，是否确定提现", text(confirm, R.id.tv_content));
        // bt_right confirms; cancelRefusedAndNoCard shows bt_left sending nothing.
        Host.click(confirm.findViewById(R.id.bt_right));
        View done = Host.dialog().getWindow().getDecorView();
        Host.click(done.findViewById(R.id.tixian_tv_next));
        // The main looper is advanced two seconds so that delayed work runs before finishing and
        // the result code are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(withdraw.isFinishing());
        assertEquals(1, shadowOf(withdraw).getResultCode());
        // The result code 1 is passed back to main by hand, which then shows the text for a loan
        // being repaid.
        shadowOf(main).receiveResult(intent, 1, null);
        assertEquals("您有待还账单，请按时还款", text(main, R.id.textView));
    }

    /** The plan: a dialog for the day cards, the schedule screen for instalments. */
    @Test
    public void repaymentPlan() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.approved(l, "2", "0");
        WithdrawlsActivity withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        click(withdraw, R.id.tx_rl_hkjh);
        View plan = Host.dialog().getWindow().getDecorView();
        assertEquals("白金卡~还款计划", text(plan, R.id.repayment_car));
        // For this card the one period falls 14 days from today, and 2031.67 is principal 2000.00
        // plus 31.67.
        assertEquals(" 第1期  " + LocalDate.now().plusDays(14) + "  2031.67", text(plan, R.id.repayment_plan));
        assertEquals("本金2000.00 利息+服务费共计31.67", text(plan, R.id.repayment_plan_detail));
        // No discount applies, so the favour line is empty.
        assertEquals("", text(plan, R.id.repayment_plan_favour));
        Host.click(plan.findViewById(R.id.repalyment_konw));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        LoginInfo m = Flow.signIn();
        // A second user, approved with "3" and "2", gets two monthly periods and the schedule
        // screen instead of the dialog.
        Flow.approved(m, "3", "2");
        withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        assertEquals("分期2个月", text(withdraw, R.id.tx_textview_qx));
        click(withdraw, R.id.tx_rl_hkjh);
        RepaymentScheduleActivity schedule = Host.next(withdraw, RepaymentScheduleActivity.class);
        assertEquals("还款计划", text(schedule, R.id.toolbar_tv_name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hkjh_youyouhui_wu), text(schedule, R.id.hkjh_tv_youhui));
        ListView rows = schedule.findViewById(R.id.hkjh_listview);
        assertEquals(2, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        // 2000 is split over two periods, so the second is principal 1000.00 plus 30.00 for
        // 1030.00, due two months from today.
        assertEquals("第2期 " + LocalDate.now().plusMonths(2) + " 本金1000.00 利息及服务费总计30.00 1030.00",
                text(second, R.id.hkjhitem_qishu) + " " + text(second, R.id.hkjhitem_time) + " " + text(second, R.id.hkjhitem_benjin)
                        + " " + text(second, R.id.hkjhitem_lixi) + " " + text(second, R.id.hkjhitem_zonge));
        // With no discount the row's youhui view is GONE.
        assertEquals(View.GONE, second.findViewById(R.id.hkjhitem_youhui).getVisibility());
        click(schedule, R.id.toolbar_iv_back);
        assertTrue(schedule.isFinishing());
    }

    /** Another card picked, a card added from the picker, the protocols; the withdraw goes to the picked card. */
    @Test
    public void cardsAndProtocols() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.approved(l, "1", "0");
        // A second card is bound, so it sits at index 1 in the picker, after the approved card at
        // 0.
        Flow.cardBound(l, "工商银行", "6222020200001234");
        WithdrawlsActivity withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        click(withdraw, R.id.tx_rl_xzyhk);
        PopupWindow cards = popup();
        // The dimmed background frame is shown while the card picker is open and hidden once a
        // card is picked.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tx_framelayout_bg).getVisibility());
        ListView list = cards.getContentView().findViewById(R.id.tx_listveiw_bank);
        // The list label uses the last four digits of 6222020200001234.
        assertEquals("工商银行(尾号1234)", text(list.getAdapter().getView(1, null, list), R.id.ItemText));
        list.performItemClick(null, 1, 1);
        assertEquals("工商银行 尾号1234", text(withdraw, R.id.tx_textview_bankcar));
        assertEquals(View.GONE, withdraw.findViewById(R.id.tx_framelayout_bg).getVisibility());

        click(withdraw, R.id.tx_rl_xzyhk);
        Host.click(popup().getContentView().findViewById(R.id.tx_add_bank));
        Intent add = started(withdraw, BankCardAddActivity.class);
        BankCardAddActivity adding = Robolectric.buildActivity(BankCardAddActivity.class, add).setup().get();
        click(adding, R.id.yhkadd_layout_leixing);
        // The card type chooser is confirmed without tapping an item, so its preselected type is
        // used.
        Host.click(popup().getContentView().findViewById(R.id.guanxi_bt_queding));
        Host.type(adding, R.id.yhkadd_et_kahao, "6217000010001111");
        click(adding, R.id.yhkadd_layout_khd);
        Flow.pick(0, 0);
        Host.type(adding, R.id.yhkadd_et_phone, l.getPhone());
        click(adding, R.id.yhkadd_getCode);
        // The code is taken from the backend's last SMS to this phone, so the screen must send it
        // first via yhkadd_getCode.
        Host.type(adding, R.id.yhkadd_et_code, Host.backend().lastSmsCode(l.getPhone()));
        click(adding, R.id.yhkadd_bt_tijiao);
        // One second of looper time lets the add screen finish after its submit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(adding.isFinishing());
        // The add screen's own result code is passed back. The picked 1234 card stays selected,
        // and the new card 1111 is listed third at index 2.
        shadowOf(withdraw).receiveResult(add, shadowOf(adding).getResultCode(), null);
        assertEquals("工商银行 尾号1234", text(withdraw, R.id.tx_textview_bankcar));
        click(withdraw, R.id.tx_rl_xzyhk);
        list = popup().getContentView().findViewById(R.id.tx_listveiw_bank);
        assertEquals("工商银行(尾号1111)", text(list.getAdapter().getView(2, null, list), R.id.ItemText));
        Host.click(popup().getContentView().findViewById(R.id.popup_bt_back));

        click(withdraw, R.id.tx_textview_fwxy);
        ListView protocols = popup().getContentView().findViewById(R.id.popup_xieyi_list);
        // Item 1 of the protocol list opens ProtocolActivity with the name and a URL built from
        // the backend base URL and this user's id.
        protocols.performItemClick(null, 1, 1);
        Intent protocol = started(withdraw, ProtocolActivity.class);
        assertEquals("委托代扣款授权书", protocol.getStringExtra("name"));
        assertEquals(Host.backend().baseUrl() + "app/index.php/cash/daikou_procotol?user_id=" + l.getUserId(),
                protocol.getStringExtra("url"));

        click(withdraw, R.id.tx_textview_tijiao);
        Host.click(Host.dialog().getWindow().getDecorView().findViewById(R.id.bt_right));
        // Confirming moves the status to "7", from the "3" that cancelRefusedAndNoCard sees before
        // any withdraw.
        assertEquals("7", Flow.status(l));
        // Index 1 in the user's card list is still the 1234 card picked above.
        assertEquals("1234", RetrofitHelper.myService().getBankCards(l.getUserId()).toBlocking().single().getData()
                .getCards_info().get(1).getCard());
    }

    /** Unticking the agreement disables submit, whatever card is picked; a picked card removed meanwhile falls back to the first on reload. */
    @Test
    public void agreementAndRemovedCard() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.approved(l, "1", "0");
        Flow.cardBound(l, "工商银行", "6222020200001234");
        WithdrawlsActivity withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        View submit = withdraw.findViewById(R.id.tx_textview_tijiao);
        // Unticking the agreement disables submit, and picking a card afterwards does not enable
        // it again.
        click(withdraw, R.id.tixian_layout_select_xieyi);
        assertFalse(submit.isEnabled());
        click(withdraw, R.id.tx_rl_xzyhk);
        ListView list = popup().getContentView().findViewById(R.id.tx_listveiw_bank);
        list.performItemClick(null, 1, 1);
        assertFalse(submit.isEnabled());
        click(withdraw, R.id.tixian_layout_select_xieyi);
        assertTrue(submit.isEnabled());

        String picked = RetrofitHelper.myService().getBankCards(l.getUserId()).toBlocking().single().getData()
                .getCards_info().get(1).getCard_id();
        // The picked card is deleted on the backend only, so the screen still holds it until
        // something reloads the cards.
        RetrofitHelper.myService().deleteBankCard(l.getUserId(), picked).toBlocking().single();
        click(withdraw, R.id.tx_rl_xzyhk);
        Host.click(popup().getContentView().findViewById(R.id.tx_add_bank));
        // A result code of 0 from the add screen is enough to reload the cards, and the screen
        // falls back to the first card, 5678.
        shadowOf(withdraw).receiveResult(started(withdraw, BankCardAddActivity.class), 0, null);
        assertEquals("招商银行 尾号5678", text(withdraw, R.id.tx_textview_bankcar));
        // The agreement is still ticked and a card is selected, so submit stays enabled after the
        // reload.
        assertTrue(submit.isEnabled());
    }

    /** A cancelled confirm sends nothing; a refused withdraw says why; without a card there is nothing to submit. */
    @Test
    public void cancelRefusedAndNoCard() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.approved(l, "1", "0");
        // The id of the approved card, index 0, the only card this user has.
        String cardId = RetrofitHelper.myService().getBankCards(l.getUserId()).toBlocking().single().getData()
                .getCards_info().get(0).getCard_id();
        WithdrawlsActivity withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        click(withdraw, R.id.tx_textview_tijiao);
        Host.click(Host.dialog().getWindow().getDecorView().findViewById(R.id.bt_left));
        // Cancelling the confirm leaves the status at "3", so nothing was sent.
        assertEquals("3", Flow.status(l));
        RetrofitHelper.myService().deleteBankCard(l.getUserId(), cardId).toBlocking().single();
        click(withdraw, R.id.tx_textview_tijiao);
        Host.click(Host.dialog().getWindow().getDecorView().findViewById(R.id.bt_right));
        // The deleted card is still selected on the screen. The refusal shows a toast and leaves
        // submit enabled for another try.
        assertEquals("请选择提现银行卡", Host.lastToast());
        assertTrue(withdraw.findViewById(R.id.tx_textview_tijiao).isEnabled());

        withdraw = Robolectric.buildActivity(WithdrawlsActivity.class).setup().get();
        // A new screen built with no cards shows the placeholder and keeps submit disabled.
        assertEquals("请选择银行卡", text(withdraw, R.id.tx_textview_bankcar));
        assertFalse(withdraw.findViewById(R.id.tx_textview_tijiao).isEnabled());
        click(withdraw, R.id.toolbar_iv_back);
        // Going back still returns result code 1, the same code a finished withdraw returns.
        assertEquals(1, shadowOf(withdraw).getResultCode());
    }

}
