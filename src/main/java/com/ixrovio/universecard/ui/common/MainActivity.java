/*
 * Hosts the app's bottom-tab shell. initData reads the saved login and a "toWhere" intent extra,
 * then shows one of four fragments through switchTab. It then either starts an update check or,
 * when a stored user id has no token, clears the login and opens LoginActivity. The update path
 * runs checkUpdate, then showUpdateDialog, then checkStoragePermissionAndInstall, then
 * downloadApk, which writes universecard.apk to the storage directory and installs it once the
 * progress handler reports done. The shared updateStarted flag stops a second prompt while an
 * update runs and is cleared on completion or failure, so a failed download can prompt again.
 * Returns from login, the settings screen and the permission prompt re-enter this flow through
 * onActivityResult and onRequestPermissionsResult.
 */
package com.ixrovio.universecard.ui.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.UpdateInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.network.api.DownloadApi;
import com.ixrovio.universecard.ui.activities.ActivitiesFragment;
import com.ixrovio.universecard.ui.borrow.BorrowFragment2;
import com.ixrovio.universecard.ui.my.MyFragment2;
import com.ixrovio.universecard.ui.recommend.RecommendFragment;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.FileUtils;
import com.ixrovio.universecard.utils.FragmentUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.utils.download.DownloadProgressHandler;
import com.ixrovio.universecard.utils.download.ProgressHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Overrides the layout, data and view hooks of RxAppCompatBaseActivity, and uses its
 * bindToLifecycle so the update request is tied to this activity's lifecycle.
 */
public class MainActivity extends RxAppCompatBaseActivity {

    /**
     * Bottom-bar views are injected by MainActivity_ViewBinding; the three clickable LinearLayouts
     * also route taps to onClick.
     */
    @BindView(R.id.main_iv_jiekuan)
    ImageView mainIvJiekuan;
    @BindView(R.id.main_tv_jiekuan)
    TextView mainTvJiekuan;
    @BindView(R.id.main_layout_jiekuan)
    LinearLayout mainLayoutJiekuan;
    @BindView(R.id.main_iv_me)
    ImageView mainIvMe;
    @BindView(R.id.main_tv_me)
    TextView mainTvMe;
    @BindView(R.id.main_layout_me)
    LinearLayout mainLayoutMe;
    @BindView(R.id.main_layout_bottom)
    LinearLayout mainLayoutBottom;
    @BindView(R.id.main_fragment)
    LinearLayout mainFragment;
    @BindView(R.id.main_baselayout)
    RelativeLayout mainBaselayout;
    @BindView(R.id.main_iv_renzheng)
    ImageView mainIvRenzheng;
    @BindView(R.id.main_tv_renzheng)
    TextView mainTvRenzheng;
    @BindView(R.id.main_layout_renzheng)
    LinearLayout mainLayoutRenzheng;

    /**
     * Assigned in initData before the first switchTab call, which hands it to
     * FragmentUtils.mainFragmentChange.
     */
    private FragmentManager fragmentManager;

    /**
     * Snapshot of the stored login, read in initData and reloaded only when a missing token clears
     * it, so onClick tests this copy rather than fresh preferences.
     */
    private LoginInfo loginInfo;
    //上次按下返回键的时间
    private long lastBackTime;

    /**
     * Tab fragments are created on first selection and kept, so later switches reuse the same
     * instance.
     */
    private BorrowFragment2 borrowFragment;
    private MyFragment2 myFragment;
    private ActivitiesFragment activitiesFragment;
    private RecommendFragment recommendFragment;

