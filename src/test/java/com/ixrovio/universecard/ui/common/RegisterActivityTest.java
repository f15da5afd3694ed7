/*
 * Robolectric tests of RegisterActivity in both modes, reached from the login screen in password
 * mode. The register link shows the agreement row; the forgotten-password link shows the reset
 * title and hides that row. The open helper walks the launcher to a link and waits for the captcha
 * image; sendCode fills mobile and captcha and returns the send button's toast. The tests check
 * validation and backend refusals, the login stored on success and the tab the launcher opens. The
 * last test checks the operator dialog after a reset.
 */
package com.ixrovio.universecard.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.BorrowFragment2;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.utils.Md5Utils;

import cn.tongdun.android.shell.FMAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6 register, J7 forgotten password (RegisterActivity in reset mode). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** The screen the login screen's link opens, its captcha loaded. */
    private static RegisterActivity open(int link) {
        LoginActivity login = Launcher.login(R.id.main_layout_me);
        // Password mode is where both the register and forgotten-password links are visible.
        Host.click(login.loginMmdlLayout);
        Host.click(login.findViewById(link));
        RegisterActivity register = Host.next(login, RegisterActivity.class);
        // Waiting for the captcha image keeps the captcha lookup in sendCode from racing its load.
        Host.waitFor(() -> register.registerGettuwencode.getDrawable() != null);
        return register;
    }

    /** Types the mobile and the captcha and asks for the SMS code; returns the toast. */
    private static String sendCode(BackendServer backend, RegisterActivity register, String mobile) {
        register.registerEtPhone.setText(mobile);
        // The captcha text is taken from the backend, keyed by FMAgent.onEvent's value for the
        // register screen.
        register.registerEtTuwenCode.setText(backend.captchaText(FMAgent.onEvent(register)));
        Host.click(register.registerGetCode);
        return Host.lastToast();
    }

    @Test
    public void registerWithTheAgreementLogsTheNewUserInOnTheMainScreen() throws Exception {
        BackendServer backend = Host.backend();
        String mobile = Host.newMobile();
        RegisterActivity register = open(R.id.login_tv_zhuce);
        // Register mode shows the agreement row.
        assertEquals(View.VISIBLE, register.registerLayoutXieyi.getVisibility());
        assertEquals("验证码已发送", sendCode(backend, register, mobile));
        assertFalse(register.registerGetCode.isEnabled());
        register.registerEtCode.setText(backend.lastSmsCode(mobile));
        register.registerEtPassword.setText(Launcher.PASSWORD);
        // With every field filled and the agreement in its initial state, the register button is
        // enabled.
        assertTrue(register.registerBtZhece.isEnabled());

        View agree = register.findViewById(R.id.register_layout_select_xieyi);
        // Tapping the agreement row unticks it, which disables the button until it is tapped
        // again.
        Host.click(agree);
        assertFalse(register.registerBtZhece.isEnabled());
        Host.click(register.registerTvXieyi);
        // The agreement link opens the protocol screen with the register agreement title.
        ProtocolActivity protocol = Host.next(register, ProtocolActivity.class);
        assertEquals("注册协议", protocol.toolbarTvName.getText().toString());
        Host.click(agree);
        assertTrue(register.registerBtZhece.isEnabled());
        Host.click(register.registerBtZhece);

        LoginInfo stored = Launcher.stored();
        assertEquals(mobile, stored.getPhone());
        // Registration stores the phone, an MD5-of-phone token and a non-empty user id.
        assertEquals(Md5Utils.encryptedByMd5(mobile), stored.getToken());
        assertFalse(stored.getUserId().isEmpty());
        assertTrue(register.isFinishing());
        MainActivity main = Host.next(register, MainActivity.class);
        // After registering, the launcher opens on the borrow tab.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof BorrowFragment2);
    }

    @Test
    public void registerChecksItsFieldsAndRefusesARegisteredMobile() throws Exception {
        BackendServer backend = Host.backend();
        LoginInfo account = Launcher.account();
        RegisterActivity register = open(R.id.login_tv_zhuce);
        // A leading 2 fails the phone check, and an already registered number is refused by the
        // backend.
        assertEquals("请输入正确的手机号", sendCode(backend, register, "2" + account.getPhone().substring(1)));
        assertEquals("该手机号已注册", sendCode(backend, register, account.getPhone()));
        // After a refusal the send button stays usable.
        assertTrue(register.registerGetCode.isEnabled());
        // Four characters fail the captcha format check before the backend is asked.
        register.registerEtTuwenCode.setText("abcd");
        Host.click(register.registerGetCode);
        assertEquals("图形验证码格式错误", Host.lastToast());

        String mobile = Host.newMobile();
        // A fresh, unregistered mobile is used so the backend issues a real code for the rows
        // below.
        sendCode(backend, register, mobile);
        String code = backend.lastSmsCode(mobile);
        // Each row is phone, code, password, expected toast; only the last row reaches the
        // backend, with a code that always differs from the real one.
        String[][] cases = {{"1380000", code, Launcher.PASSWORD, "手机号格式错误"}, {mobile, "12345", Launcher.PASSWORD, "验证码格式错误"},
                {mobile, code, "abc", "密码只能为数字和字母组合"}, {mobile, code, "密码abc123", "密码只能为数字和字母组合"},
                {mobile, code.equals("000000") ? "111111" : "000000", Launcher.PASSWORD, "短信验证码错误或已过期"}};
        for (String[] c : cases) {
            register.registerEtPhone.setText(c[0]);
            register.registerEtCode.setText(c[1]);
            register.registerEtPassword.setText(c[2]);
            Host.click(register.registerBtZhece);
            assertEquals(c[3], Host.lastToast());
        }
        assertNull(shadowOf(register).getNextStartedActivity());
        // No row led to a stored login or a started screen.
        assertEquals("", Launcher.stored().getUserId());
        Host.click(register.registerIvBack);
        // The back arrow closes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOneAndLogsIn() throws Exception {
        BackendServer backend = Host.backend();
        LoginInfo account = Launcher.account();
        RegisterActivity reset = open(R.id.login_tv_wjmm);
        // Reset mode swaps the top title and hides the agreement row.
        assertEquals(reset.getString(R.string.register_toptitle_szmm), reset.registerTvToptitle.getText().toString());
        assertEquals(View.GONE, reset.registerLayoutXieyi.getVisibility());
        assertEquals("验证码已发送", sendCode(backend, reset, account.getPhone()));
        reset.registerEtCode.setText(backend.lastSmsCode(account.getPhone()));
        reset.registerEtPassword.setText("newpass99");
        Host.click(reset.registerBtZhece);

        assertEquals(account.getUserId(), Launcher.stored().getUserId());
        // The token stays the account's own.
        assertEquals(account.getToken(), Launcher.stored().getToken());
        assertTrue(reset.isFinishing());
        MainActivity main = Host.next(reset, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof BorrowFragment2);
        // The new password, as MD5, logs in through the login service called directly, which shows
        // the backend saved it.
        assertEquals("success", RetrofitHelper.loginService()
                .loginByPassword(account.getPhone(), Md5Utils.encryptedByMd5("newpass99"), 1, "3", "official")
                .toBlocking().single().getStatus());
    }

    @Test
    public void resetRefusesAnUnknownMobileAndSendsAnExpiredOperatorCheckToVerification() throws Exception {
        BackendServer backend = Host.backend();
        RegisterActivity reset = open(R.id.login_tv_wjmm);
        // Reset refuses a number that has not been registered, and the send button stays enabled.
        assertEquals("该手机号未注册", sendCode(backend, reset, Host.newMobile()));
        assertTrue(reset.registerGetCode.isEnabled());

        // The account is made after the screen opened; the backend looks the number up only on the
        // next send.
        LoginInfo account = Launcher.account();
        // State 2 is the expired operator check from the login tests.
        backend.setOperatorState(account.getPhone(), "2");
        sendCode(backend, reset, account.getPhone());
        reset.registerEtCode.setText(backend.lastSmsCode(account.getPhone()));
        reset.registerEtPassword.setText("newpass99");
        Host.click(reset.registerBtZhece);
        assertEquals(account.getUserId(), Launcher.stored().getUserId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("运营商认证过期，请重新认证", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Host.click(dialog.findViewById(R.id.bt_buttone));
        // As after a password login, confirming the dialog opens verification with from=6 and
        // finishes the screen.
        assertEquals(6, Host.next(reset, OperatorsVerifyActivity.class).getIntent().getIntExtra("from", 0));
        assertTrue(reset.isFinishing());
    }
}
