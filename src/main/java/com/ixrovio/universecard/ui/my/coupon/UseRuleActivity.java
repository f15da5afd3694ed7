/*
 * Shows the coupon usage page in a WebView and lets the page send the user to the main screen.
 * initData registers the activity with the app object, shows a loading dialog, enables JavaScript
 * and exposes a JsInteration object under the name android. It then loads the coupon details page
 * from the API base URL and installs a client that dismisses the dialog when a page finishes. tel:
 * links are handed to the system, and the Back key steps back through the WebView history before
 * leaving the screen.
 */
package com.ixrovio.universecard.ui.my.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;

public class UseRuleActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.sygz_web)
    WebView sygzWeb;
    @BindView(R.id.web_baselayout)
    LinearLayout webBaselayout;
    /**
     * Shown in initData and dismissed by the first onPageFinished; later pages find it null.
     */
    private Dialog loadDialog;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_sygz;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        XianJinDaiApp.getInstance().addActivity(this);
        toolbarTvName.setText("立即使用");
        loadDialog = CommonUtils.showLoadDialog(this);

        WebSettings mWebSettings = sygzWeb.getSettings();
        // Webview支持Javascript代码执行
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存的使用策略
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 自适应屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);
        // 使能时自动请求焦点， 默认为true
        mWebSettings.setNeedInitialFocus(true);
        // 将图片调整到适合webview的大小
        mWebSettings.setUseWideViewPort(true);
        // 是否允许在WebView中访问内容URL（Content Url），默认允许
        mWebSettings.setAllowContentAccess(true);
        // 是否允许WebView使用File协议，默认允许
        mWebSettings.setAllowFileAccess(true);
        // 使JS与Android交互
        sygzWeb.addJavascriptInterface(new JsInteration(), "android");


        // 加载Web地址
        sygzWeb.loadUrl(RetrofitHelper.baseUrl() + "app/index.php/coupon_v3/details?type=android");
        //设置监听器
        sygzWeb.setWebViewClient(new WebViewClient() {

            @Override
            // 过程监听
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link starts an ACTION_VIEW intent with the trimmed URL and returns true,
                // so the WebView does not try to load it. Any other URL gets WebViewClient's
                // default answer.
                boolean flag = false;
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.trim()));
                    startActivity(intent);
                    return true;
                }else{
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            // 结束监听
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, but only the first one still has a dialog to
                // dismiss.
                if (loadDialog != null) {
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }
        });
    }

    //定义一个供JS调用的实现类并在loadUrl之前配置
    public class JsInteration {
        /**
         * Called from page script as android.shareDetails. Only a true argument acts: it calls
         * finishOtherActivities with this screen, opens MainActivity and finishes this activity.
         */
        @JavascriptInterface
        public void shareDetails(boolean flag) {
            if (flag){
                //点击优惠券，关闭其他界面，进入主界面
                XianJinDaiApp.getInstance().finishOtherActivities(UseRuleActivity.this);
                openActivity(MainActivity.class,"");
                finish();
            }
        }
    }

     // 改写物理按键调回键，将页面回退到上一页
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down with no page history, Back pops this activity from the app list and finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !sygzWeb.canGoBack()) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
            // Returns false after finishing, so the Back event is reported as not handled.
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && sygzWeb.canGoBack()) {
            sygzWeb.goBack();
            return true;
        }
        // Non-Back keys, and a Back key-up with no history, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar back icon always leaves the screen, even when the WebView has history, unlike
     * the Back key.
     */
    @OnClick({ R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
        }
    }

    /**
     * Also called from JsInteration through the outer instance; starts the class with an explicit
     * intent that carries no extras.
     */
    private void openActivity(Class targetClass, String flag) {
        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        startActivity(intent);
    }

}
