/*
 * Shows the list of current activities fetched from the server, and opens a page for a tapped
 * entry. initData reads the stored login, starts the request and wires the item click. The
 * response callback fills the shared activityList field and installs an adapter that reads from
 * it; the click handler reads the same field by position. The loading dialog is also shared: it is
 * created before the request and dismissed by the success callback, the error callback or onPause,
 * and each of these nulls it so it is dismissed only once.
 */
package com.ixrovio.universecard.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.activity.ActivityInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityNowFragment extends RxLazyFragment {

    @BindView(R.id.activitynow_listview)
    ListView activitynowListview;
    @BindView(R.id.activity_nodata)
    ImageView activity_nodata;
    @BindView(R.id.activity_nodata2)
    ImageView activity_nodata2;

    private LoginInfo loginInfo;
    private Dialog loadingDialog;
    /**
     * Replaced on each successful response. Both the adapter and the click handler index into it
     * by list position, so they follow the latest data.
     */
    private List<ActivityInfo.DataBean> activityList;

    @Override
    public int getLayoutId() {
        return R.layout.framgent_activity_now;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginInfo = SharedPreferencesPaser.getInstance(getContext()).getLoginMessage();//登录信息
        loadActivities();
        activitynowListview.setDivider(null);
        activitynowListview.setFocusable(false);
        activitynowListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ActivityInfo.DataBean dataBean = activityList.get(position);
                // Entries whose jump_url is the literal "empty" do nothing when tapped. Others
                // open ProtocolActivity with their title and URL. The analytics event name carries
                // the position, so the third row logs "nowActivity2".
                if (!"empty".equals(dataBean.jump_url)) {
                    MobclickAgent.onEvent(obtainActivity(), "nowActivity" + position);
                    Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), ProtocolActivity.class);
                    intent.putExtra("name", dataBean.act_title);
                    intent.putExtra("url", dataBean.jump_url);
                    startActivity(intent);
                }
            }
        });
    }

    /***
     * 加载活动列表
     */
    private void loadActivities() {
        // The null check keeps a load that is already showing a dialog from stacking a second one.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(obtainActivity());
        }
        // The user id and token come from the login read in initData. Network work runs on an IO
        // thread and the result arrives on the main thread, so the callbacks can touch views.
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        RetrofitHelper.getActivityApi().getActivityList("3", loginInfo.getUserId(), loginInfo.getToken(), "1").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ActivityInfo>() {
            @Override
            public void call(ActivityInfo activityInfo) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Any status other than "success" shows the server's msg as a toast for 2000 ms
                // and leaves the list unchanged.
                if ("success".equals(activityInfo.status)) {
                    activityList = activityInfo.data;
                    if (activityList != null) {
                        // Two placeholder images track the count. An empty list shows
                        // activity_nodata2, exactly one entry shows activity_nodata, and two or
                        // more hide both. A null data field is treated like an empty list.
                        if (activityList.size() == 0) {
                            activity_nodata.setVisibility(View.GONE);
                            activity_nodata2.setVisibility(View.VISIBLE);
                        } else if (activityList.size() == 1) {
                            activity_nodata2.setVisibility(View.GONE);
                            activity_nodata.setVisibility(View.VISIBLE);
                        } else if (activityList.size() > 1) {
                            activity_nodata.setVisibility(View.GONE);
                            activity_nodata2.setVisibility(View.GONE);
                        }
                        // A new adapter is built for each response. It reads activityList
                        // directly, so its count and rows follow that field.
                        activitynowListview.setAdapter(new BaseAdapter() {
                            @Override
                            public int getCount() {
                                return activityList.size();
                            }

                            @Override
                            public Object getItem(int i) {
                                return activityList.get(i);
                            }

                            @Override
                            public long getItemId(int i) {
                                return i;
                            }

                            @Override
                            public View getView(int position, View view, ViewGroup viewGroup) {
                                // Each row is inflated fresh and the recycled view argument is
                                // ignored. Glide shows the placeholder drawable until img_url
                                // loads.
                                View v = View.inflate(XianJinDaiApp.getInstance().getApplicationContext(), R.layout.item_activity, null);
                                ImageView iv = (ImageView) v.findViewById(R.id.activity_imageview);
                                ActivityInfo.DataBean dataBean = activityList.get(position);
                                Glide.with(obtainActivity()).load(dataBean.img_url).placeholder(R.drawable.huodong_tu_kong).into(iv);
                                return v;
                            }
                        });
                    } else {
                        activity_nodata.setVisibility(View.GONE);
                        activity_nodata2.setVisibility(View.VISIBLE);
                    }
                } else {
                    CommonUtils.showMyToast(obtainActivity(), activityInfo.msg, 2000L);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Network and parsing failures land here and show a fixed connection-error toast
                // instead of the server's message.
                CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
            }
        });
    }
    /**
     * Left empty; loading starts from initData instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreenActivityNow");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible screen. Nulling the field
        // lets a later load create a fresh dialog and makes the callbacks skip their own
        // dismissal.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MobclickAgent.onPageEnd("MainScreenActivityNow");
    }

}
