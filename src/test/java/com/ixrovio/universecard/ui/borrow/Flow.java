package com.ixrovio.universecard.ui.borrow;

import static com.ixrovio.universecard.Host.dialog;
import static com.ixrovio.universecard.Host.next;
import static com.ixrovio.universecard.Host.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.fastborrow.BankCardVerifyActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.BaseInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.ContactsInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.WorkInfoActivity;
import com.ixrovio.universecard.ui.common.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Shared steps of the borrow and verification tests: the launcher, the screen an activity started,
 * taps on pickers, and earlier states of an application completed through the app's own services.
 */
public final class Flow {

    private static final String PASSWORD = "abc12345";
    public static final String CARD = "6225880012345678";

    private Flow() {
    }

    public static LoginInfo signIn() throws Exception {
        return Host.signIn(Host.newMobile(), PASSWORD);
    }

    /** The launcher as a device opens it (borrow tab). */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The verification of the applied product from the borrow tab's 去认证 (gold row for apply_type "1"),
     * through the steps before cls, each already saved and tapped on with its 下一步.
     */
    public static <T extends Activity> T verifyTo(String applyType, Class<T> cls) {
        MainActivity main = main();
        Host.click(main.findViewById("1".equals(applyType) ? R.id.borrow_imagebutton_jinka : R.id.borrow_imagebutton_baijinka));
        Activity step = next(main, BaseInfoActivity.class);
        Object[][] chain = {{R.id.jcxx_bt_next, WorkInfoActivity.class}, {R.id.gzxx_bt_next, ContactsInfoActivity.class},
                {R.id.lianxiren_bt_next, BankCardVerifyActivity.class}};
        for (int i = 0; !cls.isInstance(step); i++) {
            click(step, (Integer) chain[i][0]);
            step = next(step, (Class<? extends Activity>) chain[i][1]);
        }
        return cls.cast(step);
    }

    public static <T extends Activity> T open(Class<T> cls, int from) {
        T activity = Robolectric.buildActivity(cls, new Intent().putExtra("from", from)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static void click(Activity activity, int id) {
        Host.click(activity.findViewById(id));
    }

    /** In the picker that is showing, turns the wheels to the indexes and taps 确定. */
    public static void pick(int... indexes) {
        View root = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels();
        try {
            // as a turn of the wheel does: the value changes and the wheel's listener hears of it
            Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            for (int i = 0; i < indexes.length; i++) {
                turn.invoke(wheels.get(i), indexes[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.click(withText(root, "确定"));
    }

    /** The wheels of the picker that is showing. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void wheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The item view at position of the grid (a RecyclerView), laid out as on a screen. */
    public static View item(Activity activity, int grid, int position) {
        RecyclerView list = activity.findViewById(grid);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small real JPEG picture, as a camera or gallery hands it over. */
    public static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- earlier states, by the app's services

    /** user_status data.status as the backend answers it. */
    public static String status(LoginInfo l) throws Exception {
        String body = RetrofitHelper.borrowService().getUserStatus("3", l.getUserId(), l.getToken()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("status").getAsString();
    }

    /** An application: apply_type "1" 金卡 / "2" 白金卡 (14 days), "3" 分期 (months). */
    public static void applied(LoginInfo l, String applyType, String months) {
        RetrofitHelper.borrowService().submitApply("3", l.getUserId(), l.getToken(), "2000", months, "14",
                "3".equals(applyType) ? "2" : "1", applyType, "0").toBlocking().single();
    }

    /** Identity (with uploaded pictures) and address saved: the personal step passed. */
    public static void personalSaved(LoginInfo l) {
        String u = l.getUserId(), t = l.getToken();
        RetrofitHelper.fastBorrowService().saveBaseInfo("3", u, t, "1", "110101199001011234", "张三", "img1", "img2", "")
                .toBlocking().single();
        RetrofitHelper.fastBorrowService().saveAddress("3", u, t, "北京市", "11", "北京市", "01", "东城区", "01",
                "东长安街1号", "1年内", "网购消费", "已婚").toBlocking().single();
    }

    /** Personal, work and contacts steps passed. */
    public static void infoSaved(LoginInfo l) {
        String u = l.getUserId(), t = l.getToken();
        personalSaved(l);
        RetrofitHelper.fastBorrowService().saveWork("3", t, u, "公务员", "科员", "1年~3年", "某某单位", "010", "88888888",
                "东长安街2号", "北京市", "11", "北京市", "01", "东城区", "01").toBlocking().single();
        RetrofitHelper.fastBorrowService().saveContacts("3", t, u, "父亲", "张一", "13800000001", "母亲", "李二",
                "13800000002", "朋友", "王三", "13800000003").toBlocking().single();
    }

    /** The card CARD bound through the verification step's endpoints. */
    public static void cardBound(LoginInfo l) {
        cardBound(l, "招商银行", CARD);
    }

    public static void cardBound(LoginInfo l, String bank, String card) {
        String u = l.getUserId(), t = l.getToken();
        String applyNo = RetrofitHelper.fastBorrowService().sendBankVerifyCode(u, "3", t, l.getPhone(), bank, card)
                .toBlocking().single().getData().getApply_no();
        RetrofitHelper.fastBorrowService().bindBankCard("3", t, u, l.getPhone(), bank, card, "北京市 北京市",
                Host.backend().lastSmsCode(l.getPhone()), applyNo).toBlocking().single();
    }

    /** Applied, every step passed (白金卡/分期 with taobao) and audited: approved, to withdraw. */
    public static void approved(LoginInfo l, String applyType, String months) {
        applied(l, applyType, months);
        audited(l);
    }

    /** The approved amount withdrawn to the first card. */
    public static void cashed(LoginInfo l) {
        String cardId = RetrofitHelper.borrowService().getCashIndex("3", l.getUserId(), l.getToken()).toBlocking().single()
                .data.cardlist.get(0).card_id;
        RetrofitHelper.borrowService().cash("3", l.getUserId(), l.getToken(), cardId).toBlocking().single();
    }

    /** Every step of the application passed (with taobao) and submitted to the audit. */
    public static void audited(LoginInfo l) {
        infoSaved(l);
        cardBound(l);
        Host.backend().passThirdParty(l.getPhone(), "taobao");
        RetrofitHelper.authenticationService().doAudit("3", l.getUserId(), "", "1", "从未逾期过").toBlocking().single();
    }
}