    /**
     * True when the stored user id was non-empty during initData; onClick uses it as a second gate
     * for tabs 2 and 4.
     */
    private boolean isLoggedIn = false;
    /**
     * Stays -1 until the first switchTab; onClick skips reselecting the shown tab, and onKeyDown
     * checks it before using tab 2's web view.
     */
    private int currentTab = -1;
    private String channelName = "";
    /**
     * The "toWhere" extra, or "" when absent, kept so the same tab can be restored after returning
     * from login with request 20001.
     */
    private String targetPage;
    /**
     * Set when the update dialog opens and cleared when the download finishes or fails, so
     * repeated checks cannot stack dialogs.
     */
    private boolean updateStarted = false;
    /**
     * Filled from the update response; downloadApk uses it as the Retrofit base URL.
     */
    private String downloadUrl;
    private int rememberNumber;
    private int newVersionCode;
    private int currentVersionCode;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 判断安装包是否存在并删除
         */
        if (CommonUtils.fileIsExists(new File(FileUtils.getInstance(this).getStorageDirectory(), "universecard.apk"))) {
            CommonUtils.deleteApk(this, "universecard.apk");
        }
        rememberNumber = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getremberNumber();
        /**
         * 获取当前渠道的信息
         */
        channelName = CommonUtils.getChannelName(XianJinDaiApp.getInstance().getApplicationContext());

        XianJinDaiApp.getInstance().resetActivityStack(this);
        fragmentManager = getSupportFragmentManager();
        loginInfo = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getLoginMessage();
        /**
         * 判断用户的登录情况
         */
        if ("".equals(loginInfo.getUserId())) {
            isLoggedIn = false;
        } else {
            isLoggedIn = true;
        }

        // getStringExtra is read twice, and a missing extra becomes "", because a switch on a null
        // String throws NullPointerException.
        targetPage = getIntent().getStringExtra("toWhere") == null ? "" : getIntent().getStringExtra("toWhere");
        /**
         * 切换至主页tab对应页面
         */
        switch (targetPage) {
            case "fromBorrow":
                switchTab(1);
                break;
            case "fromRenzheng":
                switchTab(2);
                break;
            case "fromHuodong":
                switchTab(3);
                break;
            case "fromMe":
                switchTab(4);
                break;
            default:
                switchTab(1);
                break;
        }

