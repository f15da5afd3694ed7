/*
 * Robolectric tests of the work information screen. workInformationThenContacts reaches the screen
 * through the gold card's verification after the personal step is saved. It fills the form with
 * the fill helper, submits, checks that the contacts screen receives from=2, and reads the
 * thirteen saved fields back from the service. checksAndTypeChange submits one bad field at a time
 * to show the order of the checks. It then shows that choosing another job type resets the form.
 * savedDataShownAgain reopens saved data, edits one field and checks that the rest of the record,
 * such as the province code, is sent unchanged.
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

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.fastborrow.GzxxInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: work information. */
@RunWith(RobolectricTestRunner.class)
public class WorkInfoActivityTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** J15: in the gold card's verification after the personal step: pickers and fields, save, then the contacts. */
    @Test
    public void workInformationThenContacts() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        // Only the personal step is saved here, so verifyTo stops at the work screen rather than
        // at a later step.
        Flow.personalSaved(l);
        WorkInfoActivity work = Flow.verifyTo("1", WorkInfoActivity.class);
        assertEquals("金卡认证", text(work, R.id.toolbar_tv_name));
        fill(work);
        assertTrue(work.findViewById(R.id.gzxx_bt_next).isEnabled());
        click(work, R.id.gzxx_bt_next);
        // The from value 2 is passed on to the contacts screen.
        assertEquals(2, started(work, ContactsInfoActivity.class).getIntExtra("from", -1));
        GzxxInfo.DataBean saved = RetrofitHelper.fastBorrowService().getWorkInfo(l.getUserId(), "3", l.getToken())
                .toBlocking().single().getData();
        // Area code and phone are stored as separate fields. Each of province, city and district
        // is stored as a name followed by a code, 31, 01 and 04 for the pick(8, 0, 1) made in
        // fill.
        assertEquals("公务员 科员 1年~3年 某某科技公司 010 88886666 上海市 31 上海市 01 徐汇区 04 漕溪北路10号",
                saved.getJob() + " " + saved.getIndustry() + " " + saved.getWork_time() + " " + saved.getCompany_name() + " "
                        + saved.getCompany_quhao() + " " + saved.getCompany_tel() + " " + saved.getCompany_province() + " "
                        + saved.getProvince_code() + " " + saved.getCompany_city() + " " + saved.getCity_code() + " "
                        + saved.getCompany_area() + " " + saved.getArea_code() + " " + saved.getCompany_address());
    }

    /** The field checks in their order; a new job type clears the rest of the form. */
    @Test
    public void checksAndTypeChange() throws Exception {
        Flow.signIn();
        WorkInfoActivity work = Flow.open(WorkInfoActivity.class, 1);
        assertEquals("工作信息", text(work, R.id.toolbar_tv_name));
        // An empty form leaves next disabled.
        assertFalse(work.findViewById(R.id.gzxx_bt_next).isEnabled());
        fill(work);
        // Each case breaks one field of a full form and repairs it before the next, so each toast
        // shows the first failing check in order: company name, area code, phone, address, then
        // industry.
        type(work, R.id.gzxx_et_name, "某某公");
        click(work, R.id.gzxx_bt_next);
        // 某某公 has three characters and the toast asks for at least four.
        assertEquals("单位名称长度最少4位", Host.lastToast());
        type(work, R.id.gzxx_et_name, "某某科技公司");
        type(work, R.id.gzxx_et_quhao, "01");
        click(work, R.id.gzxx_bt_next);
        assertEquals("区号长度最少3位", Host.lastToast());
        type(work, R.id.gzxx_et_quhao, "010");
        type(work, R.id.gzxx_et_phone, "888866");
        click(work, R.id.gzxx_bt_next);
        // Six digits are refused, and 88886666 with eight digits passes.
        assertEquals("电话长度最少7位", Host.lastToast());
        type(work, R.id.gzxx_et_phone, "88886666");
        type(work, R.id.gzxx_et_address, "漕溪北路");
        click(work, R.id.gzxx_bt_next);
        // 漕溪北路 has four characters and 漕溪北路10号 has six, against a minimum of five.
        assertEquals("详细地址长度至少5位", Host.lastToast());
        type(work, R.id.gzxx_et_address, "漕溪北路10号");
        type(work, R.id.gzxx_et_gzgw, "clerk");
        click(work, R.id.gzxx_bt_next);
        // The industry field is checked last, and the Latin text "clerk" is refused; since no save
        // happens, the screen stays open.
        assertEquals("工作行业格式错误", Host.lastToast());
        assertFalse(work.isFinishing());

        click(work, R.id.gzxx_layout_leixing);
        // pick(6) selects 自由职业者. After it the name is empty and the years and region return to
        // their placeholders, so next is disabled again.
        pick(6);
        assertEquals("自由职业者", text(work, R.id.gzxx_tv_xuanze_leixing));
        assertEquals("", text(work, R.id.gzxx_et_name));
        assertEquals("请选择工作年限", text(work, R.id.gzxx_tv_xuanze_nianxian));
        assertEquals("请选择省市区", text(work, R.id.gzxx_tv_xuanze_diqu));
        assertFalse(work.findViewById(R.id.gzxx_bt_next).isEnabled());
    }

    /** Reopened from the list: the saved data again; a save closes the screen. */
    @Test
    public void savedDataShownAgain() throws Exception {
        LoginInfo l = Flow.signIn();
        // Saved information is in place before the screen opens, so every field is filled from it.
        Flow.infoSaved(l);
        WorkInfoActivity work = Flow.open(WorkInfoActivity.class, 1);
        assertEquals("公务员", text(work, R.id.gzxx_tv_xuanze_leixing));
        assertEquals("科员", text(work, R.id.gzxx_et_gzgw));
        assertEquals("1年~3年", text(work, R.id.gzxx_tv_xuanze_nianxian));
        assertEquals("某某单位", text(work, R.id.gzxx_et_name));
        assertEquals("010", text(work, R.id.gzxx_et_quhao));
        assertEquals("88888888", text(work, R.id.gzxx_et_phone));
        // The region is shown as province, city and district names joined by spaces.
        assertEquals("北京市 北京市 东城区", text(work, R.id.gzxx_tv_xuanze_diqu));
        assertEquals("东长安街2号", text(work, R.id.gzxx_et_address));
        // Only the address is edited; the saved province code 11 comes back unchanged, so the
        // region is sent with its codes even when it is not picked again.
        type(work, R.id.gzxx_et_address, "东长安街20号");
        click(work, R.id.gzxx_bt_next);
        // With from=1 the save closes the screen instead of opening the contacts.
        assertTrue(work.isFinishing());
        GzxxInfo.DataBean saved = RetrofitHelper.fastBorrowService().getWorkInfo(l.getUserId(), "3", l.getToken())
                .toBlocking().single().getData();
        assertEquals("东长安街20号 11", saved.getCompany_address() + " " + saved.getProvince_code());
    }

    /**
     * The pickers and fields are filled in form order. Each click opens a picker that pick then
     * closes with the given indexes.
     */
    private static void fill(WorkInfoActivity work) {
        click(work, R.id.gzxx_layout_leixing);
        pick(2);
        type(work, R.id.gzxx_et_gzgw, "科员");
        click(work, R.id.gzxx_layout_nianxian);
        pick(1);
        type(work, R.id.gzxx_et_name, "某某科技公司");
        type(work, R.id.gzxx_et_quhao, "010");
        type(work, R.id.gzxx_et_phone, "88886666");
        click(work, R.id.gzxx_layout_diqu);
        // Three indexes select province, city and district, and the label check confirms the pick
        // before any save.
        pick(8, 0, 1);
        assertEquals("上海市 上海市 徐汇区", text(work, R.id.gzxx_tv_xuanze_diqu));
        type(work, R.id.gzxx_et_address, "漕溪北路10号");
    }
}
