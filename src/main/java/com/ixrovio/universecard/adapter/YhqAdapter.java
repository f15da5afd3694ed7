/*
 * Feeds a list view with one row per coupon, showing the amount after a yuan sign and the title.
 * Rows are recycled through a ViewHold kept in the row's tag, so the views are looked up once per
 * inflated row and later binds only set text.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.YhqBean;

import java.util.List;

/**
 * The user's coupons: amount and title.
 */
public class YhqAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held, not copied, so changes show only after the adapter is notified.
     */
    private List<YhqBean.DataBean> coupons;

    public YhqAdapter(Context context, List<YhqBean.DataBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.yhq_item, null);
            viewHold.amountText = (TextView) convertView.findViewById(R.id.yhq_item_tv_amount);
            viewHold.titleText = (TextView) convertView.findViewById(R.id.yhq_item_tv_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The amount is joined as is: "20" shows as ¥20, and a null amount shows as ¥null.
        viewHold.amountText.setText("¥" + coupons.get(position).getAmount());
        viewHold.titleText.setText(coupons.get(position).getTitle());
        return convertView;
    }

    class ViewHold {
        TextView amountText;
        TextView titleText;
    }
}