        // Checks for updates when no user is stored or a token exists; only a stored user id with
        // an empty token leads to re-login. Example: id "42" with token "" clears the login and
        // opens LoginActivity with an empty "from" extra.
        if (loginInfo.getUserId().isEmpty() || !loginInfo.getToken().isEmpty()) {
            checkUpdate(channelName);
        } else {
            //token失效，跳转登录页重新登陆
            SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setLoginMessage(new LoginInfo());
            // Reloads loginInfo so the activity holds what was just stored instead of the rejected
            // session.
            loginInfo = SharedPreferencesPaser.getInstance(MainActivity.this).getLoginMessage();
            openActivity(LoginActivity.class, "");
        }
    }

    /**
     * 检测更新
     */
    public void checkUpdate(String channel) {
        RetrofitHelper.updateApkService().getApkUpdate(channel)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(UpdateInfo updateInfo) {
                        handleUpdateInfo(updateInfo);
                    }

                    public void handleUpdateInfo(UpdateInfo updateInfo) {

                        // Responses with any status other than "success" are ignored.
                        if ("success".equals(updateInfo.getStatus())) {
                            // new Integer parses the version text and throws NumberFormatException
                            // if it is not numeric.
                            newVersionCode = new Integer(updateInfo.getData().getVersion());
                            Log.i("aaaaaaaaaaa", "newVersion" + newVersionCode);
                            // currentVersionCode starts equal to the new version, so if reading
                            // the installed version throws, the comparison below is false and no
                            // dialog appears.
                            currentVersionCode = newVersionCode;
                            downloadUrl = updateInfo.getData().getUrl();
                            try {
                                currentVersionCode = CommonUtils.getVersionCode(MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //有新版本且尚未开始更新时弹出更新提示
                            if (newVersionCode > currentVersionCode && !updateStarted) {
                                updateStarted = true;
                                showUpdateDialog(updateInfo.getData().getUrl(), "更新提示", "发现新版本，请求更新,请确保您的存储权限已开启", "设置权限", "去更新", 1);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Log.i("aaaaaaaaaaaaaaaa", throwable.toString());
                    }
                });
    }

    /**
     * Builds a two-button dialog from dialog_twobuttonwithtitle. The left button opens app
     * settings and leaves the dialog up; the right one dismisses it and starts the permission and
     * install check.
     */
    private void showUpdateDialog(String apkUrl, String title, String content, String leftButton, String rightButton, int type) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_twobuttonwithtitle);
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        Button btnPermission = (Button) dialog.findViewById(R.id.bt_left);
        Button btnInstall = (Button) dialog.findViewById(R.id.bt_right);

        tv_title.setText(title);
        tv_content.setText(content);
        btnPermission.setText(leftButton);
        btnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至应用设置界面
                CommonUtils.startAppSettings(MainActivity.this);
            }
        });

        btnInstall.setText(rightButton);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkStoragePermissionAndInstall(1);

            }
        });

        // Back cannot close it and the left button does not dismiss it, so the right button is the
        // only way out.
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * 查看权限管理及文件是否存在并根据需要做出相应动作，如跳转至安装界面或去下载安装包
     */
    private void checkStoragePermissionAndInstall(int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            File installApk = new File(FileUtils.getInstance(MainActivity.this).getStorageDirectory(), "universecard.apk");
            // Any existing file is installed as is. initData deletes leftovers at startup, and the
            // write-error path deletes partial files.
            if (CommonUtils.fileIsExists(installApk)) {
                CommonUtils.installApk(MainActivity.this, "universecard.apk");
            } else {
                //下载安装包
                downloadApk(downloadUrl);
            }
        }
    }


    /**
     * 带进度条下载安装包
     * @param loadUrl 下载地址
     */
    private void downloadApk(String loadUrl) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Progress text is in kilobytes, matching the division by 1024 in onProgress.
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.setTitle("下载");
        progressDialog.setMessage("正在下载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The HTTP client comes from ProgressHelper, the same helper that is given the progress
        // handler below.
        Retrofit retrofit = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory
                (GsonConverterFactory.create()).baseUrl(loadUrl).client(ProgressHelper.addProgress(null).build()).build();

        DownloadApi service = retrofit.create(DownloadApi.class);

        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Byte counts are scaled to KB by integer division: 2,500,000 of 5,242,880 bytes
                // shows 2441 of 5120. The int casts stay in range for files up to about 2 TB.
                progressDialog.setMax((int) (contentLength / 1024));
                progressDialog.setProgress((int) (bytesRead / 1024));
                // On completion the flag is reset so a later check can prompt again, the dialog
                // closes and the saved file is installed.
                if (done) {
                    // 下载完成，安装apk
                    updateStarted = false;
                    progressDialog.dismiss();
                    CommonUtils.installApk(MainActivity.this, "universecard.apk");
                }
            }
        });
        // The file name is built from the channel with spaces removed; channel "Foo Bar" requests
        // app-FooBar-release.apk.
        service.downloadFile("app-"+CommonUtils.getChannelName(this).replace(" ","")+"-release.apk").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-successful HTTP responses go through onFailure with the status message, so
                // they are handled like network errors.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                File file = new File(FileUtils.getInstance(MainActivity.this).getStorageDirectory(), "universecard.apk");
                // try-with-resources closes in reverse order: the buffered stream, then the file,
                // then the body stream.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(is)) {
                    // Copies in 1 MB chunks and flushes each chunk as it is written.
                    byte[] buffer = new byte[1024 * 1024];
                    int len = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the partial file so a later tap cannot install it.
                    file.delete();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 下载失败，关闭进度框并重新提示更新
                updateStarted = false;
                progressDialog.dismiss();
                CommonUtils.showMyToast(MainActivity.this, "连接服务器异常", 2000);
                checkUpdate(channelName);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 跳转至设置界面后返回，需要判断相应的开启哪个权限判断，重新执行意图
        if (requestCode == 2) {
            // Below API 23 nothing happens, since storage permission is granted at install time
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.showMyToast(MainActivity.this, "请到应用设置界面手动开启存储权限", 2000);
                } else {
                    checkStoragePermissionAndInstall(1);
                }
            }
        } else if (requestCode == 10034 ) {
            checkUpdate(channelName);
        } else if (requestCode == 20001) { //从登录页返回的RequestCode
            // Uses targetPage from the launching intent, with the same mapping as initData.
            switch (targetPage) {
                case "fromBorrow":
                    switchTab(1);
                    break;
                case "fromRenzheng":
                    switchTab(2);
                    break;
                case "fromHuodong":
                    switchTab(3);
                    break;
                case "fromMe":
                    switchTab(4);
                    break;
                default:
                    switchTab(1);
                    break;
            }
        } else if (requestCode == 1201) {
            Log.i("aaaaaaaaaazmxy", "zmxy");
            switchTab(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            // This class itself requests only code 101. On a denial with "don't ask again"
            // checked, code 100 waits 1.5 s and then shows CommonUtils' missing-permission dialog.
            case 100:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //处理用户拒绝操作
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //判断是否拒绝并且勾选“不再提示”的checkbox
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            // new Handler() binds to the main looper here, because permission
                            // callbacks run on the main thread, so runOnUiThread runs its body at
                            // once.
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //弹窗提示用户使用此权限
                                            CommonUtils.showMissingPermissionDialog(MainActivity.this);
                                        }
                                    });
                                }
                            }, 1500);
                        }
                    }
                }
                break;
            case 101:
                // On a denial with "don't ask again" checked, shows a toast and after 1.5 s opens
                // app settings with request 2, whose return re-checks the permission. A plain
                // denial does nothing, and a grant resumes the install or download.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //处理用户拒绝操作
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //判断是否拒绝并且勾选“不再提示”的checkbox
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            CommonUtils.showMyToast(MainActivity.this, "请到应用设置界面手动开启存储权限", 2000);
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            openAppSettings();
                                        }
                                    });
                                }
                            }, 1500);
                        }
                    }
                } else {
                    checkStoragePermissionAndInstall(1);
                }
                break;
        }
    }

    /**
     * 前往设置界面
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 2);
    }


    @Override
    public void initViews() {

    }

    @OnClick({R.id.main_layout_jiekuan, R.id.main_layout_renzheng, R.id.main_layout_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_layout_jiekuan:
                if ("".equals(loginInfo.getToken()) && "".equals(loginInfo.getUserId())) {
                    openActivity(LoginActivity.class, "");
                } else {
                    // Tab 1 has no isLoggedIn check, so a non-empty token or id is enough to open
                    // it.
                    if (currentTab != 1) {
                        MobclickAgent.onEvent(this, "jieKuanPage");
                        switchTab(1);
                    }
                }
                break;
            case R.id.main_layout_renzheng:
                if ("".equals(loginInfo.getToken()) && "".equals(loginInfo.getUserId())) {
                    openActivity(LoginActivity.class, "fromRenzheng");
                } else if (isLoggedIn) {
                    if (currentTab != 2) {
                        MobclickAgent.onEvent(this, "recommendPage");
                        switchTab(2);
                    }
                } else {
                    openActivity(LoginActivity.class, "fromRenzheng");
                }
                break;
            case R.id.main_layout_me:
                if ("".equals(loginInfo.getToken()) && "".equals(loginInfo.getUserId())) {
                    openActivity(LoginActivity.class, "fromMe");
                } else if (isLoggedIn) {
                    if (currentTab != 4) {
                        MobclickAgent.onEvent(this, "MinePage");
                        switchTab(4);
                    }
                } else {
                    openActivity(LoginActivity.class, "fromMe");
                }
                break;
        }
    }

    /**
     *
     * @param currentTab 1借款、2推荐、3活动、4我的，其他值显示借款页
     */
    private void switchTab(int currentTab) {
        // Only values 1, 2 and 4 have a bottom item. Tab 3, or any other value, leaves all three
        // items unselected; other values still show the tab-1 fragment.
        this.currentTab = currentTab;
        mainIvJiekuan.setBackgroundDrawable(getResources().getDrawable(currentTab == 1 ? R.drawable.main_jiekuan_select : R.drawable.main_jiekuan_hui));
        mainTvJiekuan.setTextColor(getResources().getColor(currentTab == 1 ? R.color.main_bottom_select : R.color.main_jiekuan_unselect));
        mainIvRenzheng.setBackgroundDrawable(getResources().getDrawable(currentTab == 2 ? R.drawable.main_renzheng_select : R.drawable.main_renzheng_hui));
        mainTvRenzheng.setTextColor(getResources().getColor(currentTab == 2 ? R.color.main_bottom_select : R.color.main_jiekuan_unselect));
        mainIvMe.setBackgroundDrawable(getResources().getDrawable(currentTab == 4 ? R.drawable.main_me_select : R.drawable.main_me_hui));
        mainTvMe.setTextColor(getResources().getColor(currentTab == 4 ? R.color.main_bottom_select : R.color.main_jiekuan_unselect));
        // Each fragment is created on first use, then FragmentUtils.mainFragmentChange puts that
        // instance in the container.
        switch (currentTab) {
            case 1:
                if (borrowFragment == null) {
                    borrowFragment = new BorrowFragment2();
                }
                FragmentUtils.mainFragmentChange(fragmentManager, borrowFragment);
                break;
            case 2:
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                }
                FragmentUtils.mainFragmentChange(fragmentManager, recommendFragment);
                break;
            case 3:
                if (activitiesFragment == null) {
                    activitiesFragment = new ActivitiesFragment();
                }
                FragmentUtils.mainFragmentChange(fragmentManager, activitiesFragment);
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment2();
                }
                FragmentUtils.mainFragmentChange(fragmentManager, myFragment);
                break;
            default:
                if (borrowFragment == null) {
                    borrowFragment = new BorrowFragment2();
                }
                FragmentUtils.mainFragmentChange(fragmentManager, borrowFragment);
                break;
        }
    }

    /**
     * Every launch uses request 20001, so onActivityResult restores the targetPage tab on return;
     * changeTab travels as the "from" extra.
     */
    private void openActivity(Class<?> next, String changeTab) {
        Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), next);
        intent.putExtra("from", changeTab);
        startActivityForResult(intent, 20001);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab == 2 && recommendFragment != null && recommendFragment.webView != null && recommendFragment.webView.canGoBack()) {
                recommendFragment.webView.goBack();
            } else {
                if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                    Toast.makeText(XianJinDaiApp.getInstance().getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackTime = System.currentTimeMillis();
                } else {
                    // Records the kill for analytics, finishes every tracked activity and sends
                    // the user to the home screen.
                    MobclickAgent.onKillProcess(this);
                    finish();
                    XianJinDaiApp.getInstance().finishAllActivities();
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
            }
            // Returning true consumes back, so the default finish is skipped; other keys return
            // false without reaching super.onKeyDown.
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so analytics sees each visible session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recommendFragment != null) {
            if (recommendFragment.webView != null) {
                ViewParent parent = recommendFragment.webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(recommendFragment.webView);
                }

                recommendFragment.webView.stopLoading();
                recommendFragment.webView.getSettings().setJavaScriptEnabled(false);
                recommendFragment.webView.clearHistory();
                recommendFragment.webView.clearView();
                recommendFragment.webView.removeAllViews();
                recommendFragment.webView.destroy();
                recommendFragment.webView = null;
            }
        }
        SharedPreferencesPaser.destroy();
    }
}
