package com.ixrovio.universecard.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.MyToast;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

public class CommonUtils {

    /**
     * 是否为小米系统（小米推送只在其上使用）
     */
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 渠道名，取自清单的 meta-data UMENG_CHANNEL
     */
    public static String getChannelName(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean fileIsExists(File file) {
        return file.exists();
    }

    /**
     * 删除存储目录下的安装包
     */
    public static void deleteApk(Context context, String name) {
        new File(FileUtils.getInstance(context).getStorageDirectory(), name).delete();
    }

    /**
     * 打开存储目录下的安装包进行安装
     */
    public static void installApk(Context context, String name) {
        File apk = new File(FileUtils.getInstance(context).getStorageDirectory(), name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 打开本应用的设置界面；返回时 MainActivity 以请求码 10034 重新检查更新
     */
    public static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 10034);
    }

    /**
     * 缺少权限的提示，可前往设置界面开启
     */
    public static void showMissingPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"，打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(activity);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 显示提示文字 ms 毫秒
     */
    public static void showMyToast(final Context context, String text, long ms) {
        final MyToast toast = new MyToast(context);
        toast.setText(text);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // a finished activity has already taken its windows away
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    toast.dismiss();
                }
            }
        }, ms);
    }

    /**
     * 显示加载框并返回，由调用者关闭
     */
    public static Dialog showLoadDialog(Context context) {
        return showLoadDialog(context, false);
    }

    /**
     * 网页加载用的加载框，可按返回键取消
     */
    public static Dialog showLoadDialog2(Context context) {
        return showLoadDialog(context, true);
    }

    private static Dialog showLoadDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘（输入满位时）
     */
    public static void yincangKeybord(EditText editText, Context context) {
        closeKeybord(editText, context);
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isPhoneCorrect(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码只能为数字和字母，6到16位
     */
    public static boolean isPwdCorrect(String password) {
        return password.matches("[0-9A-Za-z]{6,16}");
    }

    /**
     * 银行卡号，16到19位数字
     */
    public static boolean isYhkCorrect(String card) {
        return card.matches("\\d{16,19}");
    }

    /**
     * 短信验证码，4到8位数字
     */
    public static boolean isCodeCorrect(String code) {
        return code.matches("\\d{4,8}");
    }

    /**
     * 中文，2到10个字
     */
    public static boolean isNameCorrect(String name) {
        return name.matches("[\\u4e00-\\u9fa5]{2,10}");
    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 本机的 IPv4 地址，没有时返回 null
     */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以逗号连接
     */
    public static String arrayToStr(ArrayList<String> list) {
        return TextUtils.join(",", list);
    }
}
