/*
 * Lets the user pick one card from a caller-supplied list of SelectYhkWithWbBean, with cancel and
 * confirm buttons, using the same layouts as SelectBankCardWithDataView. Construction inflates and
 * binds the layout and installs an adapter over an empty list; setData supplies the real list and
 * rebuilds the adapter. A row tap records that bean's name, weihao, phone, cardId and bankName and
 * marks it as the only selected bean. Confirm forwards the recorded values to OnMyClickListener.
 * The select flags are stored in the beans, so the caller's list is changed in place.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.SelectYhkWithWbBean;

import java.util.ArrayList;

public class SelectYhkWithWhView extends RelativeLayout {
    @BindView(R.id.guanxi_bt_quxiao)
    Button guanxiBtQuxiao;
    @BindView(R.id.guanxi_bt_queding)
    Button guanxiBtQueding;
    @BindView(R.id.yhk_layout_title)
    RelativeLayout yhkLayoutTitle;
    @BindView(R.id.yhk_listview)
    ListView yhkListview;
    /**
     * Filled from the tapped row. Before the first tap, confirm forwards empty strings.
     */
    private String nameStr="";
    private String weihaoStr="";
    private String phoneStr="";
    private String cardIdStr="";
    private String bankName="";
    /**
     * Empty at first, so the adapter built in the constructor shows no rows.
     */
    private ArrayList<SelectYhkWithWbBean> mList=new ArrayList<>();
    private Context context;
    private MyAdapte mAdapter;
    private OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void onQuxiaoClick();
        /**
         * The arguments are the recorded values of the last tapped row, which after a setData need
         * not belong to any row still in the list.
         */
        void onQuedingClick(String name, String weihao, String phone, String cardId, String bankName);
    }
    public SelectYhkWithWhView(Context context) {
        this(context, null);
    }

    public SelectYhkWithWhView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectYhkWithWhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_custom_yhkwithwh, this, true);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Stores the caller's list itself and rebuilds the adapter and click listener over it. A null
     * list fails as soon as the adapter asks for its size.
     */
    public void setData(ArrayList<SelectYhkWithWbBean> mList){
        this.mList = mList;
        initData();
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mAdapter = new MyAdapte();
        yhkListview.setAdapter(mAdapter);
        yhkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values are read from the bean at the tapped position. Adapter positions are
                // mList indexes, as getItemId also shows by returning the position.
                nameStr = mList.get(position).getName();
                weihaoStr = mList.get(position).getWeihao();
                phoneStr = mList.get(position).getPhone();
                cardIdStr = mList.get(position).getCardId();
                bankName = mList.get(position).getBankName();
                // single selection: clear all, then mark the clicked card
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.guanxi_bt_quxiao, R.id.guanxi_bt_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guanxi_bt_quxiao:
                onMyClickListener.onQuxiaoClick();
                break;
            case R.id.guanxi_bt_queding:
                onMyClickListener.onQuedingClick(nameStr,weihaoStr,phoneStr,cardIdStr,bankName);
                break;
        }
    }

    class MyAdapte extends BaseAdapter {

        public MyAdapte() {
            super();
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

            ViewHold viewHold;
            // Only a newly inflated row needs its children looked up; recycled rows carry their
            // ViewHold in the tag.
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.popup_yhkwithwh_item, null);
                viewHold.imageView = convertView.findViewById(R.id.ItemImage);
                viewHold.textView = convertView.findViewById(R.id.ItemText);
                viewHold.duigou = convertView.findViewById(R.id.popup_iv_duigou);
                convertView.setTag(viewHold);

            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // bank_logo_xiao is shown until the image loads. DiskCacheStrategy.ALL keeps both the
            // original and the resized image on disk.
            Glide.with(context).load(mList.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bank_logo_xiao).into(viewHold.imageView);
            // For name B and weihao 5678, the row reads B（尾号5678）.
            viewHold.textView.setText(mList.get(position).getName()+"（尾号"+mList.get(position).getWeihao()+"）");
            // A recycled row may still show the duigou image, so the hidden case is set
            // explicitly.
            if (mList.get(position).isSelect()){
                viewHold.duigou.setVisibility(View.VISIBLE);
            }else {
                viewHold.duigou.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Caches a row's three child views in the row's tag.
     */
    class ViewHold {

        ImageView imageView;
        TextView textView;
        ImageView duigou;
    }
}
