/*
 * Shows the signed-in user's message list and lets them mark a message read by tapping it, or
 * delete it by long-pressing and confirming. Each server call runs on the io scheduler, delivers
 * on the main thread and is bound to the fragment lifecycle, and its handlers first dismiss the
 * shared loadDialog. The msgList and adapter fields, set by showMessageList, are the state that
 * taps and deletions change, so they have to be filled by a non-empty load before the list reacts
 * to input.
 */
package com.ixrovio.universecard.ui.my.message;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.GrxxAdapter;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.my.GrxxInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalMessageFragment extends RxLazyFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    @BindView(R.id.grxx_layout_nodata)
    LinearLayout grxxLayoutNodata;
    @BindView(R.id.grxx_listview)
    ListView grxxListview;
    private GrxxAdapter adapter;
    /**
     * This is the same list object the adapter displays, so editing it in place and then calling
     * notifyDataSetChanged updates the rows; it stays null until the first non-empty load.
     */
    private List<GrxxInfo.DataBean.MsglistBean> msgList;
    private LoginInfo loginInfo;
    /**
     * One progress dialog is shared by all requests; each response or error handler dismisses it
     * if it is still non-null, and onPause clears it.
     */
    private Dialog loadDialog;
    /**
     * Holds the confirmation dialog from the latest long-press; it is closed by its close button
     * or after a successful delete.
     */
    private Dialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grxx;
    }

    @Override
    public void initData(Bundle bundle) {

        // Login info comes from shared preferences, and its user id is used for the initial load
        // and for the mark-read and delete calls.
        loginInfo = SharedPreferencesPaser.getInstance(getActivity()).getLoginMessage();

        // Any earlier progress dialog is dismissed before the reference is replaced, so calling
        // initData again does not leave a dialog showing that nothing can close.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        loadDialog = CommonUtils.showLoadDialog(obtainActivity());
        loadMessages(loginInfo.getUserId());
    }

    /**
     * Builds a new adapter over the server list and attaches both listeners; listeners are set
     * only here, so taps do nothing until a non-empty list has been shown once.
     */
    private void showMessageList(GrxxInfo info) {
        msgList = info.getData().getMsglist();
        adapter = new GrxxAdapter(getContext(), msgList);
        grxxListview.setAdapter(adapter);
        grxxListview.setOnItemClickListener(this);
        grxxListview.setOnItemLongClickListener(this);

        if (msgList == null || msgList.size() == 0) {
            grxxLayoutNodata.setVisibility(View.VISIBLE);
            grxxListview.setVisibility(View.GONE);
        } else {
            grxxLayoutNodata.setVisibility(View.GONE);
            grxxListview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty; the first load starts from initData instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MobclickAgent.onEvent(getContext(), "userLookMessageClick");//消息中心用户点击查看率
        // Only unread items ("0") cause a request; the flag is set to "1" locally and redrawn
        // before the server replies, so tapping an already-read item only records the analytics
        // event.
        if ("0".equals(msgList.get(position).getIs_read())) {
            msgList.get(position).setIs_read("1");
            adapter.notifyDataSetChanged();
            loadDialog = CommonUtils.showLoadDialog(obtainActivity());
            markAsRead(loginInfo.getUserId(), msgList.get(position).getMsg_id());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        showDeleteDialog(position);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    /**
     * The position is captured when the dialog opens and is later used as the index both to read
     * the message id and to remove the row.
     */
    private void showDeleteDialog(final int position) {
        deleteDialog = new Dialog(getContext());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_yhk);
        // A blank BitmapDrawable replaces the window's default background, so only the layout's
        // own background shows.
        deleteDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout bgLayout = (RelativeLayout) deleteDialog.findViewById(R.id.dialog_yhk_layout_bg);
        TextView contentView = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_content);
        TextView closeView = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_close);
        TextView yesView = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_yes);
        contentView.setVisibility(View.GONE);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog = CommonUtils.showLoadDialog(obtainActivity());
                // The confirmation dialog stays open while the request runs; only a successful
                // response closes it.
                deleteMessage(loginInfo.getUserId(), msgList.get(position).getMsg_id(), position);
            }
        });
        deleteDialog.show();
    }

    private void deleteMessage(String userId, String msgId, final int position) {
        RetrofitHelper.getMessageApi().deleteMessage(userId, msgId)
                .compose(PersonalMessageFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo info) {
                        handleResponse(info);
                    }

                    public void handleResponse(MessageNoDataInfo info) {
                        if (loadDialog != null) loadDialog.dismiss();
                        // A failed delete leaves the list unchanged, and only a "success" status
                        // removes the row.
                        if ("success".equals(info.getStatus())) {
                            if (deleteDialog != null) deleteDialog.dismiss();
                            // Removes by index: deleting position 2 of 5 leaves 4 rows, and the
                            // later rows shift up by one.
                            msgList.remove(position);
                            adapter.notifyDataSetChanged();

                            // Once the last message is removed, the view switches to the empty
                            // layout.
                            if (msgList.size() == 0) {
                                grxxLayoutNodata.setVisibility(View.VISIBLE);
                                grxxListview.setVisibility(View.GONE);
                            } else {
                                grxxLayoutNodata.setVisibility(View.GONE);
                                grxxListview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a non-success status, the server's msg is shown for 2000 ms and
                            // the confirmation dialog stays open so the user can try again.
                            CommonUtils.showMyToast(obtainActivity(), info.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Any error from the request shows a fixed connection-error toast and leaves
                    // the list as it was.
                    public void handleError(Throwable error) {
                        if (loadDialog != null) loadDialog.dismiss();
                        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
                    }
                });

    }

    /**
     * Sends the read flag for one message; onItemClick has already updated the local flag, so the
     * user sees feedback only when the request fails.
     */
    private void markAsRead(String userId, String msgId) {
        RetrofitHelper.getMessageApi().markMessageRead(userId, msgId)
                .compose(PersonalMessageFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo info) {
                        handleResponse(info);
                    }

                    public void handleResponse(MessageNoDataInfo info) {
                        if (loadDialog != null) loadDialog.dismiss();
                        if (!"success".equals(info.getStatus())) {
                            CommonUtils.showMyToast(obtainActivity(), info.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable error) {
                        if (loadDialog != null) loadDialog.dismiss();
                        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
                    }
                });
    }

    /**
     * Fetches the whole message list; on a successful response with items, showMessageList
     * replaces both msgList and the adapter.
     */
    public void loadMessages(String userId) {
        RetrofitHelper.getMessageApi().getMessages(userId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GrxxInfo>() {
                    @Override
                    public void call(GrxxInfo info) {
                        handleResponse(info);
                    }

                    public void handleResponse(GrxxInfo info) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        if ("success".equals(info.getStatus())) {
                            // A null or empty server list only shows the empty layout; msgList and
                            // the adapter keep their earlier values.
                            if (info.getData().getMsglist() != null && info.getData().getMsglist().size()
                                    != 0) {
                                showMessageList(info);
                                grxxLayoutNodata.setVisibility(View.GONE);
                                grxxListview.setVisibility(View.VISIBLE);
                            } else {
                                grxxLayoutNodata.setVisibility(View.VISIBLE);
                                grxxListview.setVisibility(View.GONE);
                            }
                        } else {
                            CommonUtils.showMyToast(obtainActivity(), info.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable error) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        // After a failed request, a list loaded earlier stays visible and
                        // otherwise the empty layout shows; no toast is raised on this path.
                        if (msgList != null && msgList.size() != 0) {
                            grxxLayoutNodata.setVisibility(View.GONE);
                            grxxListview.setVisibility(View.VISIBLE);
                        } else {
                            grxxLayoutNodata.setVisibility(View.VISIBLE);
                            grxxListview.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the resumed
        // period.
        MobclickAgent.onPageStart("XiaoxiScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed and nulled here, and each handler checks for null, so callbacks
        // that arrive after a pause skip the dismiss.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPageEnd("XiaoxiScreen");
    }

}
