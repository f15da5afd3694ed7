/*
 * Shows a fixed list of banks, taken from JsonUtils.getYhkList when the view is built, with a
 * cancel and a confirm button. Tapping a row stores its name and moves the single select flag to
 * that bean. Confirm hands the stored name to the registered OnMyClickListener. The adapter and
 * the item listener share mList, and the listener refreshes the adapter after every tap. There is
 * no setData, so the list cannot be replaced after construction.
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

public class SelectYhkView extends RelativeLayout {
    @BindView(R.id.guanxi_bt_quxiao)
    Button guanxiBtQuxiao;
    @BindView(R.id.guanxi_bt_queding)
    Button guanxiBtQueding;
    @BindView(R.id.yhk_layout_title)
    RelativeLayout yhkLayoutTitle;
    @BindView(R.id.yhk_listview)
    ListView yhkListview;
    /**
     * Confirm reports this fixed default name until a row is tapped. Nothing here marks any row as
     * selected to match it.
     */
    private String nameStr="工商银行";
    private ArrayList<SelectYhkBean> mList;
    private Context context;

    private OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void onQuxiaoClick();
        void onQuedingClick(String name);
    }
    public SelectYhkView(Context context) {
        this(context, null);
    }

    public SelectYhkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectYhkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is attached to this view so ButterKnife.bind can find the annotated children.
        // initData needs yhkListview, so it runs after bind.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_yhk, this, true);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The empty list is replaced at once by whatever getYhkList returns, and the adapter reads
        // that list directly.
        mList = new ArrayList<>();
        mList = JsonUtils.getYhkList();

        // Declared final so the anonymous item listener can refresh it after a tap.
        final MyAdapte mAdapter = new MyAdapte();
        yhkListview.setAdapter(mAdapter);
        yhkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nameStr = mList.get(position).getName();
                // single selection: clear all, then mark the clicked bank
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
                onMyClickListener.onQuedingClick(nameStr);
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
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.popup_yhk_item, null);
                viewHold.imageView = convertView.findViewById(R.id.ItemImage);
                viewHold.textView = convertView.findViewById(R.id.ItemText);
                viewHold.duigou = convertView.findViewById(R.id.popup_iv_duigou);
                convertView.setTag(viewHold);

            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // Here getIcon is a drawable resource id, and the drawable is set as the image view's
            // background rather than its source.
            viewHold.imageView.setBackgroundDrawable(getResources().getDrawable(mList.get(position).getIcon()));
            viewHold.textView.setText(mList.get(position).getName());
            // The else branch resets rows recycled from a previously selected position.
            if (mList.get(position).isSelect()) {
                viewHold.duigou.setVisibility(View.VISIBLE);
            } else {
                viewHold.duigou.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    class ViewHold {

        ImageView imageView;
        TextView textView;
        ImageView duigou;
    }
}
