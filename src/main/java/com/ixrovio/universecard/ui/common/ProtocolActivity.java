/*
 * Shows one agreement page in a WebView, chosen by the int extra "switch". initData shows a
 * loading dialog, reads the saved login, builds the page URL and toolbar title from the page type,
 * then calls initWebView. initWebView turns on JavaScript, turns off caching, registers the
 * "android" script bridge, loads the URL and attaches the page client. The client opens tel: links
 * in another app and closes the loading dialog when the first page finishes. The back key steps
 * through WebView history before it closes the screen, while the toolbar arrow closes it at once.
 */
package com.ixrovio.universecard.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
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
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

/**
 * 协议展示页面
 * 0.基本协议链接
 * 1. 征信及信息披露授权书
 * 2. 借款协议
 * 3. 委托代扣款授权书
 * 4. 注册协议
 * 5. 电子签章授权委托书
 * 6. 手机运营商信息授权书
 * 7. 芝麻服务协议及授权条款  100. 借款协议页面  101. 委托代扣款授权页面  102. 信用咨询及管理服务协议
 */
public class ProtocolActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.protocol_web)
    WebView protocolWeb;
    @BindView(R.id.protocol_baselayout)
    LinearLayout protocolBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    /**
     * Both fields stay empty for any "switch" value that no case below matches.
     */
    private String title = "";
    private String url = "";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }
    /**
     * Read once in initData; its user id goes into the query of most agreement URLs.
     */
    private LoginInfo loginInfo;
    private int pageType = 0;
    /**
     * Non-null only while the dialog is showing; onPageFinished dismisses it and sets it back to
     * null.
     */
    private Dialog loadDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        loadDialog = CommonUtils.showLoadDialog2(this);
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // A missing extra gives 0, which loads the caller's "url" extra instead of a server page.
        pageType =  getIntent().getIntExtra("switch", 0);
        String name = getIntent().getStringExtra("name");
        String urlStr = getIntent().getStringExtra("url");
        // the app server's pages, under the base URL that RetrofitHelper uses
        String host = RetrofitHelper.baseUrl();
        switch (pageType){

            case 0:
                url = urlStr+"&origin=3";
                title = name;
                Log.i("aaaaaaaaaaa","urlStr="+url);
                break;
            case 1:
                url = host + "app/index.php/apply/auth_ptotocol?user_id="+loginInfo.getUserId();
                title = "征信及信息披露授权书";
                break;
            case 2:
                url = host + "app/index.php/cash/jiekuan_procotol?user_id="+loginInfo.getUserId();
                title = "借款协议";
                break;
            case 3:
                url = host + "app/index.php/cash/daikou_procotol?user_id="+loginInfo.getUserId();
                title = "委托代扣款授权书";
                break;
            case 4:
                url = host + "app/index.php/login/reg_protocol";
                title = "注册协议";
                break;
            case 5:
                url = host + "app/index.php/cash/qianzhang_procotol?user_id="+loginInfo.getUserId();
                title = "电子签章授权委托书";
                break;
            case 6:
                url = host + "app/index.php/apply/mobile_empower?user_id="+loginInfo.getUserId();
                title = "手机运营商信息授权书";
                break;
            case 7:
                url = host + "app/index.php/Login/alipay";
                title = "芝麻服务协议及授权条款";
                break;
            // Types 100 and 101 load the same pages, with the same titles, as types 2 and 3.
            case 100:
                url = host + "app/index.php/cash/jiekuan_procotol?user_id="+loginInfo.getUserId();
                title = "借款协议";
                break;
            case 101:
                url = host + "app/index.php/cash/daikou_procotol?user_id="+loginInfo.getUserId();
                title = "委托代扣款授权书";
                break;
            case 102:
                // Only this page uses the "mobile" path, and it also adds origin=3.
                url = host + "mobile/index.php/cash/manage?user_id="+loginInfo.getUserId()+"&origin=3";
                title = "信用咨询及管理服务协议";
                break;
        }
        toolbarTvName.setText(title);
        initWebView();

    }

    @Override
    public void initViews() {

    }

    private void initWebView() {
        WebSettings webSettings = protocolWeb.getSettings();
        // 使用 javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge is registered before loadUrl, so page script can call window.android.shareWX
        // from the first page.
        protocolWeb.addJavascriptInterface(new JsInteration(), "android");
        //加载网页
        protocolWeb.loadUrl(url);
        // This client handles tel: links and dismisses the loading dialog.
        protocolWeb.setWebViewClient(webViewClient);
        // 下载链接交给系统打开
        protocolWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved in the WebView; the URL goes to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while there is page history; with no history, the
        // default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && protocolWeb.canGoBack()) { //goBack()表示返回WebView的上一页面
            protocolWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The toolbar arrow ignores web history and always finishes.
     */
    @OnClick({  R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The pause and resume calls are paired so the analytics agent can track time spent on
        // this screen.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops the WebView from loading the tel: URL itself; every other URL
            // gets the default handling.
            if (url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.trim()));
                startActivity(intent);
                return true;
            }else {
                return super.shouldOverrideUrlLoading(webView, url);
            }

        }
        // Load errors are ignored; no message is shown to the user.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check and reset make the dismissal happen once, so later page loads show no
            // dialog.
            if (loadDialog != null){
                loadDialog.dismiss();
                loadDialog = null;
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };
    // 与 JS 交互的方法
    public class JsInteration {

        /**
         * The annotation makes this method callable from page script. A true argument closes the
         * screen, and false does nothing.
         */
        @JavascriptInterface
        public void shareWX(boolean result) {
            if (result){
                finish();
            }
        }
    }
}
