/*
 * Drives the bank-card list and add-card screens under Robolectric against the backend that Host
 * exposes. Each test first signs in a fresh mobile number through Steps. One test goes from the me
 * tab through adding a card, typing the SMS code read back from the backend, seeing the card in
 * the list and unbinding it. Another feeds the add form bad input case by case and checks each
 * refusal toast. The third makes the list load fail, retries it, and checks that a card tied to an
 * open loan stays bound.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import com.ixrovio.universecard.ui.my.bankcard.BankCardActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J29 bank cards: list, unbind after confirm, add a card (bank, region, SMS code, agreement, checks). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void addACardThenUnbindIt() throws Exception {
        String mobile = Host.newMobile();
        LoginInfo login = Steps.signIn(mobile);
        Steps.infoSaved(login);
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_layout_yhk));
        ActivityController<BankCardActivity> cards = Steps.start(main, BankCardActivity.class);
        BankCardActivity list = cards.get();
        // A new account has no card, so the empty-state image shows before anything is added.
        assertEquals(View.VISIBLE, list.findViewById(R.id.yhk_iv_nodata).getVisibility());

        Host.click(list.findViewById(R.id.yhk_bt_add));
        BankCardAddActivity add = Host.next(list, BankCardAddActivity.class);
        // Wheel indexes 32 and 0 pick the region asserted two lines down; the card ends in 5678,
        // which the row and the unbind prompt show later.
        fill(add, "6225880012345678", mobile, 32, 0);
        assertEquals("招商银行", Host.text(add.getWindow().getDecorView(), R.id.yhkadd_tv_xuanze_leixing));
        assertEquals("香港", Host.text(add.getWindow().getDecorView(), R.id.yhkadd_tv_xuanze_khd));
        Host.click(add.findViewById(R.id.yhkadd_getCode));
        assertEquals("验证码已发送", Host.lastToast());
        // A successful code request disables the button; in the next test a refused request leaves
        // it enabled.
        assertFalse(add.findViewById(R.id.yhkadd_getCode).isEnabled());
        // The code is read back from the backend for this mobile, so no real SMS is needed.
        Host.type(add, R.id.yhkadd_et_code, Host.backend().lastSmsCode(mobile));
        assertTrue(add.findViewById(R.id.yhkadd_bt_tijiao).isEnabled());
        Host.click(add.findViewById(R.id.yhkadd_bt_tijiao));
        assertEquals("添加成功", Host.lastToast());
        // The form finishes on a delay after the success toast; one second of main-looper time
        // lets that delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(add.isFinishing());
        // Reads the card from the service with the session's user id and token, so the region is
        // checked as stored on the server, not only as displayed.
        assertEquals("香港", RetrofitHelper.fastBorrowService().getBankCardInfo(login.getUserId(), "3", login.getToken())
                .toBlocking().single().getData().getAddress());

        // The new card is expected in the list only after this pause and resume of the list
        // screen.
        cards.pause().resume();
        ListView rows = list.findViewById(R.id.yhk_listview);
        View row = Steps.row(rows, 0);
        assertEquals("招商银行", Host.text(row, R.id.yhk_item_tv_bank));
        // Only the last four digits of 6225880012345678 survive the mask: 5678.
        assertEquals("**** **** **** 5678", Host.text(row, R.id.yhk_item_tv_card));
        assertEquals("持卡人：张三", Host.text(row, R.id.yhk_item_tv_name));
        Host.click(row.findViewById(R.id.yhk_item_tv_delete));
        Dialog confirm = Host.dialog();
        assertEquals("解绑尾号5678的银行卡？", Host.text(confirm.getWindow().getDecorView(), R.id.dialog_yhk_tv_content));
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_yes));
        assertEquals("解绑成功", Host.lastToast());
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void addCardChecksItsInputInOrderAndShowsServerRefusals() throws Exception {
        String mobile = Host.newMobile();
        LoginInfo login = Steps.signIn(mobile);
        Steps.cardBound(login, "6225881111111111");
        // Built directly, so the form starts blank; Steps.cardBound has already bound
        // 6225881111111111 to this account.
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        View submit = add.findViewById(R.id.yhkadd_bt_tijiao);
        assertFalse(submit.isEnabled());
        Host.type(add, R.id.yhkadd_et_phone, "123");
        Host.click(add.findViewById(R.id.yhkadd_getCode));
        assertEquals("请输入正确的手机号", Host.lastToast());
        Host.click(add.findViewById(R.id.yhkadd_layout_khd));
        // Confirming the region dialog without turning the wheels yields 北京市.
        Host.click(Host.withText(Host.dialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市", Host.text(add.getWindow().getDecorView(), R.id.yhkadd_tv_xuanze_khd));

        fill(add, "6225881111111111", mobile, 18, 0);
        assertEquals("广东省 广州市", Host.text(add.getWindow().getDecorView(), R.id.yhkadd_tv_xuanze_khd));
        // The server refuses the code request because this card is already bound.
        Host.click(add.findViewById(R.id.yhkadd_getCode));
        assertEquals("该银行卡已绑定", Host.lastToast());
        assertTrue(add.findViewById(R.id.yhkadd_getCode).isEnabled());

        // A six-digit code that was never sent still enables submit.
        Host.type(add, R.id.yhkadd_et_code, "123456");
        assertTrue(submit.isEnabled());
        // Each tap on the agreement row flips submit between disabled and enabled.
        Host.click(add.findViewById(R.id.yhkadd_layout_select_xieyi));
        assertFalse(submit.isEnabled());
        Host.click(add.findViewById(R.id.yhkadd_layout_select_xieyi));
        assertTrue(submit.isEnabled());
        // Each row is card, phone, code and expected toast, in the order the form checks its
        // fields. For example, a six-digit card is reported before the phone is looked at. The
        // last row is well formed everywhere, but no code request has succeeded on this form, so
        // it expects the get-code-first refusal.
        String[][] cases = {{"622588", mobile, "123456", "银行卡号格式错误"}, {"6225882222222222", "12345678901", "123456", "手机号格式错误"},
                {"6225882222222222", mobile, "12", "验证码格式错误"}, {"6225882222222222", mobile, "123456", "请先获取短信验证码"}};
        for (String[] c : cases) {
            Host.type(add, R.id.yhkadd_et_kahao, c[0]);
            Host.type(add, R.id.yhkadd_et_phone, c[1]);
            Host.type(add, R.id.yhkadd_et_code, c[2]);
            Host.click(submit);
            assertEquals(c[3], Host.lastToast());
        }
        Host.click(add.findViewById(R.id.yhkadd_getCode));
        // Types a code that cannot match the one sent: 111111 if the backend sent 000000,
        // otherwise 000000.
        Host.type(add, R.id.yhkadd_et_code, "000000".equals(Host.backend().lastSmsCode(mobile)) ? "111111" : "000000");
        Host.click(submit);
        assertEquals("短信验证码错误或已过期", Host.lastToast());
        assertFalse(add.isFinishing());

        Host.click(add.findViewById(R.id.yhkadd_tv_xieyi));
        Intent protocol = shadowOf(add).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The agreement link opens the protocol screen with the switch extra 3.
        assertEquals(3, protocol.getIntExtra("switch", 0));
    }

    @Test
    public void cardListRetriesAFailedLoadAndKeepsACardOfAnOpenLoan() throws Exception {
        LoginInfo login = Steps.signIn(Host.newMobile());
        Steps.repaying(login, "1", "");
        // Port 1 on localhost is unreachable, so the list load fails with the connection-error
        // toast.
        System.setProperty("universecard.base.url", "http://localhost:1/");
        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        assertEquals("连接服务器异常", Host.lastToast());
        // While the load has failed, the add button shows the load-failed dialog instead of
        // opening the form.
        Host.click(list.findViewById(R.id.yhk_bt_add));
        Dialog retry = Host.dialog();
        assertEquals("加载失败", Host.text(retry.getWindow().getDecorView(), R.id.tv_title));
        // The backend is touched before the retry, and the retry is then expected to show the
        // list.
        Host.backend();
        Host.click(retry.findViewById(R.id.bt_buttone));
        ListView rows = list.findViewById(R.id.yhk_listview);
        assertEquals(View.VISIBLE, rows.getVisibility());

        Host.click(Steps.row(rows, 0).findViewById(R.id.yhk_item_tv_delete));
        Dialog confirm = Host.dialog();
        // Closing the confirm dialog unbinds nothing; the next tap reopens it.
        Host.click(confirm.findViewById(R.id.dialog_yhk_tv_close));
        assertFalse(confirm.isShowing());
        Host.click(Steps.row(rows, 0).findViewById(R.id.yhk_item_tv_delete));
        Host.click(Host.dialog().findViewById(R.id.dialog_yhk_tv_yes));
        // The server refuses to unbind the card of an open loan, so the row count stays at one.
        assertEquals("该银行卡用于未结清的借款，暂不能解绑", Host.lastToast());
        assertEquals(1, rows.getAdapter().getCount());
        Host.click(list.findViewById(R.id.yhk_bt_add));
        Host.next(list, BankCardAddActivity.class);
    }

    /** Bank 招商银行 from the popup, the region at these wheel indexes from the picker, card number and phone typed. */
    private static void fill(BankCardAddActivity add, String card, String phone, int province, int city) {
        Host.click(add.findViewById(R.id.yhkadd_layout_leixing));
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView bankList = banks.getContentView().findViewById(R.id.yhk_listview);
        // Item 7 of the popup list is the bank that the callers assert after filling.
        Steps.clickItem(bankList, 7);
        Host.click(banks.getContentView().findViewById(R.id.guanxi_bt_queding));
        assertFalse(banks.isShowing());
        Host.type(add, R.id.yhkadd_et_kahao, card);
        Host.click(add.findViewById(R.id.yhkadd_layout_khd));
        // The click above opens the region dialog; the wheel indexes go to Flow.pick.
        Flow.pick(province, city);
        Host.type(add, R.id.yhkadd_et_phone, phone);
    }
}
