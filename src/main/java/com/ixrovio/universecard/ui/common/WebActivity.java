package com.ixrovio.universecard.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.utils.CommonUtils;

/**
 * 消息详情网页：加载 "url" extra 指向的页面，标题取网页标题
 */
public class WebActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.protocol_web)
    WebView protocolWeb;
    @BindView(R.id.protocol_baselayout)
    LinearLayout protocolBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    private Dialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog = CommonUtils.showLoadDialog2(this);
        WebSettings webSettings = protocolWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        protocolWeb.setWebViewClient(webViewClient);
        protocolWeb.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && protocolWeb.canGoBack()) {
            protocolWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            toolbarTvName.setText(view.getTitle());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
