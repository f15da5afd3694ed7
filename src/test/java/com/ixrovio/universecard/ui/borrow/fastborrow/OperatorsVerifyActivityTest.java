/*
 * Robolectric tests of the operator verification screen. operatorThenGoldCardAudit marks the
 * operator as not passed on the backend and reaches the screen from the gold card's bank card
 * step. The import there opens JinkaAuthentication with from=2, and the service then reports
 * mobilepassed as "1". agreementAndNextByFrom opens the screen directly with from values 1, 4 and
 * 6. It checks that the agreement tick gates the next button and opens ProtocolActivity with
 * switch=6, and that each from value leads to a different next step after the import.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: operator verification. */
@RunWith(RobolectricTestRunner.class)
public class OperatorsVerifyActivityTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** J18: the operator not passed, the card step leads here; the import passes it and the gold card's audit follows. */
    @Test
    public void operatorThenGoldCardAudit() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        Flow.infoSaved(l);
        Flow.cardBound(l);
        // The operator state is set before verifyTo, so the card step sees the operator not passed
        // and leads to this screen.
        Host.backend().setOperatorState(l.getPhone(), "0");
        BankCardVerifyActivity card = Flow.verifyTo("1", BankCardVerifyActivity.class);
        click(card, R.id.yhkrzh_bt_tijiao);
        OperatorsVerifyActivity operator = Host.next(card, OperatorsVerifyActivity.class);
        assertEquals("金卡认证", text(operator, R.id.toolbar_tv_name));
        click(operator, R.id.yysrz_bt_next);
        assertEquals(2, started(operator, JinkaAuthentication.class).getIntExtra("from", -1));
        // Read back from the approve info, so the assertion checks what the backend recorded, not
        // what the screen shows.
        assertEquals("1", RetrofitHelper.fastBorrowService().getApproveInfo(l.getUserId()).toBlocking().single().getData()
                .getMobilepassed());
    }

    /** The agreement gates the start and opens its page; after the import, from picks the next screen. */
    @Test
    public void agreementAndNextByFrom() throws Exception {
        LoginInfo l = Flow.signIn();
        OperatorsVerifyActivity operator = Flow.open(OperatorsVerifyActivity.class, 1);
        assertEquals("运营商认证", text(operator, R.id.toolbar_tv_name));
        // The first tap disables next and the second enables it again, so the agreement starts
        // ticked.
        click(operator, R.id.yysrz_layout_select_xieyi);
        assertFalse(operator.findViewById(R.id.yysrz_bt_next).isEnabled());
        click(operator, R.id.yysrz_layout_select_xieyi);
        assertTrue(operator.findViewById(R.id.yysrz_bt_next).isEnabled());
        click(operator, R.id.yysrz_tv_xieyi);
        assertEquals(6, started(operator, ProtocolActivity.class).getIntExtra("switch", -1));
        click(operator, R.id.yysrz_bt_next);
        // With from=1 the import closes the screen, and no following screen is asserted.
        assertTrue(operator.isFinishing());

        operator = Flow.open(OperatorsVerifyActivity.class, 4);
        assertEquals("分期卡基础认证", text(operator, R.id.toolbar_tv_name));
        click(operator, R.id.yysrz_bt_next);
        // With from=4 the toolbar shows another card's title, and next opens
        // BaiJinkaAuthentication with the same from value.
        assertEquals(4, started(operator, BaiJinkaAuthentication.class).getIntExtra("from", -1));

        operator = Flow.open(OperatorsVerifyActivity.class, 6);
        click(operator, R.id.yysrz_bt_next);
        // With from=6 next starts MainActivity and also finishes this screen.
        started(operator, MainActivity.class);
        assertTrue(operator.isFinishing());
    }
}
