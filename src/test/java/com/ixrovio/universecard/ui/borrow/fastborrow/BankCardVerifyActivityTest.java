/*
 * Exercises the bank card verification screen under Robolectric in three cases: binding a new card
 * with an SMS code, the order of the code request's input checks, and a card that is already
 * bound. Each test signs in, sets up earlier state through Flow's service calls, and opens the
 * screen either through the chain or directly with a "from" extra. It fills the fields with fill,
 * then checks toasts, enabled states, the started activity and what the backend saved. The tests
 * show that "from" and the operator state together decide what a submit leads to.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.ui.borrow.Flow.pick;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static com.ixrovio.universecard.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.fastborrow.YhkRzhInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.common.ProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: bank card verification. */
@RunWith(RobolectricTestRunner.class)
public class BankCardVerifyActivityTest {

    /**
     * Runs Host.backend() before each test, ahead of any sign-in or service call.
     */
    @Before
    public void setUp() {
        Host.backend();
    }

    /** J17: in the gold card's verification: bank, card, address, phone, SMS code, bind; then the operator step. */
    @Test
    public void bindTheCardThenOperator() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        Flow.infoSaved(l);
        // The card is not bound beforehand, so this test binds it through the screen itself.
        BankCardVerifyActivity card = Flow.verifyTo("1", BankCardVerifyActivity.class);
        assertEquals("金卡认证", text(card, R.id.toolbar_tv_name));
        fill(card, l.getPhone());
        click(card, R.id.yhkrzh_getCode);
        // Once a code is requested, the code button is disabled, and submit stays disabled until a
        // code is typed.
        assertFalse(card.findViewById(R.id.yhkrzh_getCode).isEnabled());
        assertFalse(card.findViewById(R.id.yhkrzh_bt_tijiao).isEnabled());
        // Types the code the backend last sent to this phone.
        type(card, R.id.yhkrzh_et_code, Host.backend().lastSmsCode(l.getPhone()));
        assertTrue(card.findViewById(R.id.yhkrzh_bt_tijiao).isEnabled());
        click(card, R.id.yhkrzh_bt_tijiao);
        // From 2, the bind leads to the operator step and passes the from value along.
        assertEquals(2, started(card, OperatorsVerifyActivity.class).getIntExtra("from", -1));
        // Reads back what the bind saved: the passed flag, bank, card number, the province and
        // city picked in fill, and the phone. They are joined with spaces so one comparison covers
        // them all.
        YhkRzhInfo.DataBean bound = RetrofitHelper.fastBorrowService().getBankCardInfo(l.getUserId(), "3", l.getToken())
                .toBlocking().single().getData();
        assertEquals("1 招商银行 6225880012345678 广东省 深圳市 " + l.getPhone(), bound.getCardpassed() + " " + bound.getBank()
                + " " + bound.getCard() + " " + bound.getAddress() + " " + bound.getMobile());
    }

    /** The code request's checks in their order, the agreement and its page, and a wrong code refused. */
    @Test
    public void checksAndWrongCode() throws Exception {
        LoginInfo l = Flow.signIn();
        // Opened with from 1 and no application; the screen shows the receiving-card title and no
        // bank yet.
        BankCardVerifyActivity card = Flow.open(BankCardVerifyActivity.class, 1);
        assertEquals("收款银行卡", text(card, R.id.toolbar_tv_name));
        assertEquals("选择银行", text(card, R.id.yhkrzh_tv_xuanze_leixing));
        // Each request fixes only the field the previous toast named. This shows the check order:
        // a 10-digit phone first, then the short card number, then the missing bank.
        type(card, R.id.yhkrzh_et_phone, "1380000000");
        type(card, R.id.yhkrzh_et_kahao, "62258800");
        click(card, R.id.yhkrzh_getCode);
        assertEquals("手机号格式错误", Host.lastToast());
        type(card, R.id.yhkrzh_et_phone, l.getPhone());
        click(card, R.id.yhkrzh_getCode);
        assertEquals("银行卡号格式错误", Host.lastToast());
        type(card, R.id.yhkrzh_et_kahao, Flow.CARD);
        click(card, R.id.yhkrzh_getCode);
        assertEquals("银行名称错误", Host.lastToast());
        fill(card, l.getPhone());
        click(card, R.id.yhkrzh_getCode);
        // Types a code that cannot match the one sent: "111111" if the sent code happens to be
        // "000000", otherwise "000000".
        type(card, R.id.yhkrzh_et_code, "000000".equals(Host.backend().lastSmsCode(l.getPhone())) ? "111111" : "000000");
        // Unticking the agreement disables submit. The second tap ticks it again, so submit is
        // enabled when the wrong code is sent.
        click(card, R.id.yhkrzh_layout_select_xieyi);
        assertFalse(card.findViewById(R.id.yhkrzh_bt_tijiao).isEnabled());
        click(card, R.id.yhkrzh_layout_select_xieyi);
        click(card, R.id.yhkrzh_bt_tijiao);
        // The wrong code only shows a toast; the screen stays open.
        assertEquals("短信验证码错误或已过期", Host.lastToast());
        assertFalse(card.isFinishing());
        click(card, R.id.yhkrzh_tv_xieyi);
        // The agreement link opens ProtocolActivity with switch 3.
        assertEquals(3, started(card, ProtocolActivity.class).getIntExtra("switch", -1));
    }

    /** A bound card is shown locked and only confirmed; the next step follows from and the operator state. */
    @Test
    public void boundCardConfirmed() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.infoSaved(l);
        Flow.cardBound(l);
        // A card bound through the services with from 3: the number is shown but locked, and the
        // code row is hidden.
        BankCardVerifyActivity card = Flow.open(BankCardVerifyActivity.class, 3);
        assertEquals(Flow.CARD, text(card, R.id.yhkrzh_et_kahao));
        assertFalse(card.findViewById(R.id.yhkrzh_et_kahao).isEnabled());
        assertEquals(View.GONE, card.findViewById(R.id.yhkrzh_layout_getcode).getVisibility());
        click(card, R.id.yhkrzh_bt_tijiao);
        // From 3, with the default operator state, the submit leads to BaiJinkaAuthentication and
        // passes from 3 along.
        assertEquals(3, started(card, BaiJinkaAuthentication.class).getIntExtra("from", -1));

        // With operator state "0", from 4 leads to the operator step instead.
        Host.backend().setOperatorState(l.getPhone(), "0");
        card = Flow.open(BankCardVerifyActivity.class, 4);
        click(card, R.id.yhkrzh_bt_tijiao);
        assertEquals(4, started(card, OperatorsVerifyActivity.class).getIntExtra("from", -1));
        // From 1, the submit only finishes the screen.
        card = Flow.open(BankCardVerifyActivity.class, 1);
        click(card, R.id.yhkrzh_bt_tijiao);
        assertTrue(card.isFinishing());
    }

    /**
     * Fills every field the code request checks and leaves the code alone. The agreement starts
     * ticked, as bindTheCardThenOperator shows by submitting without touching it.
     */
    private static void fill(BankCardVerifyActivity card, String phone) {
        click(card, R.id.yhkrzh_layout_leixing);
        PopupWindow popup = Flow.popup();
        ListView banks = popup.getContentView().findViewById(R.id.yhk_listview);
        // A null view with position and id 7 selects the row that the assertion below names as the
        // chosen bank.
        banks.performItemClick(null, 7, 7);
        Host.click(popup.getContentView().findViewById(R.id.guanxi_bt_queding));
        assertEquals("招商银行", text(card, R.id.yhkrzh_tv_xuanze_leixing));
        type(card, R.id.yhkrzh_et_kahao, Flow.CARD);
        click(card, R.id.yhkrzh_layout_khd);
        // Wheel indexes 18 and 2 give the province and city that the label shows and that the bind
        // saves.
        pick(18, 2);
        assertEquals("广东省 深圳市", text(card, R.id.yhkrzh_tv_xuanze_khd));
        type(card, R.id.yhkrzh_et_phone, phone);
    }
}
