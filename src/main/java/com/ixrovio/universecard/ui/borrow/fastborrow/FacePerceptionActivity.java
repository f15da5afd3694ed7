/*
 * Runs a face liveness check and hands its outcome back to the activity that started this page.
 * Tapping next shows a loading dialog and fetches a license on a worker thread. handler then
 * either opens LivenessActivity with request code 100 or shows a toast. onActivityResult stores
 * the returned image and delta, parses a JSON result, plays a success or failure sound, and on
 * success returns result, image and delta with RESULT_OK and finishes. The back image and the back
 * key return the same three extras; until a check has returned, these are false and null.
 * loadingDialog is shared by onClick and handler, and mediaPlayer by playSound and onDestroy.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别页面
 */

public class FacePerceptionActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.rlsb_iv_back)
    ImageView rlsbIvBack;
    @BindView(R.id.rlsb_bt_next)
    Button rlsbBtNext;
    @BindView(R.id.rlsb_baselayout)
    LinearLayout rlsbBaselayout;


    //旷世活体检测声音播放
    private MediaPlayer mediaPlayer = null;
    /**
     * Written in onClick and cleared in handler. Both run on the main thread, so the field needs
     * no locking.
     */
    private Dialog loadingDialog;

    /**
     * Assigned on the UI thread before the worker thread starts, and Thread.start makes the value
     * visible to that thread.
     */
    private String uuid;
    //活体检测返回时，显示的活体结果页面的结果，true or false
    private boolean verifyResult;
    //活体检测的图片
    private byte[] image;
    //活体检测返回的delta
    private String delta;

    /**
     * Paired with the call in onResume, so the analytics session covers only the time this page is
     * in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FacePerceptionActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(FacePerceptionActivity.this);
    }

    /**
     * Handles the two ids the binding routes here. Any other id falls through the switch with no
     * effect.
     */
    @OnClick({R.id.rlsb_iv_back, R.id.rlsb_bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlsb_iv_back:
                // Returns RESULT_OK even when verifyResult is false, so the caller must read the
                // "result" extra rather than rely on the result code.
                Intent intent = new Intent();
                intent.putExtra("result", verifyResult);
                intent.putExtra("image", image);
                intent.putExtra("delta", delta);
                setResult(RESULT_OK, intent);
                FacePerceptionActivity.this.finish();
                break;
            case R.id.rlsb_bt_next:
                // The event is logged on every tap, before the dialog check and the license
                // request.
                MobclickAgent.onEvent(this,"TNFaceLiveRecognize");
                // Created on each tap that finds none. The handler dismisses it and nulls the
                // reference, so the next tap shows a new one.
                if (loadingDialog == null){
                    loadingDialog = CommonUtils.showLoadDialog(this);
                }
                startLivenessCheck();
                break;
        }
    }


    private void startLivenessCheck() {
        uuid = ConUtil.getUUIDString(this);
        // 联网授权过程放在子线程中进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取授权文件LICence
                Manager manager = new Manager(FacePerceptionActivity.this);
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(FacePerceptionActivity.this);
                manager.registerLicenseManager(livenessLicenseManager);
                manager.takeLicenseFromNetwork(uuid);

                // checkCachedLicense returning a positive number counts as licensed. The outcome
                // is passed to the main thread as message 1 or 2, because the dialog, the toast
                // and startActivityForResult must run there.
                boolean status = livenessLicenseManager.checkCachedLicense() > 0;
                if (status) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }
    /**
     * Created in a field initializer while the activity is built on the main thread, so the
     * no-argument Handler delivers its messages there. Message 1 means licensed, 2 means not
     * licensed, and any other code is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    // Request code 100 must match the check in onActivityResult, or the result is
                    // ignored.
                    Intent i = new Intent(FacePerceptionActivity.this, LivenessActivity.class);
                    startActivityForResult(i, 100);
                    break;
                case 2:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    Toast.makeText(FacePerceptionActivity.this, "联网授权失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 当活体检测结束时调用此方法，并返回验证的结果
     * @param requestCode 传递过去的requestCode
     * @param resultCode  LivenessActivity中setResult时设置的resultCode值
     * @param data        存放结果的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, is ignored and the stored image, delta
        // and verifyResult keep their earlier values.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //活体检测的图片
            image = data.getByteArrayExtra("image");
            delta = data.getStringExtra("delta");

            // The "result" extra is a JSON string with an integer "resultcode" and a string
            // "result".
            String result = data.getStringExtra("result");
            JSONObject resultObject = null;
            try {
                resultObject = new JSONObject(result);
                int resultCode2 = resultObject.getInt("resultcode");
                // Only a resultcode equal to R.string.verify_success plays the success sound. Each
                // other branch, including the last else, plays the failure sound.
                if (resultCode2 == R.string.verify_success) {
                    playSound(R.raw.meglive_success);
                } else if (resultCode2 == R.string.liveness_detection_failed_not_video) {
                    playSound(R.raw.meglive_failed);
                } else if (resultCode2 == R.string.liveness_detection_failed_timeout) {
                    playSound(R.raw.meglive_failed);
                } else if (resultCode2 == R.string.liveness_detection_failed) {
                    playSound(R.raw.meglive_failed);
                } else {
                    playSound(R.raw.meglive_failed);
                }
                // The outcome comes from the "result" text compared with the verify_success
                // string, not from resultcode, so the sound and the outcome are decided
                // separately.
                verifyResult = resultObject.getString("result").equals(getResources().getString(R.string.verify_success));
                // On success the page finishes at once, while the success sound may still be
                // playing; onDestroy handles that case.
                if (verifyResult) {
                    Intent intent = new Intent();
                    intent.putExtra("result", verifyResult);
                    intent.putExtra("image", image);
                    intent.putExtra("delta", delta);
                    setResult(RESULT_OK, intent);
                    FacePerceptionActivity.this.finish();
                } else {
                    // On failure the page stays open so the user can tap next again. The image and
                    // delta from the failed attempt are kept and returned if the user goes back.
                    CommonUtils.showMyToast(FacePerceptionActivity.this,"活体检测失败，请按照要求重新检测",2000L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reuses one MediaPlayer for every sound. reset returns it to the idle state so a new data
     * source can be set even after it has played before.
     */
    private void playSound(int id) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            AssetFileDescriptor localAssetFileDescriptor = getResources().openRawResourceFd(id);
            mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(),
                    localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            localAssetFileDescriptor.close();
            // prepare runs synchronously. Any failure from opening, preparing or starting is
            // printed and the sound is skipped, without affecting the verification flow.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases the player. A sound still playing, such as the success sound as the page finishes,
     * releases it when it ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key returns the extras and finishes, so the matching
        // key-up does not finish a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                Intent intent = new Intent();
                intent.putExtra("result", verifyResult);
                intent.putExtra("image", image);
                intent.putExtra("delta", delta);
                setResult(RESULT_OK, intent);
                FacePerceptionActivity.this.finish();
                return false;
            }
        }
        return false;
    }
    @Override
    public int getLayoutResId() {
        // Layout that must contain the three ids that FacePerceptionActivity_ViewBinding looks up.
        return R.layout.activity_rlsb;
    }

    @Override
    public void initViews() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
