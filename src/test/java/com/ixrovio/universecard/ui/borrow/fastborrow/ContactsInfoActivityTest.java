/*
 * Robolectric tests of the contacts screen, run against the backend that Host.backend() prepares
 * before each test. contactsThenBankCard walks the platinum-card verification. It sets the marital
 * status, picks three relations through the chooser popup and types three name and phone pairs. It
 * then submits, checks that the bank card screen receives from=3, and reads the saved record back
 * through the service. relationsAndChecks drives the screen's own rules: the spouse relation
 * against marital status, relations disabled in the chooser, the phone-book import and the order
 * of the field checks. savedDataShownAgain reopens the screen after data was saved. The helpers
 * relation and people hold the repeated chooser taps and typing, and Book stands in as the phone
 * book.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.ui.borrow.Flow.popup;
import static com.ixrovio.universecard.ui.borrow.Flow.pick;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static com.ixrovio.universecard.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.GuanxiBean;
import com.ixrovio.universecard.entity.borrow.fastborrow.LxrInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.view.RelationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** J16: contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsInfoActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, because each test signs in and saves data through the backend
        // before it opens the screen.
        Host.backend();
    }

    /** J16: in the platinum card's verification: marriage, three contacts, save, then the bank card. */
    @Test
    public void contactsThenBankCard() throws Exception {
        LoginInfo l = Flow.signIn();
        // The same "2" goes to verifyTo below; the toolbar title asserted next is the one this
        // card's verification shows.
        Flow.applied(l, "2", "0");
        Flow.infoSaved(l);
        ContactsInfoActivity contacts = Flow.verifyTo("2", ContactsInfoActivity.class);
        assertEquals("白金卡基础认证", text(contacts, R.id.toolbar_tv_name));
        // pick(1) is the marital choice that lets position 2 be chosen below; relationsAndChecks
        // shows the chooser refusing position 2 before any marital choice.
        click(contacts, R.id.lianxiren_layout_hyzk);
        pick(1);
        // Positions 2, 4 and 5 come back from the service as 配偶, 姐妹 and 其他亲属, in that order, in
        // the final assertion.
        relation(contacts, R.id.lianxiren_layout_guanxi1, 2);
        relation(contacts, R.id.lianxiren_layout_guanxi2, 4);
        relation(contacts, R.id.lianxiren_layout_guanxi3, 5);
        assertEquals("其他亲属", text(contacts, R.id.lianxiren_tv_xuanze_guanxi3));
        people(contacts);
        // The button is checked only after the status, all three relations and all six fields are
        // set.
        assertTrue(contacts.findViewById(R.id.lianxiren_bt_next).isEnabled());
        click(contacts, R.id.lianxiren_bt_next);
        assertEquals(3, started(contacts, BankCardVerifyActivity.class).getIntExtra("from", -1));
        // The record is read back through the service, so the check covers what the screen sent
        // and not only what it displays.
        LxrInfo.DataBean saved = RetrofitHelper.fastBorrowService().getContactsInfo(l.getUserId(), "3", l.getToken())
                .toBlocking().single().getData();
        // Each contact contributes relation, name and mobile, in that order, for contacts one to
        // three.
        assertEquals("配偶 李四 13900000001 姐妹 张五 13900000002 其他亲属 王六 13900000003",
                saved.getRelation1() + " " + saved.getR_name1() + " " + saved.getR_mobile1() + " " + saved.getRelation2() + " "
                        + saved.getR_name2() + " " + saved.getR_mobile2() + " " + saved.getRelation3() + " "
                        + saved.getR_name3() + " " + saved.getR_mobile3());
    }

    /** 配偶 only when married, no relation twice among the close contacts, the name and phone checks, the phone book. */
    @Test
    public void relationsAndChecks() throws Exception {
        Flow.signIn();
        // Opened with from=1 instead of through verification, so the toolbar shows the plain title
        // and not a card's verification title.
        ContactsInfoActivity contacts = Flow.open(ContactsInfoActivity.class, 1);
        assertEquals("联系人信息", text(contacts, R.id.toolbar_tv_name));
        // With no marital status set, picking the spouse position shows a toast and leaves row one
        // on its placeholder.
        relation(contacts, R.id.lianxiren_layout_guanxi1, 2);
        assertEquals("婚姻状况为已婚时才能选择配偶", Host.lastToast());
        assertEquals("请选择关系", text(contacts, R.id.lianxiren_tv_xuanze_guanxi1));
        click(contacts, R.id.lianxiren_layout_hyzk);
        pick(1);
        relation(contacts, R.id.lianxiren_layout_guanxi1, 2);
        relation(contacts, R.id.lianxiren_layout_guanxi2, 0);
        // Row two's chooser is reopened to see which positions row one's choice blocks.
        click(contacts, R.id.lianxiren_layout_guanxi2);
        GridView grid = popup().getContentView().findViewById(R.id.guanxi_gv);
        // Position 2 is the one row one holds. Position 5 is also disabled here, although row
        // three in contactsThenBankCard accepts it.
        assertFalse(grid.getAdapter().isEnabled(2));
        assertFalse(grid.getAdapter().isEnabled(5));
        // Cancel closes the chooser without changing row two, which stays on position 0 (父亲, as
        // asserted below).
        Host.click(popup().getContentView().findViewById(R.id.guanxi_bt_quxiao));
        // A RelationView built outside any row shows how the grid's selection moves between taps.
        GridView free = new RelationView(contacts).findViewById(R.id.guanxi_gv);
        free.performItemClick(null, 0, 0);
        free.performItemClick(null, 6, 6);
        // After taps on 0 and then 6, item 0 shows guanxi_fuqin_moren again and item 6 shows
        // guanxi_pengyou_select, so the later tap takes the selection off the earlier item.
        assertEquals(R.drawable.guanxi_fuqin_moren, ((GuanxiBean) free.getAdapter().getItem(0)).getIcon());
        assertEquals(R.drawable.guanxi_pengyou_select, ((GuanxiBean) free.getAdapter().getItem(6)).getIcon());
        // Changing the marital status to pick(3) clears row one, which held the spouse, but keeps
        // row two's 父亲.
        click(contacts, R.id.lianxiren_layout_hyzk);
        pick(3);
        assertEquals("请选择关系", text(contacts, R.id.lianxiren_tv_xuanze_guanxi1));
        assertEquals("父亲", text(contacts, R.id.lianxiren_tv_xuanze_guanxi2));
        relation(contacts, R.id.lianxiren_layout_guanxi1, 1);
        relation(contacts, R.id.lianxiren_layout_guanxi3, 7);

        // Registered under the contacts authority, so the phones URI returned from the pick below
        // is answered by Book.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Book());
        click(contacts, R.id.lianxiren_iv_xuanze1);
        // Tapping the row's icon starts an ACTION_PICK for a result, and the test feeds a data URI
        // back to it.
        Intent pickIntent = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(contacts).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        // The stored number "+86 138-0000-0001" is filled in as 13800000001, so the screen drops
        // the prefix, the spaces and the dashes.
        assertEquals("张一", text(contacts, R.id.lianxiren_et_name1));
        assertEquals("13800000001", text(contacts, R.id.lianxiren_et_phone1));
        type(contacts, R.id.lianxiren_et_name2, "Li");
        type(contacts, R.id.lianxiren_et_phone2, "13900000002");
        type(contacts, R.id.lianxiren_et_name3, "王六");
        // The third phone has ten digits and the second name is Latin, so both are wrong before
        // the first submit.
        type(contacts, R.id.lianxiren_et_phone3, "1390000000");
        click(contacts, R.id.lianxiren_bt_next);
        // Only the second contact's name check is reported, so it runs before the third contact's
        // phone check.
        assertEquals("第二联系人姓名格式错误", Host.lastToast());
        type(contacts, R.id.lianxiren_et_name2, "李二");
        click(contacts, R.id.lianxiren_bt_next);
        assertEquals("第三联系人手机号格式错误", Host.lastToast());
        type(contacts, R.id.lianxiren_et_phone3, "13900000003");
        click(contacts, R.id.lianxiren_bt_next);
        // With from=1, a submit that passes every check closes the screen.
        assertTrue(contacts.isFinishing());
    }

    /** Reopened from the list: the saved contacts and the marriage from the personal step. */
    @Test
    public void savedDataShownAgain() throws Exception {
        LoginInfo l = Flow.signIn();
        // Unlike contactsThenBankCard, where applied and infoSaved both run, only the saved
        // information is set up here, and the screen is opened straight with from=1.
        Flow.infoSaved(l);
        ContactsInfoActivity contacts = Flow.open(ContactsInfoActivity.class, 1);
        // The marital status comes from the personal step's saved data, not from the contacts
        // record.
        assertEquals("已婚", text(contacts, R.id.lianxiren_tv_xuanze_hyzk));
        assertEquals("父亲 张一 13800000001 母亲 李二 13800000002 朋友 王三 13800000003",
                text(contacts, R.id.lianxiren_tv_xuanze_guanxi1) + " " + text(contacts, R.id.lianxiren_et_name1) + " "
                        + text(contacts, R.id.lianxiren_et_phone1) + " " + text(contacts, R.id.lianxiren_tv_xuanze_guanxi2) + " "
                        + text(contacts, R.id.lianxiren_et_name2) + " " + text(contacts, R.id.lianxiren_et_phone2) + " "
                        + text(contacts, R.id.lianxiren_tv_xuanze_guanxi3) + " " + text(contacts, R.id.lianxiren_et_name3) + " "
                        + text(contacts, R.id.lianxiren_et_phone3));
        // Every field comes back filled, so the button is enabled with no input.
        assertTrue(contacts.findViewById(R.id.lianxiren_bt_next).isEnabled());
    }

    /** In the relation chooser that the row opens, taps the item and 确定. */
    private static void relation(ContactsInfoActivity contacts, int row, int position) {
        click(contacts, row);
        // The popup is read right after the click, so it is the chooser this row just opened.
        PopupWindow popup = popup();
        GridView grid = popup.getContentView().findViewById(R.id.guanxi_gv);
        // The position is passed as both the item position and its id.
        grid.performItemClick(null, position, position);
        Host.click(popup.getContentView().findViewById(R.id.guanxi_bt_queding));
    }


    private static void people(ContactsInfoActivity contacts) {
        // Row i of people is typed into row i of ids, name first, so contact one is 李四 and matches
        // the expected string in contactsThenBankCard.
        String[][] people = {{"李四", "13900000001"}, {"张五", "13900000002"}, {"王六", "13900000003"}};
        int[][] ids = {{R.id.lianxiren_et_name1, R.id.lianxiren_et_phone1}, {R.id.lianxiren_et_name2, R.id.lianxiren_et_phone2},
                {R.id.lianxiren_et_name3, R.id.lianxiren_et_phone3}};
        for (int i = 0; i < 3; i++) {
            type(contacts, ids[i][0], people[i][0]);
            type(contacts, ids[i][1], people[i][1]);
        }
    }

    /** The phone book: one contact, its number written as a person stores it. */
    public static class Book extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and addRow throws IllegalArgumentException
            // unless that projection has exactly two columns, read here as name and then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张一", "+86 138-0000-0001"});
            return cursor;
        }

        /**
         * getType, insert, delete and update are abstract in ContentProvider and must be
         * overridden; here they return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
