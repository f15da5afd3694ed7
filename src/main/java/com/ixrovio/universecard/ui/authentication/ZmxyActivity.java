/*
 * Shows a web page in a WebView under a toolbar title, both taken from the launching intent, and
 * closes itself when the page reports completion through a JavaScript bridge. initData reads the
 * extras, adds an origin parameter to the URL and sets up the WebView. The shared webViewClient
 * shows and hides a loading dialog around navigations, sends tel: links to the dialer and lets
 * other links load in place. Page script calls shareWX on the object registered as "android" to
 * end the screen, and downloads are handed to other apps.
 */
package com.ixrovio.universecard.ui.authentication;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

public class ZmxyActivity extends RxAppCompatBaseActivity {


    @BindView(R.id.protocol_web)
    WebView protocolWeb;
    @BindView(R.id.protocol_baselayout)
    LinearLayout protocolBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    /**
     * Both start empty and are replaced in initData from the intent extras.
     */
    private String title = "";
    private String url = "";

    /**
     * Shown while a page loads and set to null once dismissed; shouldOverrideUrlLoading reads the
     * null to decide whether a new dialog is needed.
     */
    private Dialog loadingDialog;
    private LoginInfo loginInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Opened before the first load so it covers the initial page; onPageFinished or
        // onReceivedError closes it.
        loadingDialog = CommonUtils.showLoadDialog2(this);

        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();


        String name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        // The parameter is joined with '&', so the passed URL is expected to already hold a query
        // string, e.g. "page?id=1" becomes "page?id=1&origin=3".
        url += "&origin=3";
        title = name;
        toolbarTvName.setText(title);

        // Runs last because it loads url, which must already carry the added parameter.
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings=protocolWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach JsInteration as window.android, e.g. android.shareWX(true).
        protocolWeb.addJavascriptInterface(new JsInteration(),"android");
        protocolWeb.loadUrl(url);
        protocolWeb.setWebViewClient(webViewClient);
        // Downloads are not saved here; the URL goes to whichever app handles ACTION_VIEW for it.
        protocolWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri =Uri.parse(url);
                Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Java和JS交互
     */
    public class JsInteration {

        /**
         * Called from page JavaScript: true logs the completion event to Umeng analytics and
         * closes the activity, false does nothing.
         */
        @JavascriptInterface
        public void shareWX(boolean state){
            if (state){
                MobclickAgent.onEvent(ZmxyActivity.this,"functionZmxyComplete");
                finish();
            }
        }
    }


    @Override
    public void initViews() {

    }


    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    /**
     * Shared by all navigations of protocolWeb and keeps loadingDialog in step with page loads.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isOverride = false;
            // tel: links open the dialer with the trimmed URI, e.g. "tel:123 " becomes "tel:123",
            // and returning true stops the WebView from loading them.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.trim()));
                startActivity(intent);
                isOverride = true;
            } else {
                // The dialog was nulled when the previous page ended, so a fresh one is shown for
                // this navigation.
                if (loadingDialog == null) {
                    loadingDialog = CommonUtils.showLoadDialog2(ZmxyActivity.this);
                }
                // The default returns false, so the WebView loads the link itself.
                isOverride = super.shouldOverrideUrlLoading(view, url);
            }
            return isOverride;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failed load also clears the dialog, so the next navigation can show a new one.
            if(loadingDialog!=null){
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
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

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so Umeng can time how long this screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
