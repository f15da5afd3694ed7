/*
 * Robolectric tests of the login screen's two modes, SMS code and password, run against the test
 * backend from Host.backend(). Each test makes a logged-out account with Launcher.account() and
 * opens the login screen by tapping a bottom tab of a logged-out launcher. It then types into the
 * screen's fields, clicks, and checks the toast, the login that Launcher.stored() reads back and
 * the activity started next. The refusal tests end by checking that the stored user id is still
 * empty and that no activity was started.
 */
package com.ixrovio.universecard.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.ui.my.MyFragment2;
import com.ixrovio.universecard.utils.Md5Utils;

import cn.tongdun.android.shell.FMAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J4 login by SMS code, J5 login by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void codeLoginFromTheMeTabStoresTheLoginAndOpensThatTab() throws Exception {
        // The backend is kept so the test can read the captcha and SMS codes it issued.
        BackendServer backend = Host.backend();
        LoginInfo account = Launcher.account();
        LoginActivity login = Launcher.login(R.id.main_layout_me);
        // The wait below compares by reference, so it ends only once the click has set a different
        // Drawable object, a fresh captcha image.
        Drawable first = login.loginYzhmGettuwencode.getDrawable();
        Host.click(login.loginYzhmGettuwencode);
        Host.waitFor(() -> login.loginYzhmGettuwencode.getDrawable() != first);

        login.loginYzhmEtPhone.setText(account.getPhone());
        // The expected captcha text comes from the backend, keyed by FMAgent.onEvent's value for
        // this screen.
        login.loginYzhmEtTuwenCode.setText(backend.captchaText(FMAgent.onEvent(login)));
        // Shortens the send button's countdown so the wait below ends quickly; with 1000 the label
        // right after the second send reads 1s.
        login.loginYzhmGetCode.setLength(1000);
        Host.click(login.loginYzhmGetCode);
        assertEquals("验证码已发送", Host.lastToast());
        // The button stays disabled while the countdown runs and comes back with the resend label.
        assertFalse(login.loginYzhmGetCode.isEnabled());
        Host.waitFor(() -> login.loginYzhmGetCode.isEnabled());
        assertEquals("重发验证码", login.loginYzhmGetCode.getText().toString());
        // A second send with the same captcha is accepted, and the label at once shows the
        // countdown.
        Host.click(login.loginYzhmGetCode);
        assertEquals("1s", login.loginYzhmGetCode.getText().toString());
        login.loginYzhmEtCode.setText(backend.lastSmsCode(account.getPhone()));
        assertTrue(login.loginYzhmBtDenglu.isEnabled());
        Host.click(login.loginYzhmBtDenglu);

        assertEquals(account.getUserId(), Launcher.stored().getUserId());
        // The stored token is checked against the MD5 of the phone number.
        assertEquals(Md5Utils.encryptedByMd5(account.getPhone()), Launcher.stored().getToken());
        assertTrue(login.isFinishing());
        MainActivity main = Host.next(login, MainActivity.class);
        // The launcher opens on the Me tab because the login was started from that tab.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof MyFragment2);
    }

    @Test
    public void codeLoginChecksPhoneCaptchaAndCodeAndShowsTheBackendsRefusals() throws Exception {
        BackendServer backend = Host.backend();
        LoginInfo account = Launcher.account();
        LoginActivity login = Launcher.login(R.id.main_layout_me);
        String captcha = backend.captchaText(FMAgent.onEvent(login));

        // A leading 2 makes the number fail the screen's phone check before anything is sent.
        login.loginYzhmEtPhone.setText("2" + account.getPhone().substring(1));
        login.loginYzhmEtTuwenCode.setText(captcha);
        Host.click(login.loginYzhmGetCode);
        assertEquals("请输入正确的手机号", Host.lastToast());
        login.loginYzhmEtPhone.setText(account.getPhone());
        // Dropping one character fails the captcha format check on the screen.
        login.loginYzhmEtTuwenCode.setText(captcha.substring(1));
        Host.click(login.loginYzhmGetCode);
        assertEquals("请输入正确的图形验证码", Host.lastToast());
        // A five-letter value that always differs from the real captcha: the backend refuses it,
        // and the button stays enabled because no code went out.
        login.loginYzhmEtTuwenCode.setText(captcha.equals("AAAAA") ? "BBBBB" : "AAAAA");
        Host.click(login.loginYzhmGetCode);
        assertEquals("图形验证码错误", Host.lastToast());
        assertTrue(login.loginYzhmGetCode.isEnabled());

        login.loginYzhmEtTuwenCode.setText(captcha);
        Host.click(login.loginYzhmGetCode);
        String code = backend.lastSmsCode(account.getPhone());
        // A code one digit short fails the local format check; the six-digit value below differs
        // from the real code, so only the backend can refuse it.
        login.loginYzhmEtCode.setText(code.substring(1));
        Host.click(login.loginYzhmBtDenglu);
        assertEquals("验证码格式错误", Host.lastToast());
        login.loginYzhmEtCode.setText(code.equals("000000") ? "111111" : "000000");
        Host.click(login.loginYzhmBtDenglu);
        assertEquals("短信验证码错误或已过期", Host.lastToast());
        // On the login button the phone check gives a different toast from the one the send button
        // gives.
        login.loginYzhmEtPhone.setText("1234");
        Host.click(login.loginYzhmBtDenglu);
        assertEquals("手机号格式错误", Host.lastToast());
        login.loginYzhmEtPhone.setText("");
        // An empty phone field alone is enough to disable the login button.
        assertFalse(login.loginYzhmBtDenglu.isEnabled());
        assertEquals("", Launcher.stored().getUserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginWithAnExpiredOperatorCheckOpensOperatorVerification() throws Exception {
        BackendServer backend = Host.backend();
        LoginInfo account = Launcher.account();
        // The operator state 2 is what this test's name calls an expired operator check.
        backend.setOperatorState(account.getPhone(), "2");
        LoginActivity login = Launcher.login(R.id.main_layout_renzheng);
        // Switching to password mode also makes the forgotten-password link visible.
        Host.click(login.loginMmdlLayout);
        assertEquals(View.VISIBLE, login.loginTvWjmm.getVisibility());
        login.loginMimaEtPhone.setText(account.getPhone());
        login.loginMimaEtCode.setText(Launcher.PASSWORD);
        Host.click(login.loginMimaBtDenglu);

        // The login is stored before the operator dialog appears, so the dialog does not undo it.
        assertEquals(account.getUserId(), Launcher.stored().getUserId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("运营商认证过期，请重新认证", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Host.click(dialog.findViewById(R.id.bt_buttone));
        // Confirming the dialog opens operator verification with from=6 and finishes the login
        // screen.
        assertEquals(6, Host.next(login, OperatorsVerifyActivity.class).getIntent().getIntExtra("from", 0));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginChecksPhoneAndPasswordAndShowsTheBackendsRefusal() throws Exception {
        // The backend must be up even though no value from it is read here.
        Host.backend();
        LoginInfo account = Launcher.account();
        LoginActivity login = Launcher.login(R.id.main_layout_renzheng);
        Host.click(login.loginMmdlLayout);
        // Each row is phone, password, expected toast: a short number, a five-character password,
        // an underscore, a wrong password and an unregistered number.
        String[][] cases = {{"1380000", Launcher.PASSWORD, "手机号格式错误"}, {account.getPhone(), "abc12", "密码格式错误"},
                {account.getPhone(), "abc_1234", "密码格式错误"}, {account.getPhone(), "abc123456", "账号或密码错误"},
                {Host.newMobile(), Launcher.PASSWORD, "该手机号未注册"}};
        for (String[] c : cases) {
            login.loginMimaEtPhone.setText(c[0]);
            login.loginMimaEtCode.setText(c[1]);
            Host.click(login.loginMimaBtDenglu);
            // The message names the phone and password, so a failure shows which row broke.
            assertEquals(c[0] + "/" + c[1], c[2], Host.lastToast());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", Launcher.stored().getUserId());
    }
}
