package com.ixrovio.universecard.ui.recommend;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.ui.authentication.AuthenticationFragment;

/**
 * 推荐页（主页第2个tab）：认证总览 AuthenticationFragment 与推荐网页。MainActivity 用 webView 回退并销毁它。
 */
public class RecommendFragment extends RxLazyFragment {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getChildFragmentManager().beginTransaction().replace(R.id.tuijian_layout_renzheng, new AuthenticationFragment()).commit();
        webView = (WebView) getView().findViewById(R.id.tuijian_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The app server's recommend page, under the base URL that RetrofitHelper uses.
        webView.loadUrl(RetrofitHelper.baseUrl() + "page/recommend");
    }

    @Override
    protected void loadData() {

    }
}
