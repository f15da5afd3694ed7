/*
 * Shows the signed-in user's messages in a ListView, or an empty-state layout when there are none.
 * initData reads the stored login, opens a loading dialog and calls loadMessages. A successful,
 * non-empty response goes to bindMessageList, which builds the adapter over msgList and registers
 * this fragment for clicks and long clicks. A tap marks an unread item as read and opens
 * WebActivity with its URL, and a confirmed long press deletes it through the server. All requests
 * share loadDialog, and the click and delete handlers use msgList and adapter, which exist only
 * after bindMessageList has run.
 */
package com.ixrovio.universecard.ui.my.message;

import android.app.Dialog;
import android.content.Intent;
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
import com.ixrovio.universecard.adapter.GgxxAdapter;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.my.GgxxInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.WebActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommonMessageFragment extends RxLazyFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Filled by the generated view binding; this list and the empty-state layout below are always
     * toggled together, one visible and one gone.
     */
    @BindView(R.id.ggxx_listview)
    ListView  ggxxListview;
    @BindView(R.id.ggxx_layout_nodata)
    LinearLayout  ggxxLayoutNodata;
/**
 * One loading-dialog reference reused by every request: each new request overwrites it, each
 * callback dismisses whichever dialog is current, and onPause dismisses it and clears it.
 */
private Dialog loadDialog;
    /**
     * The message list from the last successful load, also handed to the adapter; read, edit and
     * remove calls on it are followed by notifyDataSetChanged.
     */
    private List<GgxxInfo.DataBean.MsglistBean > msgList;
    private GgxxAdapter adapter;
    /**
     * Read once in initData; its user id is sent with the load, mark-read and delete requests.
     */
    private  LoginInfo loginInfo ;
    /**
     * The most recent delete confirmation, kept so the delete success callback can close it.
     */
    private Dialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ggxx;
    }

    @Override
    public void initData(Bundle bundle) {
        loginInfo = SharedPreferencesPaser.getInstance(getActivity()).getLoginMessage();
        // Dismiss any dialog left from an earlier call before the reference is replaced, otherwise
        // it would stay on screen with nothing pointing to it.
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        loadDialog = CommonUtils.showLoadDialog(obtainActivity());
loadMessages(loginInfo.getUserId());

    }

    /**
     * Left empty; the first load is started from initData instead.
     */
    @Override
    protected void loadData() {

    }

    //加载内容
    private void bindMessageList(GgxxInfo bean) {
        // Called only from loadMessages, and only with a non-empty list, so each call replaces
        // msgList and builds a new adapter.
        msgList = bean.getData().getMsglist();
        adapter = new GgxxAdapter(getContext(), msgList);
        ggxxListview.setAdapter(adapter);
        ggxxListview.setOnItemClickListener(this);
        ggxxListview.setOnItemLongClickListener(this);
        // Same visibility rule as after a delete: any entries show the list, zero shows the
        // empty-state layout.
        if (msgList.size() != 0) {
            ggxxLayoutNodata.setVisibility(View.GONE);
            ggxxListview.setVisibility(View.VISIBLE);
        } else {
            ggxxLayoutNodata.setVisibility(View.VISIBLE);
            ggxxListview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getContext(),"userLookMessageClick");
        // "0" marks an unread item. It is set to "1" and redrawn before the server answers, so the
        // row shows as read even if markAsRead fails; a failure only shows a toast.
        if("0".equals(msgList.get(position).getIs_read())){
            msgList.get(position).setIs_read("1");
            adapter.notifyDataSetChanged();
            // The loading dialog appears only when a mark-read request is sent, but WebActivity
            // opens right away in both cases.
            loadDialog = CommonUtils.showLoadDialog(obtainActivity());
            markAsRead(loginInfo.getUserId(),msgList.get(position).getMsg_id());
        }

        openActivity(WebActivity.class,msgList.get(position).getMsg_url());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //删除消息
        showDeleteDialog(position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }


    /**
     * 打开下一个页面
     *
     * @param pClass
     * @param value
     */
    private void openActivity(Class<?> pClass, String value) {
        // The target activity gets the value as its only extra, under the key "url".
        Intent intent = new Intent();
        intent.putExtra("url", value);
        intent.setClass(getContext(), pClass);
        startActivity(intent);
    }
   //点击长按删除消息
    private void showDeleteDialog(final int position) {
         // A new dialog is built on every long press, and the field then points to the latest one.
         deleteDialog = new Dialog(getContext());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE                 ); //隐藏标题
        deleteDialog.setContentView(R.layout.dialog_yhk);
        // An empty BitmapDrawable draws nothing, so the window background is transparent and only
        // the layout's own background shows.
        deleteDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout layoutBg = (RelativeLayout) deleteDialog.findViewById(R.id.dialog_yhk_layout_bg);
        TextView  tvContent = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_content);
        TextView tvClose = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_close);
        TextView tvYes = (TextView) deleteDialog.findViewById(R.id.dialog_yhk_tv_yes);
        tvContent.setText("删除该消息？");
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation stays open while the request runs; the success callback closes
                // it, and a failure leaves it open with a toast.
                loadDialog = CommonUtils.showLoadDialog(obtainActivity());
                // position was fixed when the dialog opened; the message id is read from msgList
                // at that index when Yes is pressed.
                deleteMessage(loginInfo.getUserId(),msgList.get(position).getMsg_id(),position);
            }
        });
        deleteDialog.show();
    }
    //删除单个消息接口
    private void deleteMessage(String userId, String msgId, final int position) {
        // bindToLifecycle ends the subscription with the fragment's lifecycle. The request runs on
        // an IO thread and the callbacks run on the main thread, which they need because they
        // change views.
        RetrofitHelper.myService().deleteMessage(userId,msgId).compose(this.<MessageNoDataInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                               @Override
                               public void call(MessageNoDataInfo bean) {
                                   if(loadDialog !=null){
                                       loadDialog.dismiss();
                                   }
                                   // Only the exact status "success" counts; any other status
                                   // shows the server's message and leaves the list unchanged.
                                   if("success".equals(bean.getStatus())){
                                       //界面逻辑处理
                                       if(deleteDialog !=null){
                                           deleteDialog.dismiss();
                                       }

                                       // Removes by index and then redoes the empty-state check;
                                       // for example, deleting position 0 from a one-item list
                                       // leaves size 0, so the empty-state layout is shown.
                                       msgList.remove(position);
                                       adapter.notifyDataSetChanged();
                                       if (msgList.size() != 0) {
                                           ggxxLayoutNodata.setVisibility(View.GONE);
                                           ggxxListview.setVisibility(View.VISIBLE);
                                       } else {
                                           ggxxLayoutNodata.setVisibility(View.VISIBLE);
                                           ggxxListview.setVisibility(View.GONE);
                                       }

                                   }else{
                                       CommonUtils.showMyToast(obtainActivity(),bean.getMsg(),2000);
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if(loadDialog !=null){
                                    loadDialog.dismiss();
                                }
                                // A network error leaves the list and the confirmation dialog as
                                // they are and only shows a toast.
                                CommonUtils.showMyToast(obtainActivity(),"连接服务器异常",2000);

                            }
                        });

    }

