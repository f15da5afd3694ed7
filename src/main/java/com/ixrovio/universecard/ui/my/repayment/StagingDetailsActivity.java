/*
 * Shows the details of one installment. initData reads two serialized records from the launching
 * Intent: the installment under "data" and a record holding a protocol list under "protocols". It
 * fills the amount, principal, interest, service-fee and due-date texts, then decides which of the
 * insurance, status and penalty rows stay visible. The status row shows either an overdue-days
 * count, a discount amount, or nothing, and the contract link's top margin is set to suit the rows
 * that remain. Tapping the link opens a bottom popup listing the protocols; picking one launches
 * ProtocolActivity with that protocol's name and URL.
 */
package com.ixrovio.universecard.ui.my.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.XieyiAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.my.WdhkInfo;
import com.ixrovio.universecard.ui.common.ProtocolActivity;

/**
 * 分期的详情页面
 */
public class StagingDetailsActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.fqxq_baselayout)
    LinearLayout fqxqBaselayout;
    @BindView(R.id.fqxq_iv_title_back)
    ImageView fqxqIvTitleBack;
    @BindView(R.id.fqxq_tv_title_name)
    TextView fqxqTvTitleName;
    @BindView(R.id.fqxq_tv_money)
    TextView fqxqTvMoney;
    @BindView(R.id.fqxq_benjin)
    TextView fqxqBenjin;
    @BindView(R.id.fqxq_lixi)
    TextView fqxqLixi;
    @BindView(R.id.fqxq_fwf)
    TextView fqxqFwf;
    @BindView(R.id.fqxq_date)
    TextView fqxqDate;
    @BindView(R.id.fqxq_iv_xian_date)
    ImageView fqxqIvXianDate;
    @BindView(R.id.fqxq_tv_status)
    TextView fqxqTvStatus;
    @BindView(R.id.fqxq_status)
    TextView fqxqStatus;
    @BindView(R.id.fqxq_iv_xian_status)
    ImageView fqxqIvXianStatus;
    @BindView(R.id.fqxq_wyj)
    TextView fqxqWyj;
    @BindView(R.id.fqxq_tv_ckht)
    TextView fqxqTvCkht;
    @BindView(R.id.fqxq_layout_status)
    RelativeLayout fqxqLayoutStatus;
    @BindView(R.id.fqxq_layout_weiyuejin)
    RelativeLayout fqxqLayoutWeiyuejin;
    @BindView(R.id.fqxq_rl_bxf)
    RelativeLayout fqxqRlBxf;
    @BindView(R.id.fqxq_bxf)
    TextView fqxqBxf;
    /**
     * Installment shown on the page. When the "data" extra is absent, initData leaves every text
     * and row as the layout declares it.
     */
    private WdhkInfo.DataBean.MentdataBean repaymentData;
    /**
     * Holder of the protocol list for the contract popup. showContractPopup reads its list again
     * on each tap of the link.
     */
    private WdhkInfo.DataBean repaymentBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fqxq1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are cast without a type check, so the caller must put a MentdataBean under
        // "data" and a DataBean under "protocols". Any other Serializable type under those keys
        // throws ClassCastException here.
        repaymentData = (WdhkInfo.DataBean.MentdataBean) getIntent().getSerializableExtra("data");
        repaymentBean = (WdhkInfo.DataBean) getIntent().getSerializableExtra("protocols");
        if (repaymentData != null) {
            // getLayoutParams returns the link's own params object, so each branch below changes
            // the link's top margin in place by assigning topMargin.
            RelativeLayout.LayoutParams linkParams = (RelativeLayout.LayoutParams) fqxqTvCkht.getLayoutParams();
            fqxqTvMoney.setText(repaymentData.getRepayment());//应还总金额
            fqxqBenjin.setText(repaymentData.getCapital());//本金
            fqxqLixi.setText(repaymentData.getInterest());//利息
            fqxqFwf.setText(repaymentData.getService_amount());//服务费
            fqxqDate.setText(repaymentData.getDue_date());//到期日
            String insurance = repaymentData.getInsurance();//保险费
            // The insurance row appears only for a non-null, non-empty value other than the exact
            // string "0.00". For example, "12.50" shows the row with that text, while null, "" or
            // "0.00" hide it.
            if (insurance != null && !"".equals(insurance) && !"0.00".equals(insurance)) {
                fqxqRlBxf.setVisibility(View.VISIBLE);
                fqxqBxf.setText(insurance);
            } else {
                fqxqRlBxf.setVisibility(View.GONE);
            }
            // A payment_flag of "2" selects the overdue layout. The penalty row stays visible with
            // the faxi amount, and the status row shows yu_days with the 天 suffix (for example 3
            // becomes "3天"), with both texts in the jcxx_shili color. Each branch uses its own
            // margin dimension for the contract link, to fit the rows left above it.
            if ("2".equals(repaymentData.getPayment_flag())) {
                linkParams.topMargin = (int) getResources().getDimension(R.dimen.biaozhuanxiangsu13);
                fqxqWyj.setText(repaymentData.getFaxi());//违约金
                fqxqTvStatus.setText("逾期天数");//标记
                fqxqStatus.setText(repaymentData.getYu_days() + "天");
                fqxqTvStatus.setTextColor(getResources().getColor(R.color.jcxx_shili));
                fqxqStatus.setTextColor(getResources().getColor(R.color.jcxx_shili));
            } else {
                // For any other flag, a coupon amount that is non-null and not exactly "0.00" goes
                // into the status row in the wdhk_item_select color, and the penalty row and the
                // fqxqIvXianStatus image are hidden. Otherwise the status row, the penalty row and
                // the fqxqIvXianDate image are all hidden.
                if (repaymentData.getCoupons_amount() != null && !"0.00".equals(repaymentData.getCoupons_amount())) {
                    fqxqTvStatus.setText("优惠");//标记
                    fqxqStatus.setText(repaymentData.getCoupons_amount());//优惠金额

                    fqxqTvStatus.setTextColor(getResources().getColor(R.color.wdhk_item_select));
                    fqxqStatus.setTextColor(getResources().getColor(R.color.wdhk_item_select));
                    fqxqLayoutWeiyuejin.setVisibility(View.GONE);
                    fqxqIvXianStatus.setVisibility(View.GONE);
                    linkParams.topMargin = (int) getResources().getDimension(R.dimen.biaozhuanxiangsu45);
                } else {
                    fqxqLayoutStatus.setVisibility(View.GONE);
                    fqxqLayoutWeiyuejin.setVisibility(View.GONE);
                    fqxqIvXianDate.setVisibility(View.GONE);
                    linkParams.topMargin = (int) getResources().getDimension(R.dimen.biaozhuanxiangsu100);
                }
            }
        }
    }

    @Override
    public void initViews() {
    }

    /**
     * Receives clicks from the back arrow and the contract link through the binding's debounced
     * listeners. The back arrow finishes the activity, and the link opens the protocol popup
     * anchored to the tapped view.
     */
    @OnClick({R.id.fqxq_iv_title_back, R.id.fqxq_tv_ckht,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fqxq_iv_title_back:
                finish();
                break;
            case R.id.fqxq_tv_ckht:
                //借款协议
                showContractPopup(view);
                break;
            default:
        }
    }

    /**
     * Holds the popup most recently built. The listeners of every popup read this field when they
     * fire, so they dismiss whichever popup it points to at that moment.
     */
    private PopupWindow popupWindow;

    /**
     * 展示合同popup
     */
    private void showContractPopup(View view) {
        //PopupWindow浮动下拉框布局
        View pw_xieyi_view = LayoutInflater.from(this).inflate(R.layout.popup_xieyi1, null);
        //合同协议的popup数据
        TextView popupTvXieyiTitle = (TextView) pw_xieyi_view.findViewById(R.id.popup_tv_xieyi_title);
        popupTvXieyiTitle.setText("合同");
        Button mBack = (Button) pw_xieyi_view.findViewById(R.id.popup_bt_back);
        ListView mXieyiList = (ListView) pw_xieyi_view.findViewById(R.id.popup_xieyi_list);
        // The adapter is given the same protocols list that onItemClick indexes below, so list
        // positions line up with the rows shown.
        XieyiAdapter adapter = new XieyiAdapter(this, repaymentBean.getProtocols(), 1);
        mXieyiList.setAdapter(adapter);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mXieyiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position selects the name and URL passed to the new page, and the
                // popup is dismissed after the page has been started.
                startProtocolPage(ProtocolActivity.class, repaymentBean.getProtocols().get(position).getName(), repaymentBean.getProtocols().get(position).getUrl());
                popupWindow.dismiss();
            }
        });
        //创建popup
        popupWindow = new PopupWindow(pw_xieyi_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 在底部显示popup
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 跳协议的公用方法
     */
    private void startProtocolPage(Class clazz, String name, String url) {
        // Builds an explicit Intent for clazz that carries the protocol's name and url under the
        // "name" and "url" keys, which the target page has to read under the same keys.
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }

}
