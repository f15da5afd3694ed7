/*
 * Shows why an audit failed by loading a server page in a WebView. initData reads the stored login
 * and builds the page URL from the base URL, user id, a fixed origin value and the token. It
 * enables JavaScript, registers a script bridge and starts the load with caching off, then
 * installs a page-load client, a file chooser client and a download handler. The page-load client
 * closes the loading dialog on the first finished page and logs a "gotoChannel" event when a load
 * it saw start finishes outside the reason page. A file chooser parks its callback in
 * filePathCallback until onActivityResult delivers the picked files, and the back key walks the
 * WebView history before closing the screen.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
 * 审核失败原因界面
 */


public class AuditFailureActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.shsbyy_baselayout)
    LinearLayout shsbyyBaselayout;
    @BindView(R.id.shsbyy_web)
    WebView shsbyyWeb;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    /**
     * Callback from the most recent onShowFileChooser, held until onActivityResult answers it for
     * request code 100; null means no chooser is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;
    private Dialog loadingDialog;
    private LoginInfo loginInfo;
    /**
     * Single-file callback for devices below Lollipop, answered in onActivityResult for request
     * code 1 when it is set.
     */
    private ValueCallback<Uri> filePathCallbackLegacy;
    /**
     * True between onPageStarted and onPageFinished, so the analytics check only counts loads this
     * client saw begin.
     */
    private boolean pageStarted = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shsbyy1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored login supplies the user id and token sent in the page URL below.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        toolbarTvName.setText("审核失败原因");
        disableFileUriExposure();
        // Clearing the cache, disk files included, together with LOAD_NO_CACHE below makes the
        // reason page come from the network each time.
        shsbyyWeb.clearCache(true);
        loadingDialog = CommonUtils.showLoadDialog(this);
        // Example: with base URL B, user id 12 and token T this gives B +
        // "app/index.php/cash_v3/cash_reason?user_id=12&origin=3&token=T"; onPageFinished checks
        // for the same path to tell the reason page from other pages.
        String url = RetrofitHelper.baseUrl() + "app/index.php/cash_v3/cash_reason?user_id=" + loginInfo.getUserId() + "&origin=3" + "&token=" + loginInfo.getToken();
        WebSettings settings = shsbyyWeb.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JavaScript自动打开窗口
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the JsInteration instance as window.android; only its
        // @JavascriptInterface methods are callable.
        shsbyyWeb.addJavascriptInterface(new JsInteration(), "android");
        shsbyyWeb.loadUrl(url);

        shsbyyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page closes the dialog; nulling it makes later page
                // loads skip this block.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                // Example: the reason page finishes with its own URL, so no event is logged; if a
                // link then opens another URL, onPageStarted sets the flag and that page's finish
                // logs "gotoChannel" once.
                if (pageStarted && !url.contains("app/index.php/cash_v3/cash_reason")) {
                    MobclickAgent.onEvent(AuditFailureActivity.this, "gotoChannel");
                }
                // Reset so each observed start allows at most one event.
                pageStarted = false;
            }

        });
        shsbyyWeb.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, so the earlier request
                // completes as cancelled before the new callback replaces it.
                if (AuditFailureActivity.this.filePathCallback != null) {
                    AuditFailureActivity.this.filePathCallback.onReceiveValue(null);
                    AuditFailureActivity.this.filePathCallback = null;
                }
                AuditFailureActivity.this.filePathCallback = filePathCallback;
                boolean isCapture = false;
                // The WebView builds this intent from the page's file input settings, such as the
                // accepted types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the one onActivityResult matches on Lollipop and later.
                    startActivityForResult(intent, 100);
                    isCapture = true;
                } catch (ActivityNotFoundException e) {
                    // No app can handle the intent, so the callback is dropped and returning false
                    // tells the WebView that no chooser was shown.
                    AuditFailureActivity.this.filePathCallback = null;
                    isCapture = false;
                }
                return isCapture;


            }
        });
        shsbyyWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads are not saved here; the URL is handed to whichever app handles
                // ACTION_VIEW for it, usually a browser.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the result into an array of picked URIs, or null when the chooser was
        // cancelled, and clearing the callback makes sure it is answered only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 && filePathCallback != null) {
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        } else {
            // On older devices only request code 1 with a waiting legacy callback is handled; the
            // single URI stays null unless the result is RESULT_OK with data.
            if (requestCode != 1 || filePathCallbackLegacy == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            filePathCallbackLegacy.onReceiveValue(result);
            filePathCallbackLegacy = null;
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle ;
        // Back goes to the previous page in the WebView while it has history; otherwise the
        // default handling runs, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && shsbyyWeb.canGoBack()) {
            shsbyyWeb.goBack();// 返回前一个页面
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    /**
     * 换用不做任何检测的 VM 策略，不再检测 file:// URI 的暴露
     */
    private void disableFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The VM policy is process-wide, so this replaces it for the whole app, not only for
            // this screen.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    /**
     * Instance registered under the name "android" in initData.
     */
    public class JsInteration {

        @JavascriptInterface
        public void shareWX(boolean isShare) {
        }
    }

    @Override
    public void initViews() {

    }


    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View view) {
        // Only the back icon is bound to this handler; it closes the screen without stepping back
        // through the WebView history.
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairing this with the call in onResume lets the analytics SDK time how long this screen
        // is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
