/*
 * Drives the personal information screen, the face liveness step and the photo tips page under
 * Robolectric. Camera permission is granted before each test. Pictures come back as activity
 * results: a gallery result is a content Uri backed by JPEG bytes registered with the shadow
 * content resolver, and a camera result carries a small bitmap in "data". Tests fill identity and
 * address by taps, wheel picks and typing. They then check toasts, view visibility, started
 * activities and what the fast-borrow service returns. In the face tests, the liveness result goes
 * back to the personal screen either built by hand or taken from a real FacePerceptionActivity.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import static com.ixrovio.universecard.ui.borrow.Flow.click;
import static com.ixrovio.universecard.ui.borrow.Flow.pick;
import static com.ixrovio.universecard.Host.started;
import static com.ixrovio.universecard.Host.text;
import static com.ixrovio.universecard.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxAddressInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.Flow;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.view.CountdownTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** J14 personal information, J19 face liveness and photo tips. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoActivityTest {

    @Before
    public void setUp() {
        Host.backend();
        // With the permission granted, a tap on a picture slot goes straight to the picture
        // request. identityChecks denies it for a single tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** J14: from the borrow tab's apply: both ID card sides, name and number, the address; then work info. */
    @Test
    public void personalInformationAfterApplying() throws Exception {
        LoginInfo l = Flow.signIn();
        MainActivity main = Flow.main();
        // The launcher's apply button leads to the personal screen with the gold title.
        click(main, R.id.borrow_kuang_bt_ljsq);
        BaseInfoActivity base = Host.next(main, BaseInfoActivity.class);
        assertEquals("金卡认证", text(base, R.id.toolbar_tv_name));
        photos(base);
        type(base, R.id.jcxx_EtName, "张三");
        type(base, R.id.jcxxEtCard, "110101199001011234");
        // The identity upload succeeds: the success row shows and the name field becomes locked.
        click(base, R.id.grxx_textview_baseup);
        assertEquals(View.VISIBLE, base.findViewById(R.id.grxx_ll_sfz_success).getVisibility());
        assertFalse(base.findViewById(R.id.jcxx_EtName).isEnabled());

        address(base);
        // Next is enabled only once the address is complete. From here it leads to
        // WorkInfoActivity with from 2.
        assertTrue(base.findViewById(R.id.jcxx_bt_next).isEnabled());
        click(base, R.id.jcxx_bt_next);
        assertEquals(2, started(base, WorkInfoActivity.class).getIntExtra("from", -1));
        // Reads back the saved identity and address. The address comes back with the names and
        // codes stored for wheel indexes 18, 0, 1, plus the three answers picked in address(),
        // joined by spaces.
        GrxxInfo.DataBean saved = RetrofitHelper.fastBorrowService().getBaseInfo("3", l.getUserId(), l.getToken())
                .toBlocking().single().getData();
        assertEquals("1", saved.getIdnopassed());
        assertEquals("张三", saved.getReal_name());
        GrxxAddressInfo.DataBean where = RetrofitHelper.fastBorrowService().getAddressInfo("3", l.getUserId(), l.getToken())
                .toBlocking().single().data;
        assertEquals("广东省 广州市 越秀区 44 01 04 天河路100号 半年内 已婚 网购消费", where.user_province + " " + where.user_city
                + " " + where.user_area + " " + where.province_code + " " + where.city_code + " " + where.area_code + " "
                + where.address + " " + where.live_time + " " + where.married + " " + where.loan_use);
    }

    /** The identity's checks in their order, the agreement, and the backend's own refusal. */
    @Test
    public void identityChecks() throws Exception {
        Flow.signIn();
        // Opened with from 1; the title reads as personal information.
        BaseInfoActivity base = Flow.open(BaseInfoActivity.class, 1);
        assertEquals("个人信息", text(base, R.id.toolbar_tv_name));
        // With no picture at all, the first check asks for the front photo.
        click(base, R.id.grxx_textview_baseup);
        assertEquals("请上传身份证正面照片", Host.lastToast());
        // With the camera denied, the tap requests the permission. It still starts a picture
        // request, and that request is not a chooser intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(base, R.id.grxx_image_Id_zm);
        assertEquals(Manifest.permission.CAMERA, shadowOf(base).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CHOOSER.equals(shadowOf(base).getNextStartedActivityForResult().intent.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(base, R.id.grxx_image_Id_zm);
        // Once the permission is granted again, the front picture comes back as a gallery result.
        shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivityForResult().intent, Activity.RESULT_OK, gallery(base));
        click(base, R.id.grxx_textview_baseup);
        assertEquals("请上传身份证反面照片", Host.lastToast());
        click(base, R.id.lc_image_cpfm);
        // This request is answered with a camera bitmap.
        shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivityForResult().intent, Activity.RESULT_OK, camera());
        type(base, R.id.jcxx_EtName, "Zhang");
        type(base, R.id.jcxxEtCard, "110101199001011234");
        click(base, R.id.grxx_textview_baseup);
        // A Latin name fails the name check, which runs before the number check.
        assertEquals("姓名格式错误", Host.lastToast());
        type(base, R.id.jcxx_EtName, "张三");
        // A 17-character number fails the format check.
        type(base, R.id.jcxxEtCard, "11010119900101123");
        click(base, R.id.grxx_textview_baseup);
        assertEquals("身份证号格式错误", Host.lastToast());
        // 17 digits followed by "Y" passes the local format check. With the agreement unticked,
        // the agreement toast comes first.
        type(base, R.id.jcxxEtCard, "11010119900101123Y");
        click(base, R.id.jcxx_layout_select_xieyi);
        click(base, R.id.grxx_textview_baseup);
        assertEquals("请阅读并同意《征信及信息披露授权书》", Host.lastToast());
        click(base, R.id.jcxx_layout_select_xieyi);
        // The agreement is ticked again, so the request reaches the backend. Its refusal leaves
        // the last section hidden.
        click(base, R.id.grxx_textview_baseup);
        assertEquals("请输入正确的身份证号", Host.lastToast());
        assertEquals(View.GONE, base.findViewById(R.id.grxx_ll_last).getVisibility());

        click(base, R.id.grxx_textview_zxxy);
        // The agreement link opens ProtocolActivity with switch 1.
        assertEquals(1, started(base, ProtocolActivity.class).getIntExtra("switch", -1));
    }

    /** Reopened from the list: the saved data again; a short address is refused; a save closes the screen. */
    @Test
    public void savedDataShownAgain() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.personalSaved(l);
        BaseInfoActivity base = Flow.open(BaseInfoActivity.class, 1);
        assertEquals("张三", text(base, R.id.jcxx_EtName));
        // The identity is already saved, so the upload link is hidden and the saved fields are
        // shown again.
        assertEquals(View.GONE, base.findViewById(R.id.grxx_textview_baseup).getVisibility());
        assertEquals("北京市 北京市 东城区", text(base, R.id.jcxx_tv_xuanze_juzhu));
        assertEquals("1年内", text(base, R.id.jcxx_tv_xuanze_shichang));
        assertEquals("已婚", text(base, R.id.jcxx_tv_xuanze_hyzk));
        assertEquals("网购消费", text(base, R.id.jcxx_tv_xuanze_yongtu));
        assertEquals("东长安街1号", text(base, R.id.jcxx_et_address));
        // Three characters is below the five-character minimum, which only shows a toast.
        type(base, R.id.jcxx_et_address, "长安街");
        click(base, R.id.jcxx_bt_next);
        assertEquals("详细地址长度至少5位", Host.lastToast());
        // An empty detail address disables next.
        type(base, R.id.jcxx_et_address, "");
        assertFalse(base.findViewById(R.id.jcxx_bt_next).isEnabled());
        click(base, R.id.jcxx_layout_juzhu);
        // The first wheel of the residence picker lists 34 values.
        assertEquals(34, Flow.wheels().get(0).getDisplayedValues().length);
        // Indexes 15, 0, 3 are saved as the names and codes in the read-back below.
        pick(15, 0, 3);
        type(base, R.id.jcxx_et_address, "东长安街2号");
        click(base, R.id.jcxx_bt_next);
        // Opened from 1, a successful save finishes the screen.
        assertTrue(base.isFinishing());
        GrxxAddressInfo.DataBean where = RetrofitHelper.fastBorrowService().getAddressInfo("3", l.getUserId(), l.getToken())
                .toBlocking().single().data;
        assertEquals("河南省 郑州市 金水区 41 01 05 东长安街2号", where.user_province + " " + where.user_city + " "
                + where.user_area + " " + where.province_code + " " + where.city_code + " " + where.area_code + " " + where.address);
    }

    /** A verified liveness result is uploaded and saved: the face step shows as passed. */
    @Test
    public void faceVerified() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.personalSaved(l);
        BaseInfoActivity base = Flow.open(BaseInfoActivity.class, 1);
        // With the identity saved, the identity success row shows before the face step.
        assertEquals(View.VISIBLE, base.findViewById(R.id.grxx_ll_sfz_success).getVisibility());
        click(base, R.id.grxx_textview_kssl);
        Intent faceIntent = started(base, FacePerceptionActivity.class);
        // The result sets "result" true, JPEG bytes in "image" and a "delta" string, as the
        // liveness screen returns them.
        shadowOf(base).receiveResult(faceIntent, Activity.RESULT_OK, new Intent().putExtra("result", true)
                .putExtra("image", Flow.jpeg()).putExtra("delta", "delta-1"));
        // After the upload, the face success row replaces the identity success row and the saved
        // face flag is "1".
        assertEquals(View.VISIBLE, base.findViewById(R.id.grxx_ll_rlsb_success).getVisibility());
        assertEquals(View.GONE, base.findViewById(R.id.grxx_ll_sfz_success).getVisibility());
        assertEquals("1", RetrofitHelper.fastBorrowService().getBaseInfo("3", l.getUserId(), l.getToken())
                .toBlocking().single().getData().getFacepassed());
    }

    /** J19: from the borrow tab's 去认证, the face step: the liveness licence is refused and the screen says so; photo tips. */
    @Test
    public void faceLicenceRefusedAndPhotoTips() throws Exception {
        LoginInfo l = Flow.signIn();
        Flow.applied(l, "1", "0");
        // With an application and a saved identity, the launcher's gold button reopens the
        // personal screen.
        Flow.personalSaved(l);
        MainActivity main = Flow.main();
        click(main, R.id.borrow_imagebutton_jinka);
        BaseInfoActivity base = Host.next(main, BaseInfoActivity.class);
        click(base, R.id.grxx_textview_kssl);
        Intent faceIntent = started(base, FacePerceptionActivity.class);
        // Builds the real liveness screen with the same intent the personal screen started.
        FacePerceptionActivity face = Robolectric.buildActivity(FacePerceptionActivity.class, faceIntent).setup().get();
        click(face, R.id.rlsb_bt_next);
        // Waits for the licence answer: up to 200 rounds of 10 ms (about 2 s), idling the main
        // looper each round, until a toast appears.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("联网授权失败", ShadowToast.getTextOfLatestToast());
        // On the refusal, no activity is started and the latest dialog is no longer showing.
        assertNull(shadowOf(face).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back finishes the liveness screen. Its result code and intent are handed to the personal
        // screen.
        face.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(face.isFinishing());
        shadowOf(base).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // The fail row shows and the retry control is disabled.
        assertEquals(View.VISIBLE, base.findViewById(R.id.grxx_ll_rlsb_fail).getVisibility());
        assertFalse(base.findViewById(R.id.borrow_textview_rlreset).isEnabled());
        ((CountdownTextView) base.findViewById(R.id.jcxx_countdown_sb)).clearTimer();

        // The question row opens the photo tips page, and the toolbar's back finishes it.
        click(base, R.id.baseinfo_ll_questionIdcar);
        PaiSheJiQiaoActivity tips = Host.next(base, PaiSheJiQiaoActivity.class);
        assertEquals("拍摄技巧", text(tips, R.id.toolbar_tv_name));
        click(tips, R.id.toolbar_iv_back);
        assertTrue(tips.isFinishing());
    }

    /**
     * The front picture comes from the gallery and the back from the camera. The front's success
     * row shows once its result arrives.
     */
    private static void photos(BaseInfoActivity base) throws Exception {
        click(base, R.id.grxx_image_Id_zm);
        shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivityForResult().intent, Activity.RESULT_OK, gallery(base));
        assertEquals(View.VISIBLE, base.findViewById(R.id.grxx_ll_IdSuccess).getVisibility());
        click(base, R.id.grxx_image_Id_fm);
        shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivityForResult().intent, Activity.RESULT_OK, camera());
    }

    /** A picture chosen in the gallery: a content Uri with JPEG bytes behind it. */
    private static Intent gallery(Activity activity) throws Exception {
        // nanoTime gives each call its own Uri, so a second registration in the same test does not
        // reuse one.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Flow.jpeg()));
        return new Intent().setData(uri);
    }

    /** A picture taken by the camera app: its small bitmap in "data". */
    private static Intent camera() {
        // A 16 x 10 bitmap, the same size as the JPEG from Flow.jpeg().
        return new Intent().putExtra("data", Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888));
    }

    /**
     * Picks residence indexes 18, 0, 1, then index 2 for live time, 1 for marriage and 4 for use.
     * Next stays disabled until the detail address is typed.
     */
    private static void address(BaseInfoActivity base) {
        click(base, R.id.jcxx_layout_juzhu);
        pick(18, 0, 1);
        assertEquals("广东省 广州市 越秀区", text(base, R.id.jcxx_tv_xuanze_juzhu));
        click(base, R.id.jcxx_layout_shichang);
        pick(2);
        click(base, R.id.jcxx_layout_hyzk);
        pick(1);
        click(base, R.id.jcxx_layout_yongtu);
        pick(4);
        assertFalse(base.findViewById(R.id.jcxx_bt_next).isEnabled());
        type(base, R.id.jcxx_et_address, "天河路100号");
    }
}
