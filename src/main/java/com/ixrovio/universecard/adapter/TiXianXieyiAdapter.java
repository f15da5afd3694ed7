/*
 * Lists the names of the withdrawal protocols in a popup, one text row per ProtocolsBean. getView
 * inflates popup_xieyi_item only when no recycled view is offered, caches its name TextView in a
 * ViewHold stored as the view's tag, and then sets the name from the protocol at that index.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.borrow.WithDrawCashInfo;

import java.util.List;

public class TiXianXieyiAdapter extends BaseAdapter {
	private Context context;
    List<WithDrawCashInfo.DataBean.ProtocolsBean> protocols;
	public TiXianXieyiAdapter(Context context, List<WithDrawCashInfo.DataBean.ProtocolsBean> protocols) {
		this.context = context;
        this.protocols = protocols;
	}

    @Override
	public int getCount() {
		return protocols.size();
	}

	@Override
	public Object getItem(int i) {
		return protocols.get(i);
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

        // The name is set on every call, so a recycled row never keeps the text of the protocol it
        // showed before.
        viewHold.nameText.setText(protocols.get(i).name);//协议名称

		return view;
	}


	static class ViewHold{
		TextView nameText;
	}





}
