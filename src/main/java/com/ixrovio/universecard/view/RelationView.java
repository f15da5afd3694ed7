/*
 * Shows a grid of relationship icons and reports the one the user picks. The constructor inflates
 * the layout, binds the buttons and the grid, and fills the adapter from
 * JsonUtils.getGuanxiList(). The type field decides which grid positions are enabled and drawn
 * grey. The guanxi field names one relation that is always drawn grey and, for types 1 to 3,
 * cannot be clicked. The adapter and the click handler read both fields live, so there is no
 * cached state to keep in step. A grid click stores the chosen name and repaints the icons, and
 * the two buttons forward to the registered OnMyClickListener.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.GuanxiBean;
import com.ixrovio.universecard.utils.JsonUtils;

import java.util.ArrayList;

public class RelationView extends RelativeLayout{
	@BindView(R.id.guanxi_bt_quxiao)
	Button guanxiBtQuxiao;
	@BindView(R.id.guanxi_bt_queding)
	Button guanxiBtQueding;
	@BindView(R.id.guanxi_layout_title)
	RelativeLayout guanxiLayoutTitle;
	@BindView(R.id.guanxi_gv)
	GridView guanxiGv;
	
	private ArrayList<GuanxiBean> mList;

	//图片封装为一个数组
	private int[] iconHui = { R.drawable.guanxi_fuqin_hui, R.drawable.guanxi_muqin_hui, R.drawable.guanxi_peiou_hui,
			R.drawable.guanxi_xiongdi_hui, R.drawable.guanxi_jiemei_hui, R.drawable.guanxi_qtqsh_hui, R.drawable.guanxi_pengyou_hui, R.drawable.guanxi_tongshi_hui};
	
	/**
	 * The grey, default and selected arrays are all indexed by grid position, so entry i of each
	 * belongs to mList item i. The click handler reads iconMoren and iconHui for every index below
	 * mList.size().
	 */
	private int[] iconMoren = { R.drawable.guanxi_fuqin_moren, R.drawable.guanxi_muqin_moren, R.drawable.guanxi_peiou_moren,
			R.drawable.guanxi_xiongdi_moren, R.drawable.guanxi_jiemei_moren, R.drawable.guanxi_qtqsh_moren, R.drawable.guanxi_pengyou_moren, R.drawable.guanxi_tongshi_moren};
	
	
	private int[] iconSelect = { R.drawable.guanxi_fuqin_select, R.drawable.guanxi_muqin_select, R.drawable.guanxi_peiou_select,
			R.drawable.guanxi_xiongdi_select, R.drawable.guanxi_jiemei_select, R.drawable.guanxi_qtqsh_select, R.drawable.guanxi_pengyou_select, R.drawable.guanxi_tongshi_select};
	
	/**
	 * Read on every isEnabled, getView and click. Type 1 enables positions 0 to 2, type 2 enables
	 * 0 to 4, type 3 enables 5 and up, and any other value leaves every position enabled.
	 */
	private int type=0;//  0 ->  不限制    1 ->  父母  2 -> 兄弟街妹  3 -> 其他
	/**
	 * Compared against each item's getGuanxi() with equals on every pass, so it must not be null.
	 */
	private String guanxi = ""; //需要禁用的关系
	/**
	 * Changed only by a grid click, and passed unchanged to onQuedingClick.
	 */
	private String selectGuanxi = ""; //选择的关系
	
	/**
	 * Stored as each cell's tag so that a recycled cell reuses its ImageView lookup.
	 */
	class ViewHold {
		ImageView imageView;
	}

	
	
	
	private OnMyClickListener onMyClickListener;
	public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
		this.onMyClickListener = onMyClickListener;
	}
	
	/**
	 * onClick calls these without a null check, so a listener must be registered before either
	 * button can be pressed.
	 */
	public interface OnMyClickListener{
		void onQuedingClick(String guanxi);
		void onQuxiaoClick();
	}
	
	

	private Context context;

	public RelationView(Context context) {
		this(context, null);
	}

	public RelationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	
	
	/**
	 * Only stores the value, because nothing here calls notifyDataSetChanged. The grid uses the
	 * new value the next time it redraws or is clicked.
	 */
	public void setType(int type) {//  0 ->  不限制    1 ->  父母  2 -> 兄弟街妹  3 -> 其他
		this.type = type;
	}
	
	public void setGuanxi(String guanxi) { //需要禁用的关系
		this.guanxi = guanxi;
	}

	/**
	 * Order matters: the layout must be inflated into this view before binding can find the ids,
	 * and binding must run before initData, which uses guanxiGv.
	 */
	public RelationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_custom_guanxi, this, true);
		ButterKnife.bind(this);
		initData();
	}



	/**
	 * The list from JsonUtils is the adapter's backing data. Icon changes are written into its
	 * items, and the adapter is then told to redraw.
	 */
	private void initData() {
		mList = new ArrayList<>();
		mList = JsonUtils.getGuanxiList();
		final MyAdapte mAdapter = new MyAdapte();
		guanxiGv.setAdapter(mAdapter);
		//点击选择关系
		guanxiGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectGuanxi = mList.get(position).getGuanxi();
				// Example with type 2 and guanxi matching item 3, clicking position 1: items 0 to
				// 4 reset to default and items 5 to 7 to grey. Item 3 is then forced grey, and
				// finally item 1 gets its selected icon.
				for (int i = 0; i < mList.size(); i++) {
					switch (type) {
					case 1:
						mList.get(i).setIcon(i >= 3 ? iconHui[i] : iconMoren[i]);
						break;
					case 2:
						mList.get(i).setIcon(i > 4 ? iconHui[i] : iconMoren[i]);
						break;
					case 3:
						mList.get(i).setIcon(i <= 4 ? iconHui[i] : iconMoren[i]);
						break;

					default:
						mList.get(i).setIcon(iconMoren[i]);
						break;
					}
					if (guanxi.equals(mList.get(i).getGuanxi())) {//需要禁用的关系保持灰色
						mList.get(i).setIcon(iconHui[i]);
					}
				}
				// Runs after the reset loop so that the loop does not overwrite the clicked item's
				// selected icon.
				mList.get(position).setIcon(iconSelect[position]);
				mAdapter.notifyDataSetChanged();
			}

			

		});

	}

	
	/**
	 * Bound to both buttons. Confirm passes whatever selectGuanxi holds at that moment, which
	 * stays at its initial value until a grid item is clicked.
	 */
	@OnClick({R.id.guanxi_bt_quxiao, R.id.guanxi_bt_queding})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.guanxi_bt_quxiao:
				onMyClickListener.onQuxiaoClick();
				break;
			case R.id.guanxi_bt_queding:
				onMyClickListener.onQuedingClick(selectGuanxi);
				break;

			default:
				break;
		}
	}
	
	
	/**
	 * Draws one image per list item. Through isEnabled it blocks clicks on positions the type
	 * excludes, so onItemClick never receives them.
	 */
	class MyAdapte extends BaseAdapter {
		@Override
		public boolean isEnabled(int position) {//item点击事件
			boolean isPDEnable =true;
			// These ranges match the grey ranges in getView and in the click handler, so for types
			// 1 to 3 every grey cell is also unclickable.
			switch (type) {
			 case 1:
				 if(position < 3){//可用
					 isPDEnable = true;
				 }else {
					 isPDEnable = false;
				}
				if (guanxi.equals(mList.get(position).getGuanxi())) {//需要禁用的关系不能点
					isPDEnable = false;
				}
				break;
			 case 2:
				 if(position < 5){//可用
					 isPDEnable = true;
				 }else {
					 isPDEnable = false;
				}
				if (guanxi.equals(mList.get(position).getGuanxi())) {
					isPDEnable = false;
				}
				break;
			 case 3:
					 if(position < 5){//禁用
						 isPDEnable = false;
					 }else {
						 isPDEnable = true;
					}
				if (guanxi.equals(mList.get(position).getGuanxi())) {
					isPDEnable = false;
				}
				 
				break;
			 default:
				 // BaseAdapter enables every position, and this branch does not check the guanxi
				 // match.
				 isPDEnable = super.isEnabled(position);
				break;
			}
			return isPDEnable;
		}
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
			ViewHold viewhold = null;
			if (convertView == null) {
				viewhold = new ViewHold();
				convertView = LayoutInflater.from(context).inflate(R.layout.popup_item, null);
				viewhold.imageView = (ImageView) convertView.findViewById(R.id.ItemImage);
				convertView.setTag(viewhold);
			} else {
				viewhold = (ViewHold) convertView.getTag();
			}
			
			// This only ever turns an item grey, never back, and writes the change into the model
			// so the icon persists; restoring default icons is left to the click handler.
			switch (type) {
			 case 1:
					if (position >= 3) {
						mList.get(position).setIcon(iconHui[position]);
					}
					if(guanxi.equals(mList.get(position).getGuanxi())){//禁用
						mList.get(position).setIcon(iconHui[position]);
					}
				break;
			 case 2:
					if (position >= 5) {
						mList.get(position).setIcon(iconHui[position]);
					}
					if(guanxi.equals(mList.get(position).getGuanxi())){
						mList.get(position).setIcon(iconHui[position]);
					}
				break;
			 case 3:
					if (position <= 4) {
						mList.get(position).setIcon(iconHui[position]);
					}
					if(guanxi.equals(mList.get(position).getGuanxi())){
						mList.get(position).setIcon(iconHui[position]);
					}
				break;

			default:
				break;
			}
			
			// The icon is read from the model after the switch, so it reflects both the greying
			// above and any selected icon set by a click.
			viewhold.imageView.setBackgroundDrawable(getResources().getDrawable(mList.get(position).getIcon()));
			return convertView;
		}

	}
	
}
