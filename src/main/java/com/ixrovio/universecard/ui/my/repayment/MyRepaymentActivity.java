/*
 * Shows the signed-in user's repayment state. It fetches the repayment plan for the stored user
 * id, then switches the screen to one of three views: no bill, fully repaid, or pending, where
 * pending shows a selectable instalment list and a repay button. requestRepayInfo fills repayInfo,
 * amount and servicePhone and sets dataLoaded, and every click handler checks dataLoaded first,
 * offering a reload dialog instead. Selection lives in each instalment's select value (0 locked, 1
 * selectable, 2 selected), mirrored by selectedPlanIds, which is handed to
 * VerifyRepaymentActivity. Returning from the instalment detail screen reloads everything, and the
 * phone dialog opens only once CALL_PHONE is granted.
 */
package com.ixrovio.universecard.ui.my.repayment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.WdhkAdapter1;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.WdhkInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.my.HistoryBillActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyRepaymentActivity extends RxAppCompatBaseActivity implements AdapterView.OnItemClickListener, WdhkAdapter1.SelectOnclickListener {
    @BindView(R.id.wdhk_bt_back)
    Button wdhkBtBack; // 返回键
    @BindView(R.id.wdhk_tv_lszd)
    TextView wdhkTvLszd; // 历史账单
    @BindView(R.id.wdhk_tv_status)
    TextView wdhkTvStatus; // 状态
    @BindView(R.id.wdhk_tv_status_bottom)
    TextView wdhkTvStatusBottom; // 状态下面的文字
    @BindView(R.id.wdhk_bt_shenqing)
    Button wdhkBtShenqing; // 申请按钮
    @BindView(R.id.wdhk_tv_phone)
    TextView wdhkTvPhone; // 客服电话
    @BindView(R.id.wdhk_layout_yiwen)
    LinearLayout wdhkLayoutYiwen; // 待还款/已还款布局
    @BindView(R.id.wdhk_layout_list)
    ScrollView wdhkLayoutList; // 分期列表布局
    @BindView(R.id.wdhk_bt_huankuan)
    Button wdhkBtHuankuan; // 还款按钮
    @BindView(R.id.wdhk_layout_shenqing)
    LinearLayout wdhkLayoutShenqing; // 借款申请布局
    @BindView(R.id.wdhk_listview)
    ListViewForScrollView wdhkListview; // 分期的listview
    @BindView(R.id.wdhk_baselayout)
    LinearLayout wdhkBaselayout;
    @BindView(R.id.wdhk_tv_tishi)
    TextView wdhkTvTishi; // 还款的提示语句

    private LoginInfo loginInfo;  // 登录信息
    private WdhkInfo repayInfo; // 我的还款数据
    private WdhkInfo.DataBean repayDataBean; // 接口返回的还款数据
    private WdhkAdapter1 repayAdapter; // 分期适配器
    private List<WdhkInfo.DataBean.MentdataBean> repayList; // 分期数据列表
    private Dialog loadDialog; // 加载Dialog
    /**
     * Printed as "<amount>元" in the status text while the pending view is shown; it holds "0"
     * until a successful response replaces it.
     */
    private String amount = "0"; // 待还款的总金额
    private int payNum = -1;
    /**
     * Plan ids of instalments whose select value is 2. It is rebuilt on every load so that ids
     * from an earlier response do not carry over.
     */
    private ArrayList<String> selectedPlanIds; // 被选中的还款id列表
    /**
     * Only used to decide, through updateRepayButton, whether the repay button is enabled.
     */
    private int selectedCount = 0; // 被选中的个数
    /**
     * Stays 0 during initData, so the check there only asks for the permission. The phone tap sets
     * it to -1 so that a check that finds the permission granted opens the call dialog.
     */
    private int callStatus = 0; // -1=点击了服务电话
    /**
     * Set true after any response arrives, even one with a non-success status, and false on a
     * network error. Click handlers refuse to act while it is false.
     */
    private boolean dataLoaded = false; // 数据是否加载完成

    private String servicePhone = ""; // 服务热线

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wdhk1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before loadData, which passes loginInfo's user id to the request.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        XianJinDaiApp.getInstance().addActivity(this);
        // This dialog is dismissed and nulled by whichever request callback runs first.
        loadDialog = CommonUtils.showLoadDialog(this);
        loadData();

        // 检查服务电话权限，并开启
        checkCallPermission(callStatus);
    }

    // 检查服务电话权限，并开启
    private void checkCallPermission(int callStatuss) {
        // Request code 100 links the system prompt to onRequestPermissionsResult. When the
        // permission is missing, the call dialog is not shown even after a tap, so the user taps
        // again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MyRepaymentActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else { // 已经授权成功
            if (callStatuss == -1) { // 已经授权了，点击按钮之后才有开启拨打电话功能
                showCallDialog();
            }
        }
    }

    // 加载数据
    private void loadData() {
        // Selection is cleared before the request; showRepayList rebuilds it from the response.
        selectedPlanIds = new ArrayList<String>(); // 被选中的分期id
        selectedCount = 0; // 被选中的个数
        requestRepayInfo(loginInfo.getUserId()); // 获取用户的还款状态和分期数据
    }

    // 显示状态
    private void showStatus(int status) {
        // Status values come from the response: -1 means no bill, 1 pending, 2 repaid. Any other
        // value leaves the views as they were.
        switch (status) {
            case -1:
                // 暂无账单
                showStatusView(1, R.string.wdhk_status_zwzd, R.string.wdhk_bottom_zwzd, R.string.wdhk_shenqing_zwzd);
                break;
            // The -1 resource ids passed for this case are never resolved, because showStatusView
            // only looks up strings when its first argument is not 3.
            case 1:
                // 待还款
                showStatusView(3, -1, -1, -1);
                showRepayList();
                break;
            case 2:
                // 已还款
                showStatusView(2, R.string.wdhk_status_yhq, R.string.wdhk_bottom_yhq, R.string.wdhk_shenqing_yhq);
                break;
            default:
                break;
        }
    }

    // 显示分期列表
    private void showRepayList() {
        repayList = repayInfo.getData().getMentdata(); // 分期数据
        selectedPlanIds = new ArrayList<String>(); // 被选中的分期id
        repayAdapter = new WdhkAdapter1(this, repayList); // 分期适配器
        repayAdapter.setListener(this); // 分期详情点击监听
        wdhkListview.setOnItemClickListener(this); // 分期list点击监听
        // Each instalment gets a select state. payment_flag 1 or 3 locks it (0); flag 2 or near ==
        // 1 preselects it (2); anything else is selectable (1). For example, flags [1, 2, 0] with
        // near 0 give states [0, 2, 1], selectedCount 1 and one id in selectedPlanIds.
        for (WdhkInfo.DataBean.MentdataBean mentdataBean : repayList) {
            // 判断checkbox属性
            if (new Integer(mentdataBean.getPayment_flag()) == 1 || new Integer(mentdataBean.getPayment_flag()) == 3) {
                mentdataBean.setSelect(0); // 已还款的，待核实的设置为不可以点击
            } else if (new Integer(mentdataBean.getPayment_flag()) == 2 || new Integer(mentdataBean.getNear()) == 1) {
                mentdataBean.setSelect(2); // 当前要还款的，设置为可点击，并且选中
            } else {
                mentdataBean.setSelect(1); // 可选状态
            }

            // 被选中的checkbox放在一个集合中
            if (mentdataBean.getSelect() == 2) {
                selectedCount++;
                selectedPlanIds.add(mentdataBean.getPlan_id()); // 当前选中的还款id
            }
        }

        // The adapter is attached only after every state is assigned, so the first draw already
        // shows the checkboxes correctly.
        wdhkListview.setAdapter(repayAdapter); // 添加分期list

        // 判断是否有选中的checkbox
        updateRepayButton(selectedCount); // 根据选中的个数更新还款按钮是否可点击
    }

    // 更新还款按钮是可点击还是不可点击
    private void updateRepayButton(int selecteds) {
        // Any count of one or more enables the button with the clickable selector; zero disables
        // it and swaps in the greyed drawable.
        if (selecteds >= 1) {
            wdhkBtHuankuan.setEnabled(true);
            wdhkBtHuankuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_wdhk_button_kedian));
        } else {
            wdhkBtHuankuan.setEnabled(false);
            wdhkBtHuankuan.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    // 根据状态显示界面，只有待还款才显示分期
    private void showStatusView(int status, int statusText, int bottomText, int applyText) {
        // A first argument of 3 means pending: the list, repay button and hint are shown, and the
        // status text becomes the amount. For 1 and 2, the state layout and apply layout show
        // instead, filled from the three string resources.
        wdhkLayoutList.setVisibility(status == 3 ? View.VISIBLE : View.GONE); // 分期列表界面
        wdhkBtHuankuan.setVisibility(status == 3 ? View.VISIBLE : View.GONE); // 还款按钮
        wdhkLayoutYiwen.setVisibility(status == 3 ? View.GONE : View.VISIBLE); // 已还款和待核实界面
        wdhkLayoutShenqing.setVisibility(status == 3 ? View.GONE : View.VISIBLE); // 申请借款界面
        wdhkTvTishi.setVisibility(status == 3 ? View.VISIBLE : View.GONE); // 还款的提示语句

        // 显示文字
        wdhkTvStatus.setText(status == 3 ? amount + "元" : getResources().getString(statusText));
        // 显示文字
        if (status != 3) {
            wdhkTvStatusBottom.setText(getResources().getString(bottomText));
            wdhkBtShenqing.setText(getResources().getString(applyText));
        }
    }

    @Override
    public void initViews() {

    }

    // 跳转Activity，带数据
    private void startActivityWithRepayIds(Class cls, ArrayList<String> repayIds) {
        // The ids travel under the "repayIds" extra. The loading dialog opened by the repay button
        // is dismissed right after the launch.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("repayIds", repayIds);
        intent.setClass(this, cls);
        startActivity(intent);
        loadDialog.dismiss(); // 隐藏加载框
    }

    // 跳转Activity，不带数据
    private void startTargetActivity(Class cls, String cs) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @OnClick({R.id.wdhk_bt_back, R.id.wdhk_tv_lszd, R.id.wdhk_bt_shenqing, R.id.wdhk_tv_phone, R.id.wdhk_bt_huankuan})
    public void onClick(View view) {
        // Every button, back included, is blocked until a response has arrived. The error dialog's
        // button triggers a reload.
        if (!dataLoaded) {
            showErrorDialog("加载失败", "连接服务器失败，请检查网络及联网权限后重试", "重新加载");
            return;
        }
        switch (view.getId()) {
            case R.id.wdhk_bt_back:
                // Pairs with addActivity in initData; onKeyDown does the same for the hardware
                // back key.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();

                break;
            case R.id.wdhk_tv_lszd:
                // 历史账单
                startTargetActivity(HistoryBillActivity.class, "");
                break;
            case R.id.wdhk_bt_shenqing:
                // 立即申请
                XianJinDaiApp.getInstance().finishOtherActivities(this);
                startTargetActivity(MainActivity.class, "");
                finish();
                break;
            case R.id.wdhk_tv_phone:
                // 服务电话
                MobclickAgent.onEvent(MyRepaymentActivity.this, "serviceCall");
                // Marks the check as coming from a tap, so a granted permission opens the call
                // dialog right away.
                callStatus = -1;
                checkCallPermission(callStatus);
                break;
            case R.id.wdhk_bt_huankuan:
                // 待还款的还款
                loadDialog = CommonUtils.showLoadDialog(this);
                startActivityWithRepayIds(VerifyRepaymentActivity.class, selectedPlanIds);
                break;
            default:
                break;
        }
    }

    // 拨打服务电话
    private void dialServicePhone() {
        // 电话
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials without a further confirmation screen and needs CALL_PHONE, which
        // checkCallPermission confirms before this dialog can open.
        intent.setData(Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }

    // 显示拨打电话dialog
    private void showCallDialog() {
        // Builds a full-width, untitled dialog anchored to the bottom edge with a transparent
        // background and no padding. Confirm dismisses it and dials servicePhone; cancel only
        // dismisses.
        final Dialog dialog = new Dialog(MyRepaymentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tallphone);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        //设置弹出动画
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.call_phonestyle); // 添加动画

        window.setBackgroundDrawable(new BitmapDrawable());
        //取消内边距，使dialog的边框直接靠屏幕边缘
        window.getDecorView().setPadding(0, 0, 0, 0);

        //通过WindowManager.LayoutParams 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView bt_quxiao = (TextView) dialog.findViewById(R.id.bt_quxiao);
        TextView bt_queding = (TextView) dialog.findViewById(R.id.bt_queding);
        bt_queding.setText("拨打 " + servicePhone);

        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 点击“确定”后的操作
                dialServicePhone();
            }
        });
        dialog.show();
    }

    // 点击分期，查看分期详情
    @Override
    public void selectClick(View view) {
        // Same guard as onClick; without it, repayList and repayDataBean could still be null.
        if (!dataLoaded) {
            showErrorDialog("加载失败", "连接服务器失败，请检查网络及联网权限后重试", "重新加载");
            return;
        }
        // The tag must be an Integer position into repayList, or the cast fails.
        int item = (Integer) view.getTag(); // 获得点击的分期
        WdhkInfo.DataBean.MentdataBean mentdataBean = repayList.get(item);
        Intent intent = new Intent();
        intent.putExtra("data", mentdataBean);
        intent.putExtra("protocols", repayDataBean);
        intent.setClass(this, StagingDetailsActivity.class);
        // Request code 20005 is matched in onActivityResult to trigger a reload.
        startActivityForResult(intent, 20005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode, so changes made on the detail screen show up; loadData
        // resets the selection first.
        if (requestCode == 20005) {
            // 重新加载数据
            loadData();
        }
    }


    // 分期列表点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!dataLoaded) {
            showErrorDialog("加载失败", "连接服务器失败，请检查网络及联网权限后重试", "重新加载");
            return;
        }
        // Only the first instalment can be toggled; tapping any other row only tries to select the
        // first one. selectedCount ends as 1 exactly when the first row is selected and 0
        // otherwise, so the button follows the first row alone. For example, tapping a first row
        // in state 1 sets it to 2, puts its id at index 0 and enables the button; tapping it again
        // sets state 1, removes the id and disables the button.
        selectedCount = 0;
        if (position == 0) {
            // 点击第一个条目；已还款、已经待审核的情况下，点击无效
            if (repayList.get(position).getSelect() != 0) {
                if (repayList.get(position).getSelect() == 1) {
                    // 默认情况下，选中要还款的条目，并把要还款的id放在一个集合中
                    repayList.get(position).setSelect(2); // 更改选中状态
                    selectedPlanIds.add(0, repayList.get(position).getPlan_id()); // 当前选中的还款id
                } else if (repayList.get(position).getSelect() == 2) {
                    // 如果是已经选中的条目，则取消选中状态，并把当前的id从集合中移除
                    repayList.get(position).setSelect(1);// 更改选中状态
                    // The index check avoids remove(-1) throwing when the id is not in the list.
                    int idx = selectedPlanIds.indexOf(repayList.get(position).getPlan_id());
                    if (idx >= 0) {
                        selectedPlanIds.remove(idx);
                    }
                }
                if (repayList.get(position).getSelect() == 2) {
                    selectedCount = 1;
                }
                updateRepayButton(selectedCount); // 根据选中的还款个数更新还款按钮
                repayAdapter.notifyDataSetChanged(); // 更新
            }
        } else {
            // 其他条目，如果第一条没选中，其他也无法选中
            if (repayList.get(0).getSelect() == 1) {
                repayList.get(0).setSelect(2); // 更改选中状态
                selectedPlanIds.add(0, repayList.get(0).getPlan_id()); // 当前选中的还款id
                repayAdapter.notifyDataSetChanged(); // 更新
            }
            if (repayList.get(0).getSelect() == 2) {
                selectedCount = 1;
            }
            updateRepayButton(selectedCount); // 根据选中的还款个数更新还款按钮
        }
    }

    // 加载失败提示
    private void showErrorDialog(String title, String content, String buttonText) {
        // The dialog cannot be cancelled, so its button is the only way out, and that button
        // always reloads.
        final Dialog warnDialog = new Dialog(this);
        warnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warnDialog.setContentView(R.layout.dialog_onebutton);
        warnDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView dialog_title = (TextView) warnDialog.findViewById(R.id.tv_title);
        TextView dialog_content = (TextView) warnDialog.findViewById(R.id.tv_content);
        Button bt_buttone = (Button) warnDialog.findViewById(R.id.bt_buttone);
        dialog_title.setText(title);
        dialog_content.setText(content);
        bt_buttone.setText(buttonText);
        bt_buttone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnDialog.dismiss();
                selectedPlanIds = new ArrayList<String>(); // 被选中的还款id
                loadData();
            }
        });
        warnDialog.setCancelable(false);
        warnDialog.show();
    }

    // 获取用户的还款状态和分期数据
    public void requestRepayInfo(String userId) {
        // The call runs on the io scheduler and results are delivered on the main thread, so views
        // can be touched in both callbacks. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper.myService().getRepayPlanList(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WdhkInfo>() {
                    @Override
                    public void call(WdhkInfo wdhkInfo) {
                        // Both callbacks dismiss and null loadDialog, so the null checks skip
                        // later dismiss calls.
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // Only a "success" status updates the screen; any other status shows the
                        // server's message as a toast.
                        if ("success".equals(wdhkInfo.getStatus())) {
                            repayInfo = wdhkInfo; // 保存接口数据
                            servicePhone = wdhkInfo.getData().getKefu_phone();
                            wdhkTvPhone.setText(servicePhone);
                            int repayStatus = new Integer(repayInfo.getData().getStatus()); // 还款状态
                            amount = repayInfo.getData().getAmount(); // 待还款总金额
                            payNum = new Integer(repayInfo.getData().getPay_num());
                            repayDataBean = repayInfo.getData();
                            Log.i("aaaaaaaaaaaa", "aaaaaaaa" + repayDataBean.toString());
                            // repayInfo and amount must be set before this call, since
                            // showRepayList reads repayInfo and showStatusView prints amount.
                            showStatus(repayStatus);// 显示状态
                        } else {
                            CommonUtils.showMyToast(MyRepaymentActivity.this, wdhkInfo.getMsg(), 2000L);
                        }
                        // Set even for a non-success status, so clicks then act on whatever state
                        // the screen already had.
                        dataLoaded = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // Keeps every click handler showing the reload dialog until a later
                        // request succeeds.
                        dataLoaded = false;
                        CommonUtils.showMyToast(MyRepaymentActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    // 拨打电话权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // A grant does nothing more here; the user taps the phone number again to open the
                // dialog. A refusal or an empty result shows the missing-permission dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户允许该权限
                } else {
                    // 用户拒绝之后，弹出缺少权限的提示
                    CommonUtils.showMissingPermissionDialog(MyRepaymentActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps a loading dialog from staying on screen while the activity is in the background.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key removes this screen from the tracked activities and finishes it,
        // without the dataLoaded check that the on-screen back button has.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        return false;
    }
}
