/*
 * Lists the user's bound bank cards and lets the user add one or unbind one. Each onResume reloads
 * the list behind a loading dialog, so the list refreshes after returning from the add screen. A
 * successful non-empty reply replaces cardsInfo and bankName and builds a new adapter whose delete
 * clicks come back to this activity. Unbinding asks for confirmation, calls the server and, on
 * success, removes the row locally. dataLoaded, set by the load handlers, decides whether the add
 * button opens BankCardAddActivity or a retry dialog that reloads. loadDialog is shared by every
 * request and dismissed by whichever handler or onPause runs first.
 */
package com.ixrovio.universecard.ui.my.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.YhkAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.my.YhkInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.ListViewForScrollView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BankCardActivity extends RxAppCompatBaseActivity implements YhkAdapter.DeleteOnclickListener {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.yhk_iv_nodata)
    ImageView yhkIvNodata;
    @BindView(R.id.yhk_listview)
    ListViewForScrollView yhkListview;
    @BindView(R.id.yhk_bt_add)
    Button yhkBtAdd;
    @BindView(R.id.yhk_baselayout)
    LinearLayout yhkBaselayout;

    private YhkAdapter adapter;
    /**
     * Card list from the last successful load. It is also the list handed to the adapter, and the
     * unbind dialog and handler index it by row position.
     */
    private List<YhkInfo.DataBean.CardsInfoBean> cardsInfo;
    /**
     * Holder name from the last non-empty load, passed to the adapter together with the cards.
     */
    private String bankName = "";
    private LoginInfo loginInfo;
    private Dialog loadDialog;


    /**
     * False until a load finishes. After an error it becomes true only when the error's cause is
     * an IllegalStateException.
     */
    private boolean dataLoaded = false;  //用来判断数据是否加载成功

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yhk;
    }

    /**
     * 获取用户基本信息
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // loginInfo is read here and again in onResume, so login data stored while this screen was
        // paused is used on the next load.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        toolbarTvName.setText("银行卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Each resume starts a new load with its own loading dialog. onPause dismisses that dialog
        // if the response has not arrived yet.
        loadDialog = CommonUtils.showLoadDialog(this);
        loadCards(loginInfo.getUserId());
        // 监控；
        MobclickAgent.onResume(this);
    }

    private void setupListView() {
        // A new adapter is made on each successful non-empty load rather than updating the old
        // one, so the delete listener is set again each time.
        adapter = new YhkAdapter(this, cardsInfo, bankName);
        adapter.setDeleteListener(this);
        yhkListview.setDivider(null);
        yhkListview.setAdapter(adapter);
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.toolbar_iv_back, R.id.yhk_bt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.toolbar_iv_back:
                setResult(3);
                finish();
                break;
            //绑定银行卡
            case R.id.yhk_bt_add:
                // Before the first load finishes, or after a failed one, the add button offers a
                // retry instead of the add screen.
                if (dataLoaded) {
                    openActivity(BankCardAddActivity.class, "");
                } else {
                    showErrorDialog("加载失败", "连接服务器失败，请检查网络及联网权限后重试", "重新加载");
                }
                break;
        }

    }

    @Override
    public void deleteClick(View view) {
        // The delete view's tag must hold the row index as an Integer, or the cast fails.
        int position = (int) view.getTag();
        showUnbindDialog(position);
    }

    //解绑银行卡的dialog
    private void showUnbindDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yhk);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.dialog_yhk_tv_content);
        TextView tv_dialog_close = (TextView) dialog.findViewById(R.id.dialog_yhk_tv_close);
        TextView tv_dialog_yes = (TextView) dialog.findViewById(R.id.dialog_yhk_tv_yes);
        // position indexes cardsInfo as it was when the dialog opened, and the same index is later
        // used to remove the row on success.
        tv_dialog_content.setText("解绑尾号" + cardsInfo.get(position).getCard().trim() + "的银行卡？");
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request is sent, and the confirm dialog
                // is closed right after.
                loadDialog = CommonUtils.showLoadDialog(BankCardActivity.this);
                unbindCard(loginInfo.getUserId(), cardsInfo.get(position).getCard_id(), position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //提示的dialog
    private void showErrorDialog(String title, String content, String buttonText) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_onebutton);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.tv_content);
        Button bt_button = (Button) dialog.findViewById(R.id.bt_buttone);
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);
        bt_button.setText(buttonText);
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Rereads the login data before reloading, as onResume does, then shows a new
                // loading dialog for the retry.
                loginInfo = SharedPreferencesPaser.getInstance(BankCardActivity.this).getLoginMessage();
                loadDialog = CommonUtils.showLoadDialog(BankCardActivity.this);
                loadCards(loginInfo.getUserId());
            }
        });
        // Neither the back key nor a touch outside closes this dialog, so its button is the only
        // way out, and that button always reloads.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openActivity(Class mclass, String Smg) {
        Intent intentPro = new Intent();
        intentPro.setClass(BankCardActivity.this, mclass);
        startActivity(intentPro);
    }

    /**
     * 我的银行卡
     */
    public void loadCards(String userID) {
        RetrofitHelper.myService().getBankCards(userID).compose(this.<YhkInfo>bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<YhkInfo>() {
            @Override
            public void call(YhkInfo yhkInfo) {
                handleCardsResult(yhkInfo);
            }

            public void handleCardsResult(YhkInfo yhkInfo) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                    loadDialog = null;
                }
                // On success the list is replaced even when it is empty. An empty or null
                // cards_info shows the no-data image, hides the list and leaves the old adapter
                // attached. getData() must be non-null here.
                if ("success".equals(yhkInfo.getStatus())) {
                    //隐藏没有银行卡显示的图片
                    cardsInfo = yhkInfo.getData().getCards_info();
                    if (cardsInfo == null || cardsInfo.size() == 0) {
                        yhkIvNodata.setVisibility(View.VISIBLE);
                        yhkListview.setVisibility(View.GONE);
                    } else {
                        yhkIvNodata.setVisibility(View.GONE);
                        yhkListview.setVisibility(View.VISIBLE);
                        bankName = yhkInfo.getData().getName();
                        setupListView();
                    }
                } else {
                    //加载列表数据失败
                    CommonUtils.showMyToast(BankCardActivity.this, yhkInfo.getMsg(), 2000L);
                }
                // Any server reply, even one with a failed status, marks the data as loaded, so
                // the add button then opens the add screen.
                dataLoaded = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                    loadDialog = null;
                }
                // Only an IllegalStateException as the cause counts as loaded. Any other error
                // shows a toast and makes the add button offer a retry. In both cases the no-data
                // image replaces the list.
                if (throwable.getCause() instanceof IllegalStateException) {
                    dataLoaded = true;
                } else {
                    dataLoaded = false;
                    CommonUtils.showMyToast(BankCardActivity.this, "连接服务器异常", 2000L);
                }
                yhkIvNodata.setVisibility(View.VISIBLE);
                yhkListview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 解绑银行卡
     */
    public void unbindCard(String userId, String cardId, final int position) {
        RetrofitHelper.myService().deleteBankCard(userId, cardId).compose(this.<MessageNoDataInfo>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageNoDataInfo) {
                        handleUnbindResult(messageNoDataInfo);
                    }

                    public void handleUnbindResult(MessageNoDataInfo messageNoDataInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // On success, the entry at position is removed locally without reloading. The
                        // server's msg is shown whatever the status.
                        if ("success".equals(messageNoDataInfo.getStatus())) {
                            cardsInfo.remove(position);
                            adapter.notifyDataSetChanged();
                            // Emptying the list swaps in the no-data image, the same view state
                            // the load handler uses for an empty reply.
                            if (cardsInfo.size() == 0) {
                                yhkIvNodata.setVisibility(View.VISIBLE);
                                yhkListview.setVisibility(View.GONE);
                            }
                        }
                        CommonUtils.showMyToast(BankCardActivity.this, messageNoDataInfo.getMsg(), 2000L);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // A failed request leaves the list and cardsInfo unchanged.
                        CommonUtils.showMyToast(BankCardActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    /**
     * 生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the dialog shown in onResume. A response arriving after this point finds
        // loadDialog null and skips the dismiss.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPause(this);
    }
}
