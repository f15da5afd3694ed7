/*
 * ListView adapter that shows LszdInfo history entries in lszd_item rows. Each row shows the term,
 * due date, capital, a combined interest total, the service fee, an optional coupon line and the
 * repayment amount. Unlike the plan list, the insurance flag is read from each record, so the
 * total's label can differ from row to row. Rows are recycled through a holder stored in the view
 * tag.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.LszdInfo;

import java.util.List;

/**
 * 历史账单
 */

public class LszdAdapter extends BaseAdapter {

    private Context context;
    private List<LszdInfo.DataBean.HistorylistBean> records;

    /**
     * The raw List is kept unchecked; each element is read as a HistorylistBean.
     */
    public LszdAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is reported as the id, so ids are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;

        if (convertView == null) {

            viewHold = new ViewHold();

            convertView = LayoutInflater.from(context).inflate(R.layout.lszd_item, null);

            // Looks up the hkjhitem ids, so lszd_item must define views with these ids.
            viewHold.termText = (TextView) convertView.findViewById(R.id.hkjhitem_qishu);
            viewHold.dueDateText = (TextView) convertView.findViewById(R.id.hkjhitem_time);
            viewHold.capitalText = (TextView) convertView.findViewById(R.id.hkjhitem_benjin);
            viewHold.interestText = (TextView) convertView.findViewById(R.id.hkjhitem_lixi);
            viewHold.serviceFeeText = (TextView) convertView.findViewById(R.id.hkjhitem_fuwufei);
            viewHold.couponText = (TextView) convertView.findViewById(R.id.hkjhitem_youhui);
            viewHold.repaymentText = (TextView) convertView.findViewById(R.id.hkjhitem_zonge);

            convertView.setTag(viewHold);

        } else {

            viewHold = (ViewHold) convertView.getTag();

        }

        // Example: term 5 becomes "第5期"; the other fields show the record's strings after their
        // labels.
        viewHold.termText.setText("第" + records.get(position).getTerm() + "期");
        viewHold.dueDateText.setText(records.get(position).getDue_date());
        viewHold.capitalText.setText("本金" + records.get(position).getCapital());

        // An empty or "0" flag picks the label without insurance; null or any other value picks
        // the label that includes insurance.
        String is_insurance = records.get(position).getIs_insurance();
        if("".equals(is_insurance) || "0".equals(is_insurance)) { //不保险
            viewHold.interestText.setText("利息+服务费共计" + records.get(position).getInterest_service());
        }else{
            viewHold.interestText.setText("利息+服务费+保险共计" + records.get(position).getInterest_service());
        }

        viewHold.serviceFeeText.setText("服务费" + records.get(position).getService_amount());
        // The coupon line is hidden for a null amount or the exact string "0.00", and is otherwise
        // made visible again, because a recycled row may still be hidden.
        if (records.get(position).getCoupons_amount() == null || "0.00".equals(records.get(position).getCoupons_amount())) {
            viewHold.couponText.setVisibility(View.GONE);
        } else {
            viewHold.couponText.setText("优惠" + records.get(position).getCoupons_amount());
            viewHold.couponText.setVisibility(View.VISIBLE);
        }
        viewHold.repaymentText.setText(records.get(position).getRepayment());

        return convertView;
    }


    /**
     * Caches the row's text views so that recycled rows skip findViewById.
     */
    class ViewHold {
        TextView termText;
        TextView dueDateText;
        TextView capitalText;
        TextView interestText;
        TextView serviceFeeText;
        TextView couponText;
        TextView repaymentText;
    }


}
