/*
 * RecyclerView adapter for OtherListBean items that reuses the item_authentication row layout.
 * Each row shows the bean's icon URI, is enabled or disabled by can_modify, and reports clicks by
 * position to an optional listener. The view callbacks delegate to createHolder and bindHolder.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.Authentication.BaseAuthen;

import java.util.List;

public class AuthenticationXtAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /**
     * The list passed in is stored as given; the item count and each bind read it directly.
     */
    private List<BaseAuthen.DataBean.OtherListBean> beans;
    public Context context;

    //点击相关
    private ClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createHolder is the only place holders are made.
        bindHolder(((MyHolderView) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AuthenticationXtAdapter(Context context, List<BaseAuthen.DataBean.OtherListBean> beans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    public MyHolderView createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_authentication, parent, false);
        return new MyHolderView(itemView);
    }

    public void bindHolder(MyHolderView holder, final int position) {

        BaseAuthen.DataBean.OtherListBean javaBean = beans.get(position);
        holder.image.setImageURI(Uri.parse(javaBean.icon));

        // Only "0" disables the row; "1", null or any other value leaves it enabled. A disabled
        // view does not deliver clicks, so such rows never reach the listener.
        if ("1".equals(javaBean.can_modify)) { //可点击
            holder.rootView.setEnabled(true);
        } else if ("0".equals(javaBean.can_modify)) { //不可点击
            holder.rootView.setEnabled(false);
        } else { //默认
            holder.rootView.setEnabled(true);
        }

        // Captures the bind-time position; if the list changes without a rebind, the reported
        // index can refer to a different item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Holds the icon view found once at creation and the row root used for the enabled state and
     * clicks.
     */
    static class MyHolderView extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        View rootView;

        public MyHolderView(View view) {
            super(view);
            this.image = (SimpleDraweeView) view.findViewById(R.id.item_image);
            this.rootView = view;
        }
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
