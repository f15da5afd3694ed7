/*
 * Shows a list of bank entries, each with an icon, a name and a check mark, and reports the chosen
 * name. The constructor inflates the layout, binds the views and loads the items from
 * JsonUtils.getYhkList(). A row click moves the select flag to that row and stores its name in
 * nameStr. The adapter shows the check mark only on flagged rows, and the confirm button hands
 * nameStr to the registered listener.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.SelectYhkBean;
import com.ixrovio.universecard.utils.JsonUtils;

import java.util.ArrayList;

public class SelectBankCardView extends RelativeLayout{

	@BindView(R.id.guanxi_bt_quxiao)
	Button guanxiBtQuxiao;
	@BindView(R.id.guanxi_bt_queding)
	Button guanxiBtQueding;
	@BindView(R.id.yhk_layout_title)
	RelativeLayout yhkLayoutTitle;
	@BindView(R.id.yhk_listview)
	ListView yhkListview;
	
	private ArrayList<SelectYhkBean> mList;
	/**
	 * Holds a preset name, so confirming before any row is clicked passes that preset rather than
	 * a chosen row's name.
	 */
	private String nameStr = "工商银行";
	
	
	/**
	 * Stored as each row's tag so that recycled rows keep their three child views without new
	 * lookups.
	 */
	class ViewHold {
		ImageView imageView;
		TextView textView;
		ImageView duigou;
	}
	
	
	private OnMyClickListener onMyClickListener;
	public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
		this.onMyClickListener = onMyClickListener;
	}
	
	/**
	 * onClick calls these without a null check, so a listener must be set before either button is
	 * pressed.
	 */
	public interface OnMyClickListener{
		void onQuedingClick(String nameSelect);
		void onQuxiaoClick();
	}
	
	private Context context;

	public SelectBankCardView(Context context) {
		this(context, null);
	}

	public SelectBankCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Inflation must come before binding, and binding must come before initData, which sets the
	 * adapter on yhkListview.
	 */
	public SelectBankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_custom_yhk, this, true);
		ButterKnife.bind(this);
		initData();
	}
	

	private void initData() {
		mList = new ArrayList<>();
		mList = JsonUtils.getYhkList();
		final MyAdapte mAdapter = new MyAdapte();
		yhkListview.setAdapter(mAdapter);
		//点击选择银行卡
		yhkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				nameStr = mList.get(position).getName();
				// Clearing every flag first leaves exactly one row flagged after any click. For
				// example, clicking position 2 of four rows leaves the flags false, false, true,
				// false.
				for (int i = 0; i <mList.size(); i++) {
					mList.get(i).setSelect(false);
				}
				mList.get(position).setSelect(true);
				// The redraw reruns getView, which turns the select flags into check mark
				// visibility.
				mAdapter.notifyDataSetChanged();
			}
		});

	}

	
	
	/**
	 * Confirm sends nameStr, which holds the last clicked row's name or the preset.
	 */
	@OnClick({R.id.guanxi_bt_quxiao, R.id.guanxi_bt_queding})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.guanxi_bt_quxiao:
				onMyClickListener.onQuxiaoClick();
				break;
			case R.id.guanxi_bt_queding:
				onMyClickListener.onQuedingClick(nameStr);
				break;

			default:
				break;
		}
	}
	
	
	 /** 数据适配器 **/  
    class MyAdapte extends BaseAdapter {  
  
        @Override  
        public int getCount() {  
            return mList.size();
        }  
  
        @Override  
        public Object getItem(int position) {  
            return mList.get(position);
        }  
  
        @Override  
        public long getItemId(int position) {  
            return position;  
        }  
  
        @Override  
        public View getView(int position, View convertView, ViewGroup parent) {  
            ViewHold mHold = null;  
            if (convertView == null) {  
                mHold = new ViewHold();  
                convertView = LayoutInflater.from(context).inflate(R.layout.popup_yhk_item, null);  
                mHold.imageView = (ImageView) convertView.findViewById(R.id.ItemImage);  
                mHold.textView = (TextView) convertView.findViewById(R.id.ItemText);
                mHold.duigou = (ImageView) convertView.findViewById(R.id.popup_iv_duigou);
                convertView.setTag(mHold);  
            } else {  
                mHold = (ViewHold) convertView.getTag();  
            }  
            // 在ViewHold中我们进行数据绑定;  
            mHold.imageView.setBackgroundDrawable(getResources().getDrawable(mList.get(position).getIcon()));  
            mHold.textView.setText(mList.get(position).getName());  
            // Both branches set visibility because rows are recycled; otherwise a reused row would
            // keep the check mark from the item it showed before.
            if (mList.get(position).isSelect()) {
            	mHold.duigou.setVisibility(View.VISIBLE);
			}else {
				mHold.duigou.setVisibility(View.GONE);
			}
            return convertView;  
        }  
  
    }  

}
