/*
 * Drives a withdrawal screen: it loads the user's withdrawal terms and bank cards from the borrow
 * service, lets the user pick a card and tick the agreement, and then submits a cash request for
 * the chosen card. initData reads the stored user id and token and starts loadWithdrawInfo. That
 * method's callback fills the labels and sets selectedCardId, selectedCardIndex, auditType and the
 * plan lists, which the click handlers and popups read later. The submit button is enabled only
 * while a card id is set and the agreement flag is true, and each place that changes either value
 * recomputes it. Returning from either bank-card screen with request code 2000 reloads everything,
 * and a successful submit ends the screen with result 1.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.TiXianBankAdapter;
import com.ixrovio.universecard.adapter.TiXianXieyiAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.JkxqInfo;
import com.ixrovio.universecard.entity.borrow.WithDrawCashInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardAddActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 提现
 */

public class WithdrawlsActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.tx_textview_qx)
    TextView txTextviewQx;
    @BindView(R.id.tx_textview_kyye)
    TextView txTextviewKyye;
    @BindView(R.id.tx_textview_txyxq)
    TextView txTextviewTxyxq;
    @BindView(R.id.tx_hkjh_image1)
    ImageView txHkjhImage1;
    @BindView(R.id.tx_textview_hkjih)
    TextView txTextviewHkjih;
    @BindView(R.id.tx_rl_hkjh)
    RelativeLayout txRlHkjh;
    @BindView(R.id.tx_hkjh_image2)
    ImageView txHkjhImage2;
    @BindView(R.id.tx_textview_bankcar)
    TextView txTextviewBankcar;
    @BindView(R.id.tx_rl_xzyhk)
    RelativeLayout txRlXzyhk;
    @BindView(R.id.textview_xieyi)
    TextView textviewXieyi;
    @BindView(R.id.tx_textview_fwxy)
    TextView txTextviewFwxy;
    /**
     * Enabled only when a card id is set and the agreement flag is true; its background drawable
     * is switched along with the enabled state in most places that change it.
     */
    @BindView(R.id.tx_textview_tijiao)
    Button txTextviewTijiao;
    @BindView(R.id.withdraw_ll)
    FrameLayout withdrawLl;
    /**
     * Dim overlay made visible while the card or agreement popup is open and hidden again by each
     * popup's dismiss listener.
     */
    @BindView(R.id.tx_framelayout_bg)
    FrameLayout tx_framelayout_bg;
    /**
     * Shows payAmount, the truncated whole-yuan amount from the last successful load.
     */
    @BindView(R.id.tx_textview_dzje)
    TextView tx_textview_dzje;
    /**
     * Its image mirrors xieyiChecked: the coloured drawable when ticked and the grey one when not.
     */
    @BindView(R.id.imageview_xieyi)
    ImageView imageviewXieyi;




    /**
     * Read once in initData; its user id and token are sent with every request this screen makes.
     */
    private LoginInfo loginInfo;
    private String userId = "";
    private String token = "";
    /**
     * Shared by both requests; null means no loading dialog is showing, and every callback resets
     * it to null after dismissing it.
     */
    private Dialog loadingDialog;

    /**
     * Starts true, so the agreement counts as ticked until the user taps it.
     */
    boolean xieyiChecked = true;
    /**
     * Replaced by the server's list on each successful load and read by the agreement popup to
     * build its rows and open the tapped protocol.
     */
    private List<WithDrawCashInfo.DataBean.ProtocolsBean> protocols;
    private PopupWindow xieyiPopup;

    //提现卡片信息
    private List<WithDrawCashInfo.DataBean.CardlistBean> cardList;
    /**
     * Copy of repaymentPlans converted to the type the schedule screen takes, passed to it for
     * card type "3".
     */
    private List<JkxqInfo.DataBean.ReplanlistBean> jkRepaymentPlans;
    /**
     * Raw plan list from the server; the plan dialog for types "1" and "2" reads only its first
     * entry.
     */
    private List<WithDrawCashInfo.DataBean.ReplanlistBean> repaymentPlans;

    /**
     * The button's enabled state follows whether this id is non-empty and the agreement is ticked.
     * It is sent as the target card on submit.
     */
    private String selectedCardId = "";    //选中的银行卡的id

    /**
     * Forwarded unchanged to RepaymentScheduleActivity as the "coupon_id" extra.
     */
    private String couponId = "";  //优惠券id
    /**
     * Chooses between the insurance and non-insurance wording in the plan lines, and is forwarded
     * as the "is_insurance" extra.
     */
    private String isInsurance = "";    //是否有保险
    /**
     * Whole yuan only; set from the server amount by truncating it in loadWithdrawInfo.
     */
    private int payAmount; //实际到账金额

    /**
     * When the server reports "0", the submit button opens the bind-card prompt instead of the
     * confirm dialog.
     */
    private String cardEffect = "";   //是否存在有效卡

    /**
     * Chooses the term wording in loadWithdrawInfo and, in onViewClicked, whether the plan tap
     * opens the in-place dialog or the schedule screen.
     */
    private String auditType = ""; //审核类型
    private String cardNumber = "";

    /**
     * Position in cardList that the card popup highlights and that each reload tries to keep.
     */
    private int selectedCardIndex = 0;  // 选中的银行卡角标

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdrawls;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("提现");
        //获取token，userId
        jkRepaymentPlans = new ArrayList<>();
        protocols = new ArrayList<>();
        repaymentPlans = new ArrayList<>();
        cardList = new ArrayList<>();

        // The login record comes from shared preferences through the application context, so it
        // does not depend on this activity's state.
        loginInfo = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getLoginMessage();
        userId = loginInfo.getUserId();
        token = loginInfo.getToken();
        //获取提现信息
        loadWithdrawInfo();
        // The response is delivered on the main thread only after initData returns, so
        // selectedCardId is still empty here and the button starts disabled; the load callback
        // enables it once a card is chosen.
        if (selectedCardId.length() > 0) {
            txTextviewTijiao.setEnabled(true);
            txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
        } else {
            txTextviewTijiao.setEnabled(false);
            txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @Override
    public void initViews() {
    }

    /**
     * 加载提现信息
     */
    public void loadWithdrawInfo() {
        // Reuses a dialog that is already showing, so a reload started while one is open does not
        // stack a second spinner.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }
        // Runs the call on the io scheduler and delivers results on the main thread so the
        // callbacks can touch views; bindToLifecycle ties the subscription to the activity's
        // lifecycle. The fixed "3" is sent unchanged with the user id and token.
        RetrofitHelper.borrowService()
                .getCashIndex("3", userId, token)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WithDrawCashInfo>() {
                               @Override
                               public void call(WithDrawCashInfo withDrawCashInfo) {
                                   if (loadingDialog != null) {
                                       loadingDialog.dismiss();
                                       loadingDialog = null;
                                   }
                                   // Only a status of exactly "success" with a non-null data block
                                   // updates the screen; any other status shows the server message
                                   // and leaves the earlier values in place.
                                   if ("success".equals(withDrawCashInfo.status)) {
                                       WithDrawCashInfo.DataBean dataBean = withDrawCashInfo.data;
                                       if (dataBean != null) {
                                           auditType = dataBean.audit_type;
                                           String cardNo = dataBean.card_no;
                                           repaymentPlans = dataBean.replanlist;
                                           String prompt = dataBean.prompt;
                                           // Types "1" and "2" show the term in days and "3" in
                                           // months, while any other value leaves the term label
                                           // as it was; for example audit_day "30" gives 分期30天.
                                           switch (auditType) {
                                               case "1": //金卡
                                                   txTextviewQx.setText(dataBean.audit_day == null ? "" : "分期" + dataBean.audit_day + "天");
                                                   break;
                                               case "2": //白金卡
                                                   txTextviewQx.setText(dataBean.audit_day == null ? "" : "分期" + dataBean.audit_day + "天");
                                                   break;
                                               case "3":
                                                   txTextviewQx.setText(dataBean.audit_month == null ? "" : "分期" + dataBean.audit_month + "个月");
                                                   break;
                                           }

                                           //设置实际到账金额
                                           double doubleAmount = Double.parseDouble(dataBean.get_amount);
                                           payAmount = (int) (doubleAmount);
                                           tx_textview_dzje.setText("提现到账金额" + payAmount + "元");

                                           txTextviewKyye.setText(dataBean.audit_amount == null ? "" : dataBean.audit_amount + "元");
                                           txTextviewTxyxq.setText(dataBean.validdate == null ? "" : "提现有限期至" + dataBean.validdate);
                                           protocols = dataBean.protocols;
                                           couponId = dataBean.coupon_id;
                                           isInsurance = dataBean.is_insurance; //是否是保险
                                           cardEffect = dataBean.card_effect;
                                           // The first-instalment line mentions insurance whenever
                                           // is_insurance is anything other than "0"; the total
                                           // shown is the server's interest_service either way.
                                           String interestService = "";
                                           if ("0".equals(isInsurance)) {
                                               interestService = "第1期本金" + dataBean.capital + "  利息+服务费共计" + dataBean.interest_service;
                                           } else {
                                               interestService = "第1期本金" + dataBean.capital + "  利息+服务费+保险共计" + dataBean.interest_service;
                                           }
                                           txTextviewHkjih.setText(interestService);

                                           // The card list is taken as sent; when it is null or
                                           // empty, selectedCardId keeps its earlier value and the
                                           // card label and button are not touched.
                                           cardList = dataBean.cardlist;
                                           if (cardList != null && cardList.size() > 0) {
                                               // selectedCardIndex survives reloads, such as the
                                               // one after returning from the card screens. A list
                                               // that has shrunk below it falls back to the first card.
                                               if (selectedCardIndex >= cardList.size()) {
                                                   selectedCardIndex = 0;
                                               }
                                               // The label shows the bank name plus the last four
                                               // characters of the card string, so a card string
                                               // "6222000011112222" shows 尾号2222; the string needs
                                               // at least four characters.
                                               WithDrawCashInfo.DataBean.CardlistBean cardlistBean = cardList.get(selectedCardIndex);
                                               selectedCardId = cardlistBean.card_id; //默认选中
                                               Glide.with(WithdrawlsActivity.this).load(cardlistBean.bank_img_url).into(txHkjhImage2);
                                               String card = cardlistBean.card;
                                               txTextviewBankcar.setText(cardlistBean.bank_name + " 尾号" + card.substring(card.length() - 4, card.length()));
                                               // Same rule as the card popup and the agreement
                                               // toggle: a non-empty card id and a ticked agreement
                                               // are both needed to enable submit.
                                               if (selectedCardId.length() > 0 && xieyiChecked) {
                                                   txTextviewTijiao.setEnabled(true);
                                                   txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
                                               } else {
                                                   txTextviewTijiao.setEnabled(false);
                                                   txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
                                               }
                                           }

                                           // Rebuilt from scratch on every load so repeated
                                           // reloads do not append duplicates; each server plan is
                                           // copied field by field into the type
                                           // RepaymentScheduleActivity receives.
                                           jkRepaymentPlans.clear();
                                           for (int i = 0; i < repaymentPlans.size(); i++) {
                                               WithDrawCashInfo.DataBean.ReplanlistBean replanlistBean = repaymentPlans.get(i);
                                               JkxqInfo.DataBean.ReplanlistBean jkPlan = new JkxqInfo.DataBean.ReplanlistBean();
                                               jkPlan.setTerm(replanlistBean.term);
                                               jkPlan.setDue_date(replanlistBean.due_date);
                                               jkPlan.setRepayment(replanlistBean.repayment);
                                               jkPlan.setInterest(replanlistBean.interest);
                                               jkPlan.setCapital(replanlistBean.capital);
                                               jkPlan.setService_amount(replanlistBean.service_amount);
                                               jkPlan.setCoupons_amount(replanlistBean.coupons_amount);
                                               jkPlan.setInterest_service(replanlistBean.interest_service);
                                               // Inserting at i into a list cleared above is the
                                               // same as appending, so the order matches the
                                               // server's.
                                               jkRepaymentPlans.add(i, jkPlan);
                                           }
                                       }
                                   } else {
                                       CommonUtils.showMyToast(WithdrawlsActivity.this, withDrawCashInfo.msg, 2000L);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failed request leaves every field from the last successful
                                   // load unchanged and only reports the error.
                                   if (loadingDialog != null) {
                                       loadingDialog.dismiss();
                                       loadingDialog = null;
                                   }
                                   Log.i("aaaaaaaathorw", throwable.toString());
                                   CommonUtils.showMyToast(WithdrawlsActivity.this, "连接服务器异常", 2000L);
                               }
                           }
                );
    }


    /**
     * 确认提现
     */
    public void submitWithdraw() {
        // Shares the loading dialog with loadWithdrawInfo, so only one spinner shows whichever
        // request is running.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }

        // Sends selectedCardId as the card to pay out to; this is reached only through the confirm
        // dialog, after onViewClicked has checked the id is non-empty.
        RetrofitHelper.borrowService()
                .cash("3", userId, token, selectedCardId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                               @Override
                               public void call(ApplicationCarType applicationCarType) {
                                   if (loadingDialog != null) {
                                       loadingDialog.dismiss();
                                       loadingDialog = null;
                                   }
                                   // Success hands control to the dialog that finishes the screen;
                                   // on any other status the button is turned back on with its
                                   // enabled background so the user can try again.
                                   if ("success".equals(applicationCarType.status)) {
                                       //弹出提示框
                                       showSuccessDialog();
                                   } else {
                                       txTextviewTijiao.setBackgroundResource(R.drawable.selector_login_button_kedian);
                                       txTextviewTijiao.setEnabled(true);
                                       CommonUtils.showMyToast(WithdrawlsActivity.this, applicationCarType.msg, 2000L);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A transport failure restores the button the same way a
                                   // rejected request does.
                                   txTextviewTijiao.setBackgroundResource(R.drawable.selector_login_button_kedian);
                                   txTextviewTijiao.setEnabled(true);
                                   if (loadingDialog != null) {
                                       loadingDialog.dismiss();
                                       loadingDialog = null;
                                   }
                                   CommonUtils.showMyToast(WithdrawlsActivity.this, "连接服务器异常", 2000L);
                               }
                           }
                );
    }

    private void showSuccessDialog() {
        // Cannot be cancelled, so its one button is the only way out, and that path ends the
        // activity.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_tanchuk);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        final TextView nextView = (TextView) dialog.findViewById(R.id.tixian_tv_next);
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.tixian_layout);
        // 从父布局上方滑入
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float) 0.0,
                Animation.RELATIVE_TO_SELF, (float) 0.0, Animation.RELATIVE_TO_PARENT, (float) -1.0,
                Animation.RELATIVE_TO_SELF, (float) (0));
        // The panel starts one parent height above its place and slides down into it over one
        // second, overshooting slightly before it settles.
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(1000);
        rl.startAnimation(translateAnimation);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向父布局下方滑出
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float) 0,
                        TranslateAnimation.RELATIVE_TO_SELF, (float) 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_PARENT, (float) (1));
                // The exit animation runs on the button itself, moving it down by one parent
                // height; only when it ends is the result set, the activity finished and the
                // dialog dismissed.
                translateAnimation.setInterpolator(new AnticipateInterpolator());
                translateAnimation.setDuration(1000);
                nextView.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Result code 1 is also what the toolbar arrow and the back key return, so
                        // the caller gets 1 whether or not a withdrawal went through.
                        setResult(1); //提现成功
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 提示确定提现
     */
    private void showTwoButtonDialog(String title, String content, String cancelText, String sureText) {
        // Confirmation step between the submit button and the network call; onViewClicked builds
        // the message from payAmount.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_twobuttonwithtitle);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        Button butLeft = (Button) dialog.findViewById(R.id.bt_left);
        Button butRight = (Button) dialog.findViewById(R.id.bt_right);
        //赋值
        tvTitle.setText(title);
        tvContent.setText(content);
        butLeft.setText(cancelText);
        butLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending any request.
                txTextviewTijiao.setEnabled(true);
                dialog.dismiss();
            }
        });

        butRight.setText(sureText);
        butRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the loading dialog from
                // submitWithdraw is the only one on screen.
                dialog.dismiss();
                //提现接口
                submitWithdraw();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 绑定
     */
    private void showBindCardDialog() {
        // Shown instead of the confirm dialog when card_effect is "0"; it cannot be cancelled, so
        // its one button is the only way out.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tx_tjsb);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView next = (TextView) dialog.findViewById(R.id.tx_textview_fail);
        TextView text2 = (TextView) dialog.findViewById(R.id.textivew2);
        TextView text1 = (TextView) dialog.findViewById(R.id.textview1);
        next.setText("立即绑卡");
        text2.setText("您的银行卡尚未绑定");
        text1.setText("温馨提示");
        RelativeLayout rl_bank = (RelativeLayout) dialog.findViewById(R.id.rl_dialog2_bank);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2000 makes onActivityResult reload the withdrawal info when the
                // card screen returns, which picks up a newly bound card.
                Intent bankIntent = new Intent(WithdrawlsActivity.this, BankCardActivity.class);
                startActivityForResult(bankIntent, 2000);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.toolbar_iv_back, R.id.tx_rl_hkjh, R.id.tx_rl_xzyhk, R.id.tx_textview_fwxy, R.id.tx_textview_tijiao, R.id.tixian_layout_select_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_rl_hkjh: //还款计划
                // A null auditType is mapped to "0", which shows the re-enter message; the initial
                // empty value and any other unlisted value match no case, and the tap does
                // nothing.
                if (auditType == null) {
                    auditType = "0";
                }
                switch (auditType) {
                    case "1": //金卡
                    case "2": //白金卡
                        // Types "1" and "2" get the in-place dialog with the first instalment
                        // only, while type "3" opens the full schedule screen with the converted
                        // plans, coupon id and insurance flag.
                        showRepaymentPlanDialog();
                        break;
                    case "3":
                        Intent jkxqIntent = new Intent(this, RepaymentScheduleActivity.class);
                        // jkRepaymentPlans is only ever the ArrayList created in initData, so the
                        // Serializable cast holds.
                        jkxqIntent.putExtra("data", (Serializable) jkRepaymentPlans);
                        jkxqIntent.putExtra("coupon_id", couponId);
                        jkxqIntent.putExtra("is_insurance", isInsurance);
                        startActivity(jkxqIntent);
                        break;
                    case "0":
                        CommonUtils.showMyToast(this, "数据获取有误请重新进入提现页面", 2000L);
                        break;
                }
                break;
            case R.id.tx_rl_xzyhk: //选择银行卡
                showBankCardPopup(view);
                break;
            case R.id.tx_textview_fwxy:
                //服务协议选择
                showXieyiPopup(view);
                break;
            case R.id.tx_textview_tijiao:

                // When the server reported no valid card, submit shows the bind-card prompt and
                // never reaches the request.
                if ("0".equals(cardEffect)) {
                    showBindCardDialog(); //绑卡提示
                } else {
                    //提现
                    txTextviewTijiao.setEnabled(false);
                    if (selectedCardId == null || selectedCardId.length() <= 0) {
                        CommonUtils.showMyToast(WithdrawlsActivity.this, "未选中银行卡", 2000L);
                        txTextviewTijiao.setEnabled(true);
                    } else {
                        showTwoButtonDialog("温馨提示", "实际提现到账金额为" + payAmount + "元，是否确定提现", "取消", "确定");
                        txTextviewTijiao.setEnabled(true);
                    }
                }
                break;
            case R.id.tixian_layout_select_xieyi: //协议是否同意
                // Each tap flips the flag and swaps the check image to match. Submit is enabled
                // only with the agreement ticked and a card selected.
                xieyiChecked = !xieyiChecked;
                if (xieyiChecked) {
                    imageviewXieyi.setImageResource(R.drawable.register_xieyi);
                } else {
                    imageviewXieyi.setImageResource(R.drawable.register_xieyi_hui);
                }
                txTextviewTijiao.setEnabled(xieyiChecked && selectedCardId.length() > 0);
                txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(xieyiChecked && selectedCardId.length() > 0 ? R.drawable.selector_login_button_kedian : R.drawable.login_button_bukedian));
                break;
            case R.id.toolbar_iv_back:
                // Leaving by the toolbar arrow returns result 1, the same code a successful
                // withdrawal and the back key return.
                setResult(1);
                finish();
                break;
        }
    }

    /**
     * 分期计划提示框
     */
    private void showRepaymentPlanDialog() {
        // Shows only the first instalment of repaymentPlans; with a null or empty list the dialog
        // is built but never shown, so the tap has no visible effect.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whichcar_hkjh);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView carNumber = (TextView) dialog.findViewById(R.id.repayment_car);
        TextView repaymentPlan = (TextView) dialog.findViewById(R.id.repayment_plan);
        RelativeLayout rlRepalyment = (RelativeLayout) dialog.findViewById(R.id.tepayment_rl);
        TextView repaymentPlanDetail = (TextView) dialog.findViewById(R.id.repayment_plan_detail);
        TextView repaymentPlanFavour = (TextView) dialog.findViewById(R.id.repayment_plan_favour);
        TextView repalymentKnow = (TextView) dialog.findViewById(R.id.repalyment_konw);

        if (repaymentPlans != null && repaymentPlans.size() > 0) {
            WithDrawCashInfo.DataBean.ReplanlistBean replanlistBean = repaymentPlans.get(0);
            repaymentPlan.setText(" 第" + replanlistBean.term + "期  " + replanlistBean.due_date + "  " + replanlistBean.repayment);
            String favour = "";
            // The discount line appears whenever the plan's insurance field is anything but the
            // exact string "0.00", so a value such as "0.0" still shows 优惠0.0.
            if (!"0.00".equals(replanlistBean.insurance)) {
                favour = "优惠" + replanlistBean.insurance;
            }

            String planText = "";
            // An isInsurance other than "0" or "1" leaves the detail line empty.
            switch (isInsurance) {
                case "0":  //无保险
                    planText = "本金" + replanlistBean.capital + " 利息+服务费共计" + replanlistBean.interest_service;
                    break;
                case "1":  //有保险
                    planText = "本金" + replanlistBean.capital + " 利息+服务费+保险共计" + replanlistBean.interest_service;
                    break;
            }
            repaymentPlanDetail.setText(planText);
            repaymentPlanFavour.setText(favour);

            // Only types "1" and "2" open this dialog, and each sets its own title.
            switch (auditType) {
                case "1": //金卡
                    carNumber.setText("金卡~还款计划");
                    break;
                case "2": //白金卡
                    carNumber.setText("白金卡~还款计划");
                    break;
            }
            repalymentKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 展现银行卡列表popupwindow
     */
    private void showBankCardPopup(View view) {
        // A new popup is built on every tap, so the list always reflects the cardList from the
        // latest load.
        View contentView = View.inflate(this, R.layout.pop_yhk_select, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.call_phonestyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        Button backButton = (Button) contentView.findViewById(R.id.popup_bt_back);
        TextView addBank = (TextView) contentView.findViewById(R.id.tx_add_bank);
        ListView bankListView = (ListView) contentView.findViewById(R.id.tx_listveiw_bank);
        // With a null card list nothing is shown and the overlay stays hidden.
        if (cardList != null) {
            // The adapter receives selectedCardIndex so it can mark the card that is currently
            // chosen.
            TiXianBankAdapter adapter = new TiXianBankAdapter(XianJinDaiApp.getInstance().getApplicationContext(), cardList, selectedCardIndex);
            bankListView.setAdapter(adapter);
            bankListView.setDivider(null);
            bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Picking a row updates the index, id, logo and label together, so a later
                    // reload selects the same position again while it still exists.
                    selectedCardIndex = position;
                    WithDrawCashInfo.DataBean.CardlistBean card = cardList.get(selectedCardIndex);
                    Glide.with(WithdrawlsActivity.this).load(card.bank_img_url).into(txHkjhImage2);
                    String cardNumber = card.card;
                    txTextviewBankcar.setText(card.bank_name + " 尾号" + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
                    selectedCardId = card.card_id;
                    if (selectedCardId.length() > 0 && xieyiChecked) {
                        txTextviewTijiao.setEnabled(true);
                        txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
                    } else {
                        txTextviewTijiao.setEnabled(false);
                        txTextviewTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
                    }
                    popupWindow.dismiss();
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Adding a card uses the same request code 2000 as the bind prompt, so the list
            // reloads on return.
            addBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), BankCardAddActivity.class);
                    startActivityForResult(intent, 2000);
                    popupWindow.dismiss();
                }
            });
            // The overlay is shown with the popup and hidden only through the dismiss listener,
            // which runs for the back button, a row pick, the add link and a tap outside.
            tx_framelayout_bg.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tx_framelayout_bg.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000, used by both card screens, triggers a reload; the result code
        // and data are ignored.
        if (requestCode == 2000) {
            loadWithdrawInfo();
        }
    }

    /**
     * 协议选择
     */
    private void showXieyiPopup(View view) {

        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_tixianxieyi, null);
        // Built fresh on each tap from the protocols list of the latest load.
        TextView tvTitle = (TextView) contentView.findViewById(R.id.popup_tv_xieyi_title);
        tvTitle.setText("服务协议");
        Button backButton = (Button) contentView.findViewById(R.id.popup_bt_back);
        ListView xieyiListView = (ListView) contentView.findViewById(R.id.popup_xieyi_list);
        TiXianXieyiAdapter adapter = new TiXianXieyiAdapter(this, protocols);
        xieyiListView.setAdapter(adapter);

        // These listeners use the xieyiPopup field rather than a local because the popup is
        // created after them; by the time a tap can run, the field holds this popup.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieyiPopup.dismiss();
            }
        });

        xieyiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tapped protocol opens ProtocolActivity with its name and url as extras, and
                // the popup closes.
                WithDrawCashInfo.DataBean.ProtocolsBean data = protocols.get(position);
                Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), ProtocolActivity.class);
                intent.putExtra("name", data.name);
                intent.putExtra("url", data.url);
                startActivity(intent);
                xieyiPopup.dismiss();
            }
        });
        // The final true makes the popup focusable, so it takes key events while it is open.
        xieyiPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        xieyiPopup.setAnimationStyle(R.style.call_phonestyle);
        xieyiPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        xieyiPopup.setFocusable(true);
        xieyiPopup.setOutsideTouchable(true);
        tx_framelayout_bg.setVisibility(View.VISIBLE);
        xieyiPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        xieyiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tx_framelayout_bg.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with result 1 before passing the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the loading dialog on pause and clearing the field keeps it from outliving
        // the screen; the next request creates a new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Umeng session tracking needs onPause and onResume calls in pairs, which these two
        // methods make.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
