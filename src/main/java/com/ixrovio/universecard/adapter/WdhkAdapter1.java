/*
 * Shows installments as rows with term, due date, amount, a check-circle drawable and one status
 * icon, and forwards taps on each row's gotonext area to a listener. getView reuses a ViewHold
 * kept in the row's tag. It picks the colors and drawable from select (1 or 2), then the status
 * icon from coupons_amount and payment_flag. setListener must be called before the first tap,
 * since onClick uses the listener without a null check.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.my.WdhkInfo;

import java.util.List;

public class WdhkAdapter1 extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<WdhkInfo.DataBean.MentdataBean> items;
	private SelectOnclickListener listener ;
	public void setListener(SelectOnclickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The raw List is stored in the typed field without a check; its elements must be
	 * MentdataBean, or the getters in getView fail with ClassCastException.
	 */
	public WdhkAdapter1(Context context, List items) {
		this.context = context;
		this.items = items;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.wdhk_item1, null);
			viewHold.selectButton = (ImageView) convertView.findViewById(R.id.wdhk_item_bt_select);
			viewHold.termText = (TextView) convertView.findViewById(R.id.wdhk_item_qishu);
			viewHold.dueDateText = (TextView) convertView.findViewById(R.id.wdhk_item_time);
			viewHold.statusImage = (ImageView) convertView.findViewById(R.id.wdhk_item_iv_status);
			viewHold.nextLayout = (RelativeLayout) convertView.findViewById(R.id.wdhk_item_gotonext);
			viewHold.repaymentText = (TextView) convertView.findViewById(R.id.wdhk_item_allmoney);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		// The click target and its position tag are reset on every bind because recycled rows move
		// between positions; the tag is what ties the tapped view to an item.
		viewHold.nextLayout.setOnClickListener(this);
		viewHold.nextLayout.setTag(position);
		viewHold.termText.setText("第"+items.get(position).getTerm()+"期");//期数
		viewHold.dueDateText.setText(items.get(position).getDue_date());//到期时间
		viewHold.repaymentText.setText(items.get(position).getRepayment());//还款金额
		viewHold.statusImage.setVisibility(View.GONE);
		// Only select values 1 and 2 change the drawable and colors; for any other value this
		// block sets neither.
		if (items.get(position).getSelect()==1) {
			viewHold.selectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wdhk_item_quan));//未选中
			viewHold.termText.setTextColor(context.getResources().getColor(R.color.phonestaging_ontime_tv));//第几期
			viewHold.dueDateText.setTextColor(context.getResources().getColor(R.color.phonestaging_ontime_tv));//到期时间
			viewHold.repaymentText.setTextColor(context.getResources().getColor(R.color.phonestaging_ontime_tv));//还款金额
		}else if (items.get(position).getSelect()==2) {
			viewHold.selectButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wdhk_item_quan_select));//选中
			viewHold.termText.setTextColor(context.getResources().getColor(R.color.wdhk_item_select));//第几期
			viewHold.dueDateText.setTextColor(context.getResources().getColor(R.color.wdhk_item_select));//到期时间
			viewHold.repaymentText.setTextColor(context.getResources().getColor(R.color.wdhk_item_select));//还款金额
		}
		// The order matters here: the coupon icon is set first and the overdue check comes after
		// it, so an overdue row with a coupon shows fqxq_yuqi. A coupon of "0.00" hides the icon
		// unless the row is overdue. A null amount is not equal to "0.00", so it shows the coupon
		// icon.
		if(!"0.00".equals(items.get(position).getCoupons_amount())){
			viewHold.statusImage.setVisibility(View.VISIBLE);
			viewHold.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fqxq_youhui));
		}else {
			viewHold.statusImage.setVisibility(View.GONE);
		}
		//逾期时显示逾期图标
		if ("2".equals(items.get(position).getPayment_flag())) {
			viewHold.statusImage.setVisibility(View.VISIBLE);
			viewHold.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fqxq_yuqi));//逾期状态
		}
		
		return convertView;
	}

	class ViewHold{
		ImageView selectButton;
		TextView termText;
		TextView dueDateText;
		ImageView statusImage;//优惠或逾期状态
		RelativeLayout nextLayout;
		TextView repaymentText;
	}

	public interface SelectOnclickListener{
		void selectClick(View v);
	}

	@Override
	public void onClick(View v) {
		listener.selectClick(v);
	}
	
	

}
