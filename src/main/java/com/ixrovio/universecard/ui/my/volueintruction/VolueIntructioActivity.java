/*
 * Shows a web page whose URL arrives in the launching Intent's tishiURl extra, inside a WebView
 * with JavaScript on and caching off. initData sets the title, clears the StrictMode VM policy on
 * newer Android versions, registers the activity with the app object and shows a loading dialog
 * that the WebViewClient dismisses when a page finishes. Back presses walk the WebView's history
 * first and close the screen only when no history is left. onDestroy detaches and destroys the
 * WebView before the activity itself is torn down.
 */
package com.ixrovio.universecard.ui.my.volueintruction;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.utils.CommonUtils;

public class VolueIntructioActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.shsbyy_web)
    WebView shsbyyWeb;
    @BindView(R.id.ll_volueintruston)
    LinearLayout ll_volueintruston;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    private Dialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_volueintruction;
    }

    @Override
    public void initData(Bundle bundle) {
        toolbarTvName.setText("提额攻略");
        resetVmPolicy();
        // The extra is read with no default, so the caller is expected to put tishiURl in the
        // Intent.
        String tishiURl = getIntent().getStringExtra("tishiURl");
        // Registered here and removed through removeLastActivity on both back paths, so these
        // calls must stay paired.
        XianJinDaiApp.getInstance().addActivity(this);
        // Kept in a field so onPageFinished can close it.
        loadingDialog = CommonUtils.showLoadDialog2(this);
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
            }
        });
        WebSettings webSettings = shsbyyWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //可以自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        shsbyyWeb.loadUrl(tishiURl);

        shsbyyWeb.setWebViewClient(new WebViewClient() {
            // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nulled after dismissing, so later pages such as redirects or followed links
                // finish without touching the dialog again.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

        });
    }

    @Override
    public void initViews() {

    }

    //返回前一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no WebView history, a back key-down finishes the screen and returns false; with
        // history, back moves one page back instead. After following one link, for example, the
        // first back returns to the start page and the second closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !shsbyyWeb.canGoBack()) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && shsbyyWeb.canGoBack()) {
            shsbyyWeb.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);      //交给系统处理
        }

    }

    // Resets the VM policy to the defaults on Android 7.0 and above
    private void resetVmPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detect calls builds an empty policy, so setting it turns off every
            // VM check on API 24 and up; older versions keep their current policy.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    @Override
    protected void onDestroy() {
        if (shsbyyWeb != null) {
            // The WebView is removed from its parent first, because destroy is meant to be called
            // on a WebView that is no longer attached to the view system.
            ViewParent parent = shsbyyWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(shsbyyWeb);
            }
            // Loading is stopped and JavaScript turned off before destroy, so no page work
            // continues while the WebView is being released.
            shsbyyWeb.stopLoading();
            shsbyyWeb.getSettings().setJavaScriptEnabled(false);
            shsbyyWeb.clearHistory();
            shsbyyWeb.clearView();
            shsbyyWeb.removeAllViews();
            shsbyyWeb.destroy();
        }
        // super.onDestroy runs last, after the WebView has been released.
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume for the analytics page session.
        MobclickAgent.onPause(VolueIntructioActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(VolueIntructioActivity.this);
    }
}
