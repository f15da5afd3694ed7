/*
 * Drives the borrow tab from two requests: the apply index first and then, only for a logged-in
 * user, the user status, whose JSON shape decides between the apply panel and a summary of the
 * application. In the apply panel, the chosen product comes from the visible applylist rows, and
 * every slider move recomputes the shown amount, term, payout and first repayment. Submitting an
 * application sets the state to "1" and opens verification. Returning from verification (request
 * 1000) or withdrawal (request 1001) reloads everything from the apply index. The status,
 * auditType, applyList and product fields carry state between the network callbacks and the click
 * handler.
 */
package com.ixrovio.universecard.ui.borrow;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.borrow.BorrowInfo2;
import com.ixrovio.universecard.entity.borrow.UserStatus;
import com.ixrovio.universecard.entity.borrow.UserStatus2;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.advance.AdvanceFailureActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.BaseInfoActivity;
import com.ixrovio.universecard.ui.borrow.withdraw.AuditFailureActivity;
import com.ixrovio.universecard.ui.borrow.withdraw.WithdrawlsActivity;
import com.ixrovio.universecard.ui.common.LoginActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.QuestionActivity;
import com.ixrovio.universecard.ui.my.borrow.RepaymentPlanActivity;
import com.ixrovio.universecard.ui.my.repayment.MyRepaymentActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.MSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Borrow tab. Status 0/4 (or logged out) shows the apply panel for the chosen product; the other
 * states show the application's summary with the action its state allows.
 */
public class BorrowFragment2 extends RxLazyFragment {

