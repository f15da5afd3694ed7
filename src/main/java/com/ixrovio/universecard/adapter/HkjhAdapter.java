/*
 * ListView adapter that turns each ReplanlistBean into an hkjh_item row. A row shows the term, due
 * date, capital, a combined interest total, the service fee, an optional coupon line and the
 * repayment amount. A single insurance string passed at construction picks the label of the
 * combined total for every row. Rows are recycled through a holder kept in each view's tag.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.JkxqInfo;

import java.util.List;

/**
 * 还款计划列表
 */

public class HkjhAdapter extends BaseAdapter {

    private Context context;
    private List<JkxqInfo.DataBean.ReplanlistBean> plans;
    /**
     * Applies to all rows: "" or "0" selects the interest-and-service label, and any other value,
     * null included, selects the label that adds insurance.
     */
    private String insurance;

    /**
     * The raw list is stored unchecked; its elements must be ReplanlistBean.
     */
    public HkjhAdapter(Context context, List plans, String insurance) {
        this.context = context;
        this.plans = plans;
        this.insurance = insurance;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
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

            convertView = LayoutInflater.from(context).inflate(R.layout.hkjh_item, null);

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

        // Example: term 3 gives "第3期"; the amounts are shown exactly as the bean returns them,
        // each after a text label.
        viewHold.termText.setText("第" + plans.get(position).getTerm() + "期");
        viewHold.dueDateText.setText(plans.get(position).getDue_date());
        viewHold.capitalText.setText("本金" + plans.get(position).getCapital());

        if("".equals(insurance) || "0".equals(insurance)) {
            viewHold.interestText.setText("利息及服务费总计" + plans.get(position).getInterest_service());
        }else{
            viewHold.interestText.setText("利息+服务费+保险共计" + plans.get(position).getInterest_service());
        }

        viewHold.serviceFeeText.setText("服务费" + plans.get(position).getService_amount());

        // Hidden only for null or exactly "0.00"; a value such as "0" or "0.0" still shows, for
        // example as "优惠0". The else branch sets VISIBLE again because a recycled row may have
        // been hidden.
        if (plans.get(position).getCoupons_amount() == null || "0.00".equals(plans.get(position).getCoupons_amount())) {
            viewHold.couponText.setVisibility(View.GONE);
        } else {
            viewHold.couponText.setText("优惠" + plans.get(position).getCoupons_amount());
            viewHold.couponText.setVisibility(View.VISIBLE);
        }

        viewHold.repaymentText.setText(plans.get(position).getRepayment());

        return convertView;
    }

    /**
     * Holds the seven text views found once when a row is inflated.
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
