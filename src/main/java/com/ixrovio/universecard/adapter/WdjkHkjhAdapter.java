/*
 * Lists a loan's repayment plan read-only, one row per installment with term, due date, principal,
 * a combined interest-and-fee line, service fee, an optional coupon and the total. The wording of
 * the interest line depends on insuranceFlag, passed at construction and shared by all rows.
 * Everything else comes from the item at each position, through a ViewHold cached in the row tag.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.HkjhInfo;

import java.util.List;

public class WdjkHkjhAdapter extends BaseAdapter{
	private Context context;
	private List<HkjhInfo.DataBean.MentdataBean> items;
	/**
	 * Only "" and "0" count as no insurance; any other value, null included, picks the label that
	 * names insurance.
	 */
	private String insuranceFlag;
	
	/**
	 * The raw List is stored without a check; its elements must be HkjhInfo MentdataBean for
	 * getView's getters to work.
	 */
	public WdjkHkjhAdapter(Context context, List items, String insuranceFlag) {
		this.context = context;
		this.items = items;
		this.insuranceFlag = insuranceFlag;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if(convertView==null){
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.wdjk_hkjh_item, null);
			viewHold.termText = (TextView) convertView.findViewById(R.id.hkjhitem_qishu);
			viewHold.dueDateText = (TextView) convertView.findViewById(R.id.hkjhitem_time);
			viewHold.capitalText = (TextView) convertView.findViewById(R.id.hkjhitem_benjin);
			viewHold.interestText = (TextView) convertView.findViewById(R.id.hkjhitem_lixi);
			viewHold.serviceFeeText = (TextView) convertView.findViewById(R.id.hkjhitem_fuwufei);
			viewHold.couponText = (TextView) convertView.findViewById(R.id.hkjhitem_youhui);
			viewHold.repaymentText =(TextView) convertView.findViewById(R.id.hkjhitem_zonge);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		
		viewHold.termText.setText("第"+items.get(position).getTerm()+"期");//期数
		viewHold.dueDateText.setText(items.get(position).getDue_date());//到期时间
		viewHold.capitalText.setText("本金"+items.get(position).getCapital());//本金
		// Both labels print the same interest_service value; only the wording differs.
		if ("".equals(insuranceFlag)||"0".equals(insuranceFlag)) {//为空串或0时不含保险
			viewHold.interestText.setText("利息及服务费总计"+items.get(position).getInterest_service());//利息+服务费
		}else {
			viewHold.interestText.setText("利息+服务费+保险共计"+items.get(position).getInterest_service());//利息+服务费+保险
		}
		
		viewHold.serviceFeeText.setText("服务费"+items.get(position).getService_amount());//服务费
		// The null check comes first, so a missing amount hides the line instead of printing
		// "优惠null"; an amount of "0.00" also hides it.
		if (items.get(position).getCoupons_amount()==null||"0.00".equals(items.get(position).getCoupons_amount())) {
			viewHold.couponText.setVisibility(View.GONE);//优惠
		}else {
			viewHold.couponText.setText("优惠"+items.get(position).getCoupons_amount());//优惠
			viewHold.couponText.setVisibility(View.VISIBLE);
		}
		viewHold.repaymentText.setText(items.get(position).getRepayment());//合计总额
		return convertView;
	}

	class ViewHold{
		TextView termText;//期数
		TextView dueDateText;//到期时间
		TextView capitalText;//本金
		TextView interestText;//利息
		TextView serviceFeeText;//服务费
		TextView couponText;//优惠
		TextView repaymentText;//合计总额
	}
	
	

}
