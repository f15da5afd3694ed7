/*
 * Lists protocol names for either the repayment screen or the loan-details screen, chosen by type:
 * 1 reads the list as WdhkInfo protocols and 2 as JkxqInfo protocols. The constructor stores the
 * same list under the typed field that matches type. Count and items come from the untyped list,
 * while getView reads each name through the typed one.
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
import com.ixrovio.universecard.entity.my.WdhkInfo;

import java.util.List;

public class XieyiAdapter extends BaseAdapter {
	private Context context;
	private  List items;

    private List<WdhkInfo.DataBean.ProtocolsBean> wdhkProtocols;//还款协议
    private List<JkxqInfo.DataBean.ProtocolsBean> jkxqProtocols;//借款详情协议

    private int type;//区别两种协议:1 还款,2 借款详情
    public XieyiAdapter(Context context, List items,int type) {
		this.context = context;
		this.items = items;
		this.type = type;

		// The assignment is unchecked, so the elements must match the type given or getName fails
		// with ClassCastException. For a type other than 1 or 2, both typed fields stay null and
		// getView sets no text.
		if (type==1){
            this.wdhkProtocols = items;
        }else if (type==2){
            this.jkxqProtocols = items;
        }
	}

    @Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)  {
		ViewHold viewHold = null;
		if(view==null){
			viewHold = new ViewHold();
			view = LayoutInflater.from(context).inflate(R.layout.popup_xieyi_item, null);
			viewHold.nameText = (TextView) view.findViewById(R.id.popup_xieyi_item_tv_name);
			view.setTag(viewHold);
		}else{
			viewHold = (ViewHold) view.getTag();
		}

        // Reads from whichever typed list the constructor filled; both hold the same list object
        // as items, so indexes line up with getCount.
        if (type==1){
            viewHold.nameText.setText(wdhkProtocols.get(i).getName());//协议名称
        }else if (type==2){
            viewHold.nameText.setText(jkxqProtocols.get(i).getName());//协议名称
        }

		return view;
	}
	
	
	class ViewHold{
		TextView nameText;
	}



}