    @BindView(R.id.borrow_bt_wenhao)
    Button borrowBtWenhao;
    @BindView(R.id.borrow_bt_saomiao)
    Button borrowBtSaomiao;
    @BindView(R.id.borrow_dianhua_layout)
    LinearLayout borrowDianhuaLayout;
    @BindView(R.id.borrow_button_tx)
    Button borrowButtonTx;
    @BindView(R.id.borrow_rl_tx)
    RelativeLayout borrowRlTx;
    @BindView(R.id.borrow_jinka_ll)
    LinearLayout borrowJinkaLl;
    @BindView(R.id.borrow_textview_jkdqyh)
    TextView borrowTextviewJkdqyh;
    @BindView(R.id.borrow_text_money)
    TextView borrowTextMoney;
    /**
     * Amount slider for the two day-based products; showSums shows it only when apply_type is not
     * "3".
     */
    @BindView(R.id.borrow_platinum_seekBar)
    MSeekBar borrowPlatinumSeekBar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.borrow_textview_jkqx)
    TextView borrowTextviewJkqx;
    @BindView(R.id.borrow_ll_term)
    LinearLayout borrowLlTerm;
    @BindView(R.id.borrow_textview_zjkdzje)
    TextView borrowTextviewZjkdzje;
    @BindView(R.id.borrow_ll_dzje)
    LinearLayout borrowLlDzje;
    @BindView(R.id.borrow_textview_bjkdqyh)
    TextView borrowTextviewBjkdqyh;
    @BindView(R.id.borrow_money_qx2)
    TextView borrowMoneyQx2;
    /**
     * Amount slider for apply_type "3"; borrowFenqiSeekbar2 below sets the number of months.
     */
    @BindView(R.id.borrow_fenqi_seekbar)
    MSeekBar borrowFenqiSeekbar;
    @BindView(R.id.borrow_fenqi_seekbar2)
    MSeekBar borrowFenqiSeekbar2;
    /**
     * The apply button. The panel methods show or hide its parent view, not the button itself.
     */
    @BindView(R.id.borrow_kuang_bt_ljsq)
    ImageButton borrowKuangBtLjsq;
    /**
     * No-network panel. showNoNetwork shows it, and the refresh click hides it again before
     * reloading.
     */
    @BindView(R.id.borrow_nonetWork)
    LinearLayout borrow_nonetWork;
    @BindView(R.id.rl_borrow)
    RelativeLayout rlBorrow;
    @BindView(R.id.borrow_rl_baijinka)
    RelativeLayout borrowRlBiJinka;
    @BindView(R.id.borrow_rl_jinka)
    RelativeLayout borrow_rl_jinka;
    @BindView(R.id.floatButton)
    FloatingActionButton floatButton;

    /**
     * Null whenever no loading dialog is open. The null checks before showing one keep
     * loadApplyIndex and submitApply from stacking a second dialog.
     */
    private Dialog loadDialog;
    /**
     * Read once in initData, and every later reload reuses this same object.
     */
    private LoginInfo loginInfo;
    /**
     * Filled from the apply index. If that load has not succeeded, it stays "" and the call dialog
     * would dial a bare "tel:".
     */
    private String kefuPhone = "";
    /**
     * Only ever set to -1, the value that checkCallPermission needs before it opens the call
     * dialog.
     */
    private int callFlag = 0;
    /** Days of a 金卡/白金卡 loan, from the apply index. */
    private String day = "14";
    /** user_status data.status; "" while logged out. */
    private String status = "";
    /**
     * Holds the applied product type as text. startVerify parses it, so it must hold a whole
     * number before any verify click.
     */
    private String auditType;
    /**
     * After showApplyPanel, holds the visible products only; in state 4 it holds the unfiltered
     * server list until the reset click filters it.
     */
    private ArrayList<UserStatus.DataBean.ApplylistBean> applyList;
    /** The chosen product: apply_type "1" 金卡, "2" 白金卡 (days), "3" 分期 (months). */
    private UserStatus.DataBean.ApplylistBean product;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_borrow2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginInfo = SharedPreferencesPaser.getInstance(getContext()).getLoginMessage();
        // One listener serves all three sliders, and any progress change, whether from the user or
        // from code, recomputes the sums.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showSums();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        borrowPlatinumSeekBar.setOnSeekBarChangeListener(listener);
        borrowFenqiSeekbar.setOnSeekBarChangeListener(listener);
        borrowFenqiSeekbar2.setOnSeekBarChangeListener(listener);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), MainActivity.class);
                intent.putExtra("toWhere", "fromHuodong");
                startActivity(intent);
            }
        });
        // The first load of the tab; the refresh click and both activity results go through the
        // same path again.
        loadApplyIndex();
    }

    //申请首页信息，登录后再取用户状态
    private void loadApplyIndex() {
        // Reuses an open dialog instead of opening another. For a logged-in user the dialog stays
        // up through loadUserStatus, and every path of the chain closes it in the end.
        if (loadDialog == null) {
            loadDialog = CommonUtils.showLoadDialog(obtainActivity());
        }
        // "3" is the first argument here and in both other borrowService calls in this class.
        RetrofitHelper.borrowService().getApplyIndex("3").compose(this.<BorrowInfo2>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BorrowInfo2>() {
                    @Override
                    public void call(BorrowInfo2 borrowInfo) {
                        if ("success".equals(borrowInfo.getStatus())) {
                            // day and kefuPhone are kept for logged-in users too, because
                            // showSums, submitApply and the call dialog read them later.
                            day = borrowInfo.getData().getDay();
                            kefuPhone = borrowInfo.getData().getKefu_phone();
                            // An empty userId means logged out. The index's own applylist is shown
                            // and the status request, which sends userId and token, is skipped.
                            if ("".equals(loginInfo.getUserId())) {
                                dismissLoading();
                                showApplyPanel(borrowInfo.getData().getApplylist());
                            } else {
                                // Leaves the dialog open; loadUserStatus closes it when its reply
                                // or error arrives.
                                loadUserStatus();
                            }
                        } else {
                            dismissLoading();
                            CommonUtils.showMyToast(obtainActivity(), borrowInfo.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failed request ends on the no-network panel, and that also closes
                        // the dialog.
                        showNoNetwork();
                    }
                });
    }

    //用户状态：applylist为列表时可申请(UserStatus)，否则为""(UserStatus2)
    private void loadUserStatus() {
        // Runs the call synchronously inside fromCallable on the io thread to get the raw body
        // text, because the shape of data must be checked before it is bound to a class. Anything
        // thrown in there, including a null body() for a non-2xx reply, goes to the error action.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return RetrofitHelper.borrowService().getUserStatus("3", loginInfo.getUserId(), loginInfo.getToken())
                        .execute().body().string();
            }
        }).compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String body) {
                        dismissLoading();
                        // JsonObject.get returns null for a missing key. Example:
                        // {"data":{"applylist":[…]}} maps to UserStatus, while
                        // {"data":{"applylist":""}} or a reply without data falls through to
                        // UserStatus2.
                        JsonElement data = new JsonParser().parse(body).getAsJsonObject().get("data");
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("applylist")
                                && data.getAsJsonObject().get("applylist").isJsonArray()) {
                            UserStatus userStatus = new Gson().fromJson(body, UserStatus.class);
                            // Has to be set before showState, which reads status to decide on the
                            // reset button and on hiding the panel.
                            status = userStatus.data.status;
                            // State 4 keeps the raw list for a later reset click and shows only
                            // the failure text; any other state with a list opens the panel
                            // directly.
                            if ("4".equals(status)) {
                                applyList = userStatus.data.applylist;
                                showState("很抱歉，您的借款申请未通过审核", "查看原因");
                            } else {
                                showApplyPanel(userStatus.data.applylist);
                            }
                            return;
                        }
                        // A reply other than "success" shows its msg and leaves the current views
                        // unchanged.
                        UserStatus2 userStatus2 = new Gson().fromJson(body, UserStatus2.class);
                        if ("success".equals(userStatus2.status)) {
                            showStatus(userStatus2.data);
                        } else {
                            CommonUtils.showMyToast(obtainActivity(), userStatus2.msg, 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showNoNetwork();
                    }
                });
    }

    /**
     * Only rows with is_show "1" become choices. The loop reads the parameter, so a call with
     * applyList itself (the reset click) still walks the old list while the field gets a new one.
     */
    private void showApplyPanel(ArrayList<UserStatus.DataBean.ApplylistBean> list) {
        applyList = new ArrayList<>();
        for (UserStatus.DataBean.ApplylistBean bean : list) {
            if ("1".equals(bean.is_show)) {
                applyList.add(bean);
            }
        }
        // Keeps the current product if contains finds it in the new list; otherwise it takes the
        // first visible row. When no row is visible, product becomes null, showSums draws nothing
        // and the apply click does nothing.
        if (product == null || !applyList.contains(product)) {
            product = applyList.isEmpty() ? null : applyList.get(0);
        }
        // Shows the panel, both product rows and the apply button, and hides the state area
        // borrowRlTx.
        borrowJinkaLl.setVisibility(View.VISIBLE);
        borrowRlTx.setVisibility(View.GONE);
        borrow_rl_jinka.setVisibility(View.VISIBLE);
        borrowRlBiJinka.setVisibility(View.VISIBLE);
        setCardText("选择");
        ((View) borrowKuangBtLjsq.getParent()).setVisibility(View.VISIBLE);
        borrowTextviewJkdqyh.setVisibility(View.VISIBLE);
        borrowTextviewBjkdqyh.setVisibility(View.VISIBLE);
        showSums();
    }

    /**
     * Sums as the backend plans them: capital in equal parts (cut to the cent, rest on the last),
     * interest = amount × rate (year_rate/12 a month, year_rate×day/360 for the days) and service
     * fee = amount × service_rate each term; interest_type "1" takes pre_interest_rate off the payout.
     */
    private void showSums() {
        // Slider moves that come before any product is chosen end here and change nothing.
        if (product == null) {
            return;
        }
        // apply_type "3" switches to the two instalment sliders and the month label; every other
        // type uses the single amount slider and the day count.
        boolean monthly = "3".equals(product.apply_type);
        borrowPlatinumSeekBar.setVisibility(monthly ? View.GONE : View.VISIBLE);
        borrowFenqiSeekbar.setVisibility(monthly ? View.VISIBLE : View.GONE);
        borrowFenqiSeekbar2.setVisibility(monthly ? View.VISIBLE : View.GONE);
        borrowMoneyQx2.setVisibility(monthly ? View.VISIBLE : View.GONE);
        // Example: amount progress 1500 of 3000 gives 2000, and the month slider at 2500 gives 3
        // terms.
        int amount = getAmount(monthly ? borrowFenqiSeekbar : borrowPlatinumSeekBar);
        int terms = monthly ? getMonth() : 1;
        // apply_type "1" is 金卡, "3" is 分期卡, and any other value is shown as 白金卡.
        String name = "1".equals(product.apply_type) ? "金卡" : monthly ? "分期卡" : "白金卡";
        borrowTextMoney.setText(String.valueOf(amount));
        borrowTextviewJkqx.setText(name + " " + (monthly ? terms + "个月" : day + "天"));
        BigDecimal money = new BigDecimal(amount);
        // Example: year_rate 0.36 gives 0.03 a month, or 0.36 × 14 / 360 = 0.014 for 14 days. The
        // ternary runs Integer.parseInt(day) only for day products, so a non-numeric day throws
        // there but never for apply_type "3".
        double rate = monthly ? product.year_rate / 12 : product.year_rate * Integer.parseInt(day) / 360;
        // Example: 2000 over 3 terms gives 666.66 (DOWN) as the first term's capital. With one
        // term, or with any day product, the whole amount is the capital.
        BigDecimal capital = terms > 1 ? money.divide(BigDecimal.valueOf(terms), 2, RoundingMode.DOWN) : money;
        // Example continued: at a rate of 0.03 the interest is 60.00. Interest and fee are each
        // rounded to the cent before they are added, so the shown first repayment is 666.66 +
        // 60.00 + the fee.
        BigDecimal repayment = capital.add(cent(money.multiply(BigDecimal.valueOf(rate))))
                .add(cent(money.multiply(BigDecimal.valueOf(product.service_rate))));
        // With interest_type "1", 2000 at a pre_interest_rate of 0.1 pays out 1800.00; every other
        // type pays out the full amount.
        BigDecimal payout = "1".equals(product.interest_type)
                ? money.subtract(money.multiply(BigDecimal.valueOf(product.pre_interest_rate))) : money;
        borrowTextviewZjkdzje.setText(cent(payout).toPlainString() + "元");
        borrowTextviewJkdqyh.setText(monthly ? "首期应还" : "到期应还");
        borrowTextviewBjkdqyh.setText(cent(repayment).toPlainString() + "元");
    }

    /**
     * HALF_UP to two places: 12.345 becomes 12.35 and 12.344 becomes 12.34.
     */
    private static BigDecimal cent(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    //与MSeekBar显示一致：0~3000对应1000~3000元
    private int getAmount(MSeekBar seekBar) {
        // The cast truncates: progress 1 gives 1000.67, which becomes 1000, and the result reaches
        // 3000 only at full progress.
        return (int) ((seekBar.getProgress() / 3000.0) * 2000 + 1000);
    }

    private int getMonth() {
        // Example: progress 1000 gives 1 month, 1001 gives 2, 2000 gives 2 and 2001 gives 3.
        int progress = borrowFenqiSeekbar2.getProgress();
        return progress <= 1000 ? 1 : progress <= 2000 ? 2 : 3;
    }

    /**
     * Shows the summary for a reply without a list. Sliders and the apply button are hidden, and
     * the reviewed amount, the term (months when audit_type is "3", days otherwise) and the
     * transfer amount replace the calculated values.
     */
    private void showStatus(UserStatus2.DataBean data) {
        // Both are kept for the click handler and for startVerify.
        status = data.status;
        auditType = data.audit_type;
        borrowJinkaLl.setVisibility(View.VISIBLE);
        borrowPlatinumSeekBar.setVisibility(View.GONE);
        borrowFenqiSeekbar.setVisibility(View.GONE);
        borrowFenqiSeekbar2.setVisibility(View.GONE);
        borrowMoneyQx2.setVisibility(View.GONE);
        ((View) borrowKuangBtLjsq.getParent()).setVisibility(View.GONE);
        borrowTextMoney.setText(data.audit_amount);
        borrowTextviewJkqx.setText("3".equals(data.audit_type) ? data.audit_month + "个月" : data.audit_day + "天");
        borrowTextviewZjkdzje.setText(data.transfer_amount + "元");
        // Only states 3, 5 and 7 show the plan link, the same set that the borrow_textview_jkdqyh
        // click accepts.
        boolean plan = "3".equals(status) || "5".equals(status) || "7".equals(status);
        borrowTextviewJkdqyh.setVisibility(plan ? View.VISIBLE : View.GONE);
        borrowTextviewBjkdqyh.setVisibility(plan ? View.VISIBLE : View.GONE);
        borrowTextviewJkdqyh.setText("还款计划");
        // Cleared so that a sum left from the apply panel does not stay next to the plan link;
        // state 7 fills it again below.
        borrowTextviewBjkdqyh.setText("");
        switch (status) {
            case "1":
                showState("借款申请已提交，请完成认证", null);
                // showState has just hidden both product rows, so this shows again the one for the
                // applied product (the 金卡 row for audit_type "1", the 白金卡 row for any other).
                // While status is "1", a click on that row goes to startVerify.
                borrow_rl_jinka.setVisibility("1".equals(auditType) ? View.VISIBLE : View.GONE);
                borrowRlBiJinka.setVisibility("1".equals(auditType) ? View.GONE : View.VISIBLE);
                setCardText("去认证");
                break;
            case "2":
                showState("您的借款申请正在审核中，请耐心等待", null);
                break;
            case "3":
                showState("审核通过，请于" + data.validate + "前提现", "提现");
                break;
            case "5":
                showState("正在放款，请耐心等待", null);
                break;
            case "6":
                showState("很抱歉，放款失败", "查看原因");
                break;
            case "7":
                showState("您有待还账单，请按时还款", "去还款");
                // Uses the first mentdata row for the due date and amount; when there are no rows,
                // the plan link text set above stays.
                if (data.mentdata != null && !data.mentdata.isEmpty()) {
                    borrowTextviewJkdqyh.setText("本期应还（" + data.mentdata.get(0).due_date + "）");
                    borrowTextviewBjkdqyh.setText(data.mentdata.get(0).repayment + "元");
                }
                break;
            default:
                // Any other state shows empty text and no action button.
                showState("", null);
                break;
        }
    }

    //状态说明及其按钮；状态4时隐藏申请面板并给出重新申请
    private void showState(String text, String action) {
        // Hides both product rows every time, so a caller that needs one must show it after this
        // call. status must already be set, because "4" shows the reset button and hides the whole
        // panel.
        textView.setText(text);
        borrowRlTx.setVisibility(View.VISIBLE);
        borrowButtonTx.setVisibility(action == null ? View.GONE : View.VISIBLE);
        borrowButtonTx.setText(action);
        borrowRlTx.findViewById(R.id.borrow_bt_reset).setVisibility("4".equals(status) ? View.VISIBLE : View.GONE);
        if ("4".equals(status)) {
            borrowJinkaLl.setVisibility(View.GONE);
        }
        borrow_rl_jinka.setVisibility(View.GONE);
        borrowRlBiJinka.setVisibility(View.GONE);
    }

    /**
     * Both rows share one label. The click handler decides by status, not by this text.
     */
    private void setCardText(String text) {
        ((TextView) borrow_rl_jinka.findViewById(R.id.borrow_imagebutton_jinka)).setText(text);
        ((TextView) borrowRlBiJinka.findViewById(R.id.borrow_imagebutton_baijinka)).setText(text);
    }

    /**
     * Closes the dialog too, so every failure path leaves no loading dialog behind.
     */
    private void showNoNetwork() {
        dismissLoading();
        borrow_nonetWork.setVisibility(View.VISIBLE);
        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
    }

    /**
     * Does nothing when no dialog is held. Setting the field to null lets the next load open a new
     * dialog.
     */
    private void dismissLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    /**
     * One handler for the tab's clickable views; most branches first log an event with
     * MobclickAgent and then act on status.
     */
    @OnClick({R.id.borrow_bt_wenhao, R.id.borrow_bt_saomiao, R.id.borrow_dianhua_layout, R.id.borrow_button_tx,
            R.id.borrow_textview_jkdqyh, R.id.borrow_kuang_bt_ljsq, R.id.borrow_imagebutton_jinka,
            R.id.borrow_imagebutton_baijinka, R.id.borrow_textview_refresh, R.id.borrow_bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.borrow_bt_wenhao:
                MobclickAgent.onEvent(getContext(), "QuestionActivity");
                startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), QuestionActivity.class));
                break;
            case R.id.borrow_dianhua_layout:
                MobclickAgent.onEvent(getContext(), "serviceCall");
                callFlag = -1;
                // When CALL_PHONE is not granted yet, this only sends the permission request with
                // code 100 and opens no dialog.
                checkCallPermission(callFlag);
                break;
            case R.id.borrow_button_tx:
                // Each state opens one page: 3 the withdrawal, whose result 1001 reloads the tab;
                // 4 the audit failure; 6 AdvanceFailureActivity; 7 the repayments. Any other state
                // does nothing.
                if ("3".equals(status)) {
                    MobclickAgent.onEvent(getContext(), "borrowWithdraw");
                    startActivityForResult(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), WithdrawlsActivity.class), 1001);
                } else if ("4".equals(status)) {
                    startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), AuditFailureActivity.class));
                } else if ("6".equals(status)) {
                    startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), AdvanceFailureActivity.class));
                } else if ("7".equals(status)) {
                    MobclickAgent.onEvent(getContext(), "myRepay");
                    startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), MyRepaymentActivity.class));
                }
                break;
            case R.id.borrow_textview_jkdqyh:
                if ("3".equals(status) || "5".equals(status) || "7".equals(status)) {
                    startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), RepaymentPlanActivity.class));
                }
                break;
            case R.id.borrow_kuang_bt_ljsq:
                MobclickAgent.onEvent(getContext(), "borrowApply");
                // A logged-out user is sent to login with an empty "from" extra; a logged-in user
                // with no visible product gets no response.
                if ("".equals(loginInfo.getUserId())) {
                    Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), LoginActivity.class);
                    intent.putExtra("from", "");
                    startActivity(intent);
                } else if (product != null) {
                    submitApply();
                }
                break;
            case R.id.borrow_imagebutton_jinka:
                MobclickAgent.onEvent(getContext(), "borrowJinka");
                // In state 1 the row acts as the go-verify button; in any other state it switches
                // the product.
                if ("1".equals(status)) {
                    startVerify();
                } else {
                    chooseProduct(true);
                }
                break;
            case R.id.borrow_imagebutton_baijinka:
                MobclickAgent.onEvent(getContext(), "borrowBaiJinka");
                if ("1".equals(status)) {
                    startVerify();
                } else {
                    chooseProduct(false);
                }
                break;
            case R.id.borrow_textview_refresh:
                // Hides the no-network panel and starts the whole load chain again.
                borrow_nonetWork.setVisibility(View.GONE);
                loadApplyIndex();
                break;
            case R.id.borrow_bt_reset:
                // Filters the list kept in state 4 and shows the apply panel; status stays "4"
                // until the next reload.
                showApplyPanel(applyList);
                break;
        }
    }

    /** 金卡; or, on the 白金卡 row, the next non-gold product after the chosen one (白金卡 ↔ 分期卡). */
    private void chooseProduct(boolean gold) {
        // The choices are the rows with apply_type "1" when gold is true, or every other row when
        // it is not, in applyList order.
        List<UserStatus.DataBean.ApplylistBean> choices = new ArrayList<>();
        for (UserStatus.DataBean.ApplylistBean bean : applyList) {
            if ("1".equals(bean.apply_type) == gold) {
                choices.add(bean);
            }
        }
        if (!choices.isEmpty()) {
            // indexOf gives -1 when the current product is not in this group, so the first choice
            // is taken. Example: with choices [白金卡, 分期卡] and 金卡 chosen, a click gives 白金卡.
            product = choices.get((choices.indexOf(product) + 1) % choices.size());
            showSums();
        }
    }

    /**
     * Called only when product is not null.
     */
    private void submitApply() {
        boolean monthly = "3".equals(product.apply_type);
        if (loadDialog == null) {
            loadDialog = CommonUtils.showLoadDialog(obtainActivity());
        }
        // The arguments after the token are the amount, the months ("0" unless apply_type is "3"),
        // the days ("0" when it is), interest_type, apply_type and pre_interest_rate as text.
        // Example: apply_type "3" with amount progress 1500 and month progress 2500 sends "2000",
        // "3", "0".
        RetrofitHelper.borrowService().submitApply("3", loginInfo.getUserId(), loginInfo.getToken(),
                String.valueOf(getAmount(monthly ? borrowFenqiSeekbar : borrowPlatinumSeekBar)),
                monthly ? String.valueOf(getMonth()) : "0", monthly ? "0" : day, product.interest_type,
                product.apply_type, String.valueOf(product.pre_interest_rate))
                .compose(this.<MessageNoDataInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageNoDataInfo) {
                        dismissLoading();
                        if ("success".equals(messageNoDataInfo.getStatus())) {
                            // Sets the state locally to "1" without a reload so that startVerify
                            // can read auditType; the reload follows with activity result 1000.
                            status = "1";
                            auditType = product.apply_type;
                            startVerify();
                        } else {
                            CommonUtils.showMyToast(obtainActivity(), messageNoDataInfo.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the panel stays as it was, so the user can press apply again.
                        dismissLoading();
                        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
                    }
                });
    }

    /** Verification of the applied product: from 2 金卡, 3 白金卡, 4 分期卡 (audit_type + 1). */
    private void startVerify() {
        Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), BaseInfoActivity.class);
        // auditType must hold a whole number here, because parseInt throws on null or on any other
        // text.
        intent.putExtra("from", Integer.parseInt(auditType) + 1);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for both request codes whatever resultCode is, so a cancelled verification or
        // withdrawal also refreshes the tab.
        if (requestCode == 1000 || requestCode == 1001) {
            loadApplyIndex();
        }
    }

    private void checkCallPermission(int callFlag) {
        // Checks the parameter, not the field. Only -1 opens the dialog, and only when CALL_PHONE
        // is already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else if (callFlag == -1) {
            showCallDialog();
        }
    }

    private void makeCall() {
        // ACTION_CALL places the call directly and needs CALL_PHONE; the number is kefuPhone as
        // loaded from the apply index.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + kefuPhone));
        getActivity().startActivity(intent);
    }

    //拨打客服电话dialog
    private void showCallDialog() {
        // A full-width dialog at the bottom of the screen with no title, the call_phonestyle
        // animation, an empty background drawable and no decor padding.
        final Dialog dialog = new Dialog(obtainActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tallphone);
        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.call_phonestyle);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        // The confirm view shows the number and closes the dialog before dialling; the cancel view
        // gets a DialogDismissListener holding this dialog.
        TextView queding = (TextView) dialog.findViewById(R.id.bt_queding);
        queding.setText("拨打 " + kefuPhone);
        DialogDismissListener dismissListener = new DialogDismissListener();
        dismissListener.dialog = dialog;
        dialog.findViewById(R.id.bt_quxiao).setOnClickListener(dismissListener);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                makeCall();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog a pending request left open while the tab leaves the screen.
        // onPageEnd pairs with onPageStart in onResume under the same "MainScreen" name.
        dismissLoading();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }
}
