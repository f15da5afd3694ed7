package com.ixrovio.universecard.ui.my;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps of the my-tab tests: the me tab from the launcher, the screen an activity started,
 * and the earlier states of a loan completed through the app's own services.
 */
final class Steps {

    static final String PASSWORD = "abc12345";

    private Steps() {
    }

    static LoginInfo signIn(String mobile) throws Exception {
        return Host.signIn(mobile, PASSWORD);
    }

    /** The launcher, switched to the me tab by a tap. */
    static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main.findViewById(R.id.main_layout_me));
        return main;
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> expected) {
        ActivityController<T> controller = Robolectric.buildActivity(expected, Host.started(from, expected)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        ShadowLooper.idleMainLooper();
    }

    static View row(AdapterView<?> list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    // ---------------------------------------------------------------- earlier states, by the app's services

    /** Personal (with address), work and contacts information saved. */
    static void infoSaved(LoginInfo l) {
        String u = l.getUserId(), t = l.getToken();
        RetrofitHelper.fastBorrowService().saveAddress("3", u, t, "广东省", "44", "广州市", "4401", "天河区", "440106",
                "天河路1号", "1年以上", "消费", "未婚").toBlocking().single();
        RetrofitHelper.fastBorrowService().saveBaseInfo("3", u, t, "1", "110101199001011234", "张三", "img1", "img2", "")
                .toBlocking().single();
        RetrofitHelper.fastBorrowService().saveWork("3", t, u, "职员", "IT", "3年", "某公司", "020", "88888888", "天河路2号",
                "广东省", "44", "广州市", "4401", "天河区", "440106").toBlocking().single();
        RetrofitHelper.fastBorrowService().saveContacts("3", t, u, "父亲", "张一", "13800000001", "母亲", "李二",
                "13800000002", "朋友", "王三", "13800000003").toBlocking().single();
    }

    /** A card bound through the my-tab endpoints (as BankCardAddActivity sends them); returns its card_id. */
    static String cardBound(LoginInfo l, String card) {
        String mobile = l.getPhone();
        String applyNo = RetrofitHelper.borrowService().sendVerifyCode(mobile, "招商银行", card, "3", l.getUserId())
                .toBlocking().single().getData().getApply_no();
        RetrofitHelper.myService().bindBankCard(mobile, "招商银行", card, 3, l.getUserId(), "广东省 广州市",
                Host.backend().lastSmsCode(mobile), applyNo).toBlocking().single();
        return RetrofitHelper.myService().getBankCards(l.getUserId()).toBlocking().single().getData().getCards_info()
                .get(0).getCard_id();
    }

    /** Applied (apply_type "1" for 14 days, "3" monthly for months), verified and approved; returns the card_id. */
    static String approved(LoginInfo l, String applyType, String months) {
        String u = l.getUserId(), t = l.getToken();
        RetrofitHelper.borrowService().submitApply("3", u, t, "2000", months, "14", "3".equals(applyType) ? "2" : "1",
                applyType, "0").toBlocking().single();
        infoSaved(l);
        String cardId = cardBound(l, "6225880012345678");
        if (!"1".equals(applyType)) {
            Host.backend().passThirdParty(l.getPhone(), "taobao");
        }
        RetrofitHelper.authenticationService().doAudit("3", u, t, "", "1").toBlocking().single();
        return cardId;
    }

    /** Approved and paid out: repaying. */
    static void repaying(LoginInfo l, String applyType, String months) {
        String cardId = approved(l, applyType, months);
        RetrofitHelper.borrowService().cash("3", l.getUserId(), l.getToken(), cardId).toBlocking().single();
    }
}
