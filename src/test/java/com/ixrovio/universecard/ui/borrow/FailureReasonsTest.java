/*
 * Brings an application to a rejected audit or a failed payout on the test backend, opens the
 * failure page from the borrow tab's withdraw button, and checks what that page shows. The audit
 * page loads a backend web page whose URL names the user and the token. The payout page shows the
 * reason as text and offers a call. The call is dialled directly when the permission is granted in
 * the request's answer, and through a confirm dialog when the permission is already held.
 */
package com.ixrovio.universecard.ui.borrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.advance.AdvanceFailureActivity;
import com.ixrovio.universecard.ui.borrow.withdraw.AuditFailureActivity;
import com.ixrovio.universecard.ui.common.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: the reasons of a rejected audit and of a failed payout. */
@RunWith(RobolectricTestRunner.class)
public class FailureReasonsTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** J23: from the borrow tab, the rejected audit's page: the backend's page of this user, which gives the reason. */
    @Test
    public void auditFailurePage() throws Exception {
        LoginInfo l = Flow.signIn();
        // Auto audit is off for the approval, so the application waits for rejectAudit; finally
        // restores auto audit.
        Host.backend().setAutoAudit(false);
        try {
            Flow.approved(l, "1", "0");
        } finally {
            Host.backend().setAutoAudit(true);
        }
        Host.backend().rejectAudit(l.getPhone(), "收入证明不足");
        MainActivity main = Flow.main();
        click(main, R.id.borrow_button_tx);
        AuditFailureActivity failure = Host.next(main, AuditFailureActivity.class);
        assertEquals("审核失败原因", text(failure, R.id.toolbar_tv_name));
        String url = shadowOf((WebView) failure.findViewById(R.id.shsbyy_web)).getLastLoadedUrl();
        // The URL adds origin 3 and the token to the user id, under the backend's base URL.
        assertEquals(Host.backend().baseUrl() + "app/index.php/cash_v3/cash_reason?user_id=" + l.getUserId() + "&origin=3&token="
                + l.getToken(), url);
        // The reason passed to rejectAudit appears in the page the backend serves at that URL.
        assertTrue(Host.page(url).contains("收入证明不足"));
        click(failure, R.id.toolbar_iv_back);
        assertTrue(failure.isFinishing());
    }

    /** J23: from the borrow tab, the failed payout's reason; the call permission is asked; the call dialog dials. */
    @Test
    public void advanceFailureAndCall() throws Exception {
        LoginInfo l = Flow.signIn();
        // Auto payout stays off through approval and cashing, so the payout waits for failPayout.
        Host.backend().setAutoPayout(false);
        try {
            Flow.approved(l, "1", "0");
            Flow.cashed(l);
        } finally {
            Host.backend().setAutoPayout(true);
        }
        Host.backend().failPayout(l.getPhone(), "银行卡状态异常");
        MainActivity main = Flow.main();
        click(main, R.id.borrow_button_tx);
        AdvanceFailureActivity failure = Host.next(main, AdvanceFailureActivity.class);
        assertEquals("银行卡状态异常", text(failure, R.id.fksbyy_reason));
        // The page asks for the call permission as soon as it opens, before any tap.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(failure).getLastRequestedPermission().requestedPermissions[0]);
        click(failure, R.id.fksbyy_layout);
        // The answer is fed in by hand with request code 100, and the grant makes the page dial
        // without the dialog.
        failure.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:400-000-0000", shadowOf(failure).getNextStartedActivity().getDataString());

        // With the permission already held, a tap shows the confirm dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(failure, R.id.fksbyy_layout);
        View sheet = Host.dialog().getWindow().getDecorView();
        assertEquals("拨打 400-000-0000", text(sheet, R.id.bt_queding));
        Host.click(sheet.findViewById(R.id.bt_queding));
        Intent call = shadowOf(failure).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** No failed payout: the backend's message stands in the reason's place. */
    @Test
    public void noFailedPayout() throws Exception {
        Flow.signIn();
        // When opened with no failed payout, the page shows the backend's message both as the
        // reason and as a toast.
        AdvanceFailureActivity failure = org.robolectric.Robolectric.buildActivity(AdvanceFailureActivity.class).setup().get();
        assertEquals("暂无放款失败记录", text(failure, R.id.fksbyy_reason));
        assertEquals("暂无放款失败记录", Host.lastToast());
    }
}
