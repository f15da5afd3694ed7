/*
 * Renders the installments of a repayment plan as rows and reports taps on each row's select
 * button to the SelectOnclickListener given at construction. isEnabled turns off list clicks for
 * rows whose payment_flag is "1" or "3". getView first picks the row's look from select: 0 hides
 * the button, 1 and any other value show it with one of two drawables. It then uses payment_flag
 * and near to fill the status line and the coupon or penalty line. The adapter is the click
 * listener for every select button and passes the tapped view on, with its position stored as the
 * view's tag.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.WdhkInfo;

import java.util.List;

public class WdhkAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<WdhkInfo.DataBean.MentdataBean> items;
	/**
	 * Must be non-null, since onClick calls it without a check on every select-button tap.
	 */
	private SelectOnclickListener listener ;

	public WdhkAdapter(Context context, List<WdhkInfo.DataBean.MentdataBean> items, SelectOnclickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}
	
	/**
	 * Returning false makes the ListView treat the row as not clickable as a list item; it does
	 * not touch the select button's own listener set in getView.
	 */
	@Override
	public boolean isEnabled(int position) {
		//款项状态为 1 或 3 时不可勾选
		if ("1".equals(items.get(position).getPayment_flag())||"3".equals(items.get(position).getPayment_flag())) {
			return false;
		}
		return true;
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
		// The ten child views are found once per inflated row and kept in the holder tag; recycled
		// rows skip the lookups.
		if(convertView==null){
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.wdhk_item, null);
			viewHold.selectButton = (ImageView) convertView.findViewById(R.id.wdhk_item_bt_select);
			viewHold.selectText = (TextView) convertView.findViewById(R.id.wdhk_item_tv_select);
			viewHold.termText = (TextView) convertView.findViewById(R.id.wdhk_item_qishu);
			viewHold.dueDateText = (TextView) convertView.findViewById(R.id.wdhk_item_time);
			viewHold.repaymentText = (TextView) convertView.findViewById(R.id.wdhk_item_allmoney);
			viewHold.capitalText = (TextView) convertView.findViewById(R.id.wdhk_item_benjin);
			viewHold.interestText = (TextView) convertView.findViewById(R.id.wdhk_item_lixi);
			viewHold.serviceFeeText = (TextView) convertView.findViewById(R.id.wdhk_item_fuwufei);
			viewHold.overdueText = (TextView) convertView.findViewById(R.id.wdhk_item_daoqi);
			viewHold.couponText = (TextView) convertView.findViewById(R.id.wdhk_item_youhui);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		
		// The term, date and amount texts are written on every bind from the getters as given,
		// with only a Chinese label prefixed and no number formatting.
		viewHold.termText.setText("第"+items.get(position).getTerm()+"期");//期数
		viewHold.dueDateText.setText(items.get(position).getDue_date());//到期时间
		viewHold.repaymentText.setText(items.get(position).getRepayment());//总钱数
		viewHold.capitalText.setText("本金"+items.get(position).getCapital());//本金
		viewHold.interestText.setText("利息"+items.get(position).getInterest());//利息
		viewHold.serviceFeeText.setText("服务费"+items.get(position).getService_amount());//服务费
		//不可选择的款项
		if (items.get(position).getSelect()==0) {
			viewHold.selectButton.setVisibility(View.GONE);//隐藏选择按钮,显示文字
			viewHold.selectText.setVisibility(View.VISIBLE);
			// In this branch every text uses my_jiekuan, the coupon line is always shown, even for
			// "0.00", and the status line is hidden.
			viewHold.selectText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));
			viewHold.termText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//第几期
			viewHold.dueDateText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//到期时间
			viewHold.repaymentText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//还款金额
			viewHold.capitalText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//本金
			viewHold.interestText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//利息
			viewHold.serviceFeeText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//服务费
			viewHold.couponText.setTextColor(context.getResources().getColor(R.color.my_jiekuan));//优惠
			viewHold.couponText.setVisibility(View.VISIBLE);
			viewHold.couponText.setText("优惠"+items.get(position).getCoupons_amount());//优惠
			viewHold.overdueText.setVisibility(View.GONE);
		}else {//可选择的款项
			viewHold.selectButton.setVisibility(View.VISIBLE);
			viewHold.selectText.setVisibility(View.GONE);
			viewHold.overdueText.setVisibility(View.VISIBLE);
			// The listener and tag are set on each bind because a recycled row's button may have
			// belonged to another position; the tag is the only position information the tapped
			// view carries to onSelect.
			viewHold.selectButton.setOnClickListener(this);
			viewHold.selectButton.setTag(position);
			// select 1 draws wdhk_item_quan and any other nonzero value draws
			// wdhk_item_quan_select. The two cases differ only in the colors of term, date and
			// total; the three amounts use jkxq_bqyh in both.
			if (items.get(position).getSelect()==1) {
				viewHold.termText.setTextColor(context.getResources().getColor(R.color.jcxx_name));//第几期
				viewHold.dueDateText.setTextColor(context.getResources().getColor(R.color.jcxx_name));//到期时间
				viewHold.repaymentText.setTextColor(context.getResources().getColor(R.color.jcxx_name));//还款金额
				viewHold.capitalText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//本金
				viewHold.interestText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//利息
				viewHold.serviceFeeText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//服务费
				viewHold.selectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wdhk_item_quan));//未选中
			}else {
				viewHold.termText.setTextColor(context.getResources().getColor(R.color.login_dumiao));//第几期
				viewHold.dueDateText.setTextColor(context.getResources().getColor(R.color.login_dumiao));//到期时间
				viewHold.repaymentText.setTextColor(context.getResources().getColor(R.color.login_dumiao));//还款金额
				viewHold.capitalText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//本金
				viewHold.interestText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//利息
				viewHold.serviceFeeText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//服务费
				viewHold.selectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wdhk_item_quan_select));//选中
			}
			// Overdue is checked first, so it wins over near: an overdue row shows the day count
			// and the penalty faxi in jcxx_shili even when near is "1". For example, yu_days 3 and
			// faxi "5.00" give "逾期3天" and "违约金5.00".
			if ("2".equals(items.get(position).getPayment_flag())) {//逾期
				viewHold.overdueText.setTextColor(context.getResources().getColor(R.color.jcxx_shili));//逾期天数
				viewHold.couponText.setTextColor(context.getResources().getColor(R.color.jcxx_shili));//违约金
				viewHold.couponText.setVisibility(View.VISIBLE);
				viewHold.overdueText.setText("逾期"+items.get(position).getYu_days()+"天");
				viewHold.couponText.setText("违约金"+items.get(position).getFaxi());//违约金
			}else if ("1".equals(items.get(position).getNear())) {//即将到期
				viewHold.overdueText.setTextColor(context.getResources().getColor(R.color.jkxq_bqyh));//到期状态
				viewHold.overdueText.setText("即将到期");//即将到期
				viewHold.couponText.setTextColor(context.getResources().getColor(R.color.login_dumiao));//优惠
				// Only the exact string "0.00" hides the coupon line; any other string, such as
				// "10.00", is shown as "优惠" followed by that text.
				if("0.00".equals(items.get(position).getCoupons_amount())){
					viewHold.couponText.setVisibility(View.GONE);
				}else {
					viewHold.couponText.setVisibility(View.VISIBLE);
					viewHold.couponText.setText("优惠"+items.get(position).getCoupons_amount());//优惠
				}
				
			}else if ("0".equals(items.get(position).getNear())) {
				// near "0" leaves no status line, so only the coupon rule below applies.
				viewHold.overdueText.setVisibility(View.GONE);//隐藏到期状态
				viewHold.couponText.setTextColor(context.getResources().getColor(R.color.login_dumiao));//优惠
				if("0.00".equals(items.get(position).getCoupons_amount())){
					viewHold.couponText.setVisibility(View.GONE);
				}else {
					viewHold.couponText.setVisibility(View.VISIBLE);
					viewHold.couponText.setText("优惠"+items.get(position).getCoupons_amount());//优惠
				}
			}
		}
		return convertView;
	}

	class ViewHold{
		ImageView selectButton;
		TextView selectText;
		TextView termText;
		TextView dueDateText;
		TextView repaymentText;
		TextView capitalText;
		TextView interestText;
		TextView serviceFeeText;
		TextView overdueText;
		TextView couponText;
	}
	
	public interface SelectOnclickListener{
		void onSelect(View v);
	}

	@Override
	public void onClick(View v) {
		// Forwards the tapped select button unchanged; its tag, set in getView, holds the row
		// position as an Integer.
		listener.onSelect(v);
	}

}
