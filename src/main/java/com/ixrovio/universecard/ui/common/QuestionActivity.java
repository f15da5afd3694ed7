/*
 * Shows the server's common-questions page in a WebView. initData sets the title, shows a loading
 * dialog, clears the cache, enables JavaScript and loads the page. It then installs three
 * handlers: a page client for tel: links and the loading dialog, a chrome client that opens the
 * system file chooser, and a download listener. A file choice goes through startActivityForResult
 * with request code 100, and onActivityResult passes the result back through the callback held in
 * filePathCallback. onDestroy detaches the WebView from its parent and then destroys it.
 */
package com.ixrovio.universecard.ui.common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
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
import com.ixrovio.universecard.utils.CommonUtils;

/**
 * 常见问题页面
 */

public class QuestionActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.yiwen_web)
    WebView yiwenWeb;
    @BindView(R.id.yiwen_baselayout)
    LinearLayout yiwenBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yiwen;
    }
    /**
     * Callback for the pre-Lollipop branch of onActivityResult, which matches request code 1.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult answers it; null when nothing is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Non-null while the loading dialog is showing.
     */
    private Dialog loadDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("常见问题");
        loadDialog = CommonUtils.showLoadDialog2(this);
        // true also clears disk files, so each opening starts with an empty cache, which
        // LOAD_DEFAULT may then reuse during the session.
        yiwenWeb.clearCache(true);//清除缓存
        WebSettings webSettings = yiwenWeb.getSettings();
        // 使用 javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //加载网页
        yiwenWeb.loadUrl(RetrofitHelper.baseUrl() + "mobile/index.php/login/qa_show_qi");
        yiwenWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("aaaaaaaaaaaaa","shouldOverrideUrlLoading="+url);
                if (url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.trim()));
                    startActivity(intent);
                    return true;
                }else {
                    // Shows the dialog again for in-page navigation once the first load has
                    // dismissed it; onPageFinished dismisses it again.
                    if (loadDialog == null){
                        loadDialog = CommonUtils.showLoadDialog2(QuestionActivity.this);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i("aaaaaaaaaaaaa","onPageStarted="+url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("aaaaaaaaaaaaa","onPageFinished="+url);
                super.onPageFinished(view, url);
                if (loadDialog != null){
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }
        });
        yiwenWeb.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // An earlier request that is still pending gets a null answer before it is
                // replaced, so it is completed rather than left waiting.
                if (QuestionActivity.this.filePathCallback != null) {
                    QuestionActivity.this.filePathCallback.onReceiveValue(null);
                    QuestionActivity.this.filePathCallback = null;
                }
                QuestionActivity.this.filePathCallback = filePathCallback;

                // Builds a picker intent from the accept types and options that the page
                // requested.
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the code onActivityResult checks for.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // If no app can pick files, the callback is dropped and false tells the
                    // WebView the chooser was not shown.
                    QuestionActivity.this.filePathCallback = null;
                    return false;
                }

                // true means this activity has taken the callback and will answer it in
                // onActivityResult.
                return true;
            }

        });
        // 下载链接交给系统打开
        yiwenWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Results with another request code, or with no pending callback, are ignored.
            if (requestCode != 100 || filePathCallback == null) {
                return;
            }
            // parseResult gives null on cancel and the chosen URIs on success; the field is then
            // cleared so the next chooser starts fresh.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        } else {
            if (requestCode != 1 || uploadMessage == null) {
                return;
            }
            // The result stays null unless the picker returned RESULT_OK with data.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }

    }
    @Override
    public void initViews() {

    }

    @OnClick({ R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }
    // 处理 WebView 回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back while there is page history; otherwise the default handling closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && yiwenWeb.canGoBack()) { //goBack()表示返回WebView的上一页面
            yiwenWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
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
    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), since destroy is meant for a
        // view already detached. Loading is stopped and scripts are turned off first.
        if (yiwenWeb != null) {
            ViewParent parent = yiwenWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(yiwenWeb);
            }
            yiwenWeb.stopLoading();
            yiwenWeb.getSettings().setJavaScriptEnabled(false);
            yiwenWeb.clearHistory();
            yiwenWeb.clearView();
            yiwenWeb.removeAllViews();
            yiwenWeb.destroy();
        }

        // super runs last, so the WebView field is still set during the cleanup above.
        super.onDestroy();
    }

}
