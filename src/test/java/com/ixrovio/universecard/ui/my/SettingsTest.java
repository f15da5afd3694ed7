/*
 * Drives the settings screens of the me tab under Robolectric, and each test first signs in a
 * fresh mobile. The first test goes from settings into a password change, logs out, and shows that
 * only the new password logs in again. The second feeds the change form bad inputs row by row and
 * then follows its forgot-password link. The third checks the version text on the about page and
 * that feedback is refused when blank and accepted otherwise. Screens are reached by tapping views
 * and then picking up the activity that each tap started.
 */
package com.ixrovio.universecard.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.ui.common.LoginActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.RegisterActivity;
import com.ixrovio.universecard.ui.my.settings.AboutUsActivity;
import com.ixrovio.universecard.ui.my.settings.ModifyPasswordActivity;
import com.ixrovio.universecard.ui.my.settings.OpinionFeedbackActivity;
import com.ixrovio.universecard.ui.my.settings.SettingsActivity;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25 settings: version, password change, about, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changePasswordThenLogOutAndLogInWithTheNewOne() throws Exception {
        // A new mobile per test keeps accounts apart. Steps.signIn uses Steps.PASSWORD, which the
        // change form must later quote as the old password.
        String mobile = Host.newMobile();
        Steps.signIn(mobile);
        MainActivity main = Steps.meTab();
        Host.click(main.findViewById(R.id.mine_layout_sz));
        SettingsActivity settings = Host.next(main, SettingsActivity.class);
        assertEquals("当前版本:v1.0", Host.text(settings.getWindow().getDecorView(), R.id.shezhi_tv_fxxbb));

        Host.click(settings.findViewById(R.id.shezhi_layout_xgmm));
        ModifyPasswordActivity modify = Host.next(settings, ModifyPasswordActivity.class);
        Host.type(modify, R.id.xgmm_et_old, Steps.PASSWORD);
        Host.type(modify, R.id.xgmm_et_new, "new12345");
        Host.type(modify, R.id.xgmm_et_confirm, "new12345");
        Host.click(modify.findViewById(R.id.xgmm_bt_queding));
        // Success shows a toast and closes only the change screen, so settings is still there for
        // the logout tap below.
        assertEquals("密码修改成功", Host.lastToast());
        assertTrue(modify.isFinishing());

        Host.click(settings.findViewById(R.id.shezhi_bt_tcdl));
        // Logging out leaves an empty stored user id, closes settings and starts the main screen,
        // which is picked up next.
        assertEquals("", SharedPreferencesPaser.getInstance(settings).getLoginMessage().getUserId());
        assertTrue(settings.isFinishing());
        MainActivity loggedOut = Host.next(settings, MainActivity.class);
        Host.click(loggedOut.findViewById(R.id.main_layout_me));
        // While logged out, tapping the me tab starts login for a result, so the login screen is
        // built from that started intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(loggedOut).getNextStartedActivityForResult().intent).setup().get();
        // Switches to the password form, whose code field takes the password rather than an SMS
        // code.
        Host.click(login.findViewById(R.id.login_mmdl_layout));
        Host.type(login, R.id.login_mima_et_phone, mobile);
        Host.type(login, R.id.login_mima_et_code, Steps.PASSWORD);
        Host.click(login.findViewById(R.id.login_mima_bt_denglu));
        // The old password now gets the login error toast. Retyping only the code field with the
        // new password then stores this mobile as the logged-in phone and closes login.
        assertEquals("账号或密码错误", Host.lastToast());
        Host.type(login, R.id.login_mima_et_code, "new12345");
        Host.click(login.findViewById(R.id.login_mima_bt_denglu));
        assertEquals(mobile, SharedPreferencesPaser.getInstance(login).getLoginMessage().getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordChangeChecksItsInputAndTheOldPassword() throws Exception {
        Steps.signIn(Host.newMobile());
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each row holds the old password, the new one, the confirmation and the toast expected.
        // The rows are an empty old password, a three-letter new password, a confirmation that
        // differs, and a well-formed form with a wrong old password.
        String[][] cases = {{"", "new12345", "new12345", "请输入原密码"}, {Steps.PASSWORD, "new", "new", "密码只能为数字和字母组合"},
                {Steps.PASSWORD, "new12345", "new54321", "两次输入的新密码不一致"}, {"wrong123", "new12345", "new12345", "原密码错误"}};
        for (String[] c : cases) {
            Host.type(modify, R.id.xgmm_et_old, c[0]);
            Host.type(modify, R.id.xgmm_et_new, c[1]);
            Host.type(modify, R.id.xgmm_et_confirm, c[2]);
            Host.click(modify.findViewById(R.id.xgmm_bt_queding));
            assertEquals(c[3], Host.lastToast());
        }
        // None of the failing rows closes the form, so the same screen serves every row.
        assertFalse(modify.isFinishing());

        Host.click(modify.findViewById(R.id.xgmm_tv_wjmm));
        // The forgot-password link leaves this form for RegisterActivity and passes toWhere as
        // "xgmm".
        Intent reset = shadowOf(modify).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("xgmm", reset.getStringExtra("toWhere"));
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackIsSentUnlessEmpty() throws Exception {
        Steps.signIn(Host.newMobile());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.click(settings.findViewById(R.id.shezhi_layout_gywm));
        AboutUsActivity about = Host.next(settings, AboutUsActivity.class);
        assertEquals("当前版本:v1.0", Host.text(about.getWindow().getDecorView(), R.id.gywm_tv_version));
        Host.click(about.findViewById(R.id.toolbar_iv_back));
        assertTrue(about.isFinishing());

        Host.click(settings.findViewById(R.id.shezhi_layout_fkyj));
        OpinionFeedbackActivity feedback = Host.next(settings, OpinionFeedbackActivity.class);
        // Spaces alone count as empty, so the feedback is refused and the screen stays open. A
        // real message plus a contact then goes through and closes it.
        Host.type(feedback, R.id.yjfk_et_message, "   ");
        Host.click(feedback.findViewById(R.id.yjfk_bt_tijiao));
        assertEquals("请输入反馈内容", Host.lastToast());
        assertFalse(feedback.isFinishing());
        Host.type(feedback, R.id.yjfk_et_message, "希望提高额度");
        Host.type(feedback, R.id.yjfk_et_contact, "13800000000");
        Host.click(feedback.findViewById(R.id.yjfk_bt_tijiao));
        assertEquals("感谢您的反馈", Host.lastToast());
        assertTrue(feedback.isFinishing());
    }
}