/**
 * Success is silent and failure shows the server's message; in both cases the local read flag
 * stays "1".
 */
private void markAsRead(String user_id,String msg_id){
    RetrofitHelper.myService().markMessageRead(user_id,msg_id).compose(this.<MessageNoDataInfo>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<MessageNoDataInfo>() {
                           @Override
                           public void call(MessageNoDataInfo bean) {
                               if(loadDialog !=null){
                                   loadDialog.dismiss();
                               }
                               if(!"success".equals(bean.getStatus())){
                                   CommonUtils.showMyToast(obtainActivity(),bean.getMsg(),2000);
                               }

                           }
                       },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(loadDialog !=null){
                                loadDialog.dismiss();
                            }
                            CommonUtils.showMyToast(obtainActivity(),"连接服务器异常",2000);

                        }
                    });
}
    public void loadMessages(String userId) {
        RetrofitHelper.myService()
                .getPlacard(userId)
                .compose(this.<GgxxInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GgxxInfo>() {
                               @Override
                               public void call(GgxxInfo result) {
                                   if(loadDialog !=null){
                                       loadDialog.dismiss();
                                   }

                                   if("success".equals(result.getStatus())){
                                   // A null or empty list shows the empty state without calling
                                   // bindMessageList, so msgList and adapter keep their earlier
                                   // values, which are null on the first load.
                                   if(result.getData().getMsglist()==null||result.getData().getMsglist().size()==0){
                                       ggxxLayoutNodata.setVisibility(View.VISIBLE);
                                       ggxxListview.setVisibility(View.GONE);
                                   }else {
                                       ggxxLayoutNodata.setVisibility(View.GONE);
                                       ggxxListview.setVisibility(View.VISIBLE);
                                       bindMessageList(result);
                                   }
                                   }else {
                                       // A status other than success shows the server's message
                                       // and leaves the views unchanged.
                                       CommonUtils.showMyToast(obtainActivity(),result.getMsg(),2000);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if(loadDialog !=null){
                                    loadDialog.dismiss();
                                }
                                // On a request error the visibility follows whatever msgList
                                // already holds; on the first load it is still null, so the empty
                                // state shows.
                                if(msgList==null||msgList.size()==0){
                                    ggxxLayoutNodata.setVisibility(View.VISIBLE);
                                    ggxxListview.setVisibility(View.GONE);
                                }else {
                                    ggxxLayoutNodata.setVisibility(View.GONE);
                                    ggxxListview.setVisibility(View.VISIBLE);
                                }

                            }
                        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level analytics tracking, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("XiaoxiScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the field after dismissing means callbacks that arrive later skip the dismiss.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPageEnd("XiaoxiScreen");
    }

}
