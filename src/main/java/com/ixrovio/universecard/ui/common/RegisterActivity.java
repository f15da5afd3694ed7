/*
 * Runs a screen that either registers a new account or sets a new password for an existing one,
 * chosen by the "toWhere" extra read in initData. Each text watcher copies its trimmed field into
 * a string member and calls updateSubmitButton, which enables the submit button only while all
 * four inputs are non-empty and agreedProtocol is true. The get-code click needs a valid phone and
 * a 5-character image code before it sends an SMS-code request. Submit needs a valid phone, a
 * 6-character code and a valid password, then registers or resets and stores LoginInfo on success.
 * All network paths share loadDialog: responses, errors and onPause dismiss it and set it to null,
 * so the next request can create a fresh one.
 */
package com.ixrovio.universecard.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageInfo;
import com.ixrovio.universecard.entity.common.MessageInfoWithPass;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.Md5Utils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.CountdownButton;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 
 * @描述: 注册&设置密码功能类
 */
public class RegisterActivity extends RxAppCompatBaseActivity {
	// 顶部返回
	@BindView(R.id.register_iv_back)
	ImageView registerIvBack;
	@BindView(R.id.register_baselayout)
	LinearLayout registerBaselayout;
	// 顶部标题
	@BindView(R.id.register_tv_toptitle)
	TextView registerTvToptitle;
	// 输入手机号
	@BindView(R.id.register_et_phone)
	EditText registerEtPhone;
	// 输入验证码
	@BindView(R.id.register_et_code)
	EditText registerEtCode;
	// 设置密码
	@BindView(R.id.register_et_password)
	EditText registerEtPassword;
	// 获取验证码
	@BindView(R.id.register_getCode)
	CountdownButton registerGetCode;
	// 图验
	@BindView(R.id.register_et_tuwen_code)
	EditText registerEtTuwenCode;
	/**
	 * Shows the bitmap decoded in loadCaptcha, and reloads it when clicked.
	 */
	@BindView(R.id.register_gettuwencode)
	ImageView registerGettuwencode;
	// 注册协议
	@BindView(R.id.register_layout_xieyi)
	LinearLayout registerLayoutXieyi;
	/**
	 * Background drawable is switched between two images each time agreedProtocol toggles.
	 */
	@BindView(R.id.register_iv_xieyi)
	ImageView registerIvXieyi;
	/**
	 * Its trimmed text is passed as the page title when the protocol page is opened.
	 */
	@BindView(R.id.register_tv_xieyi)
	TextView registerTvXieyi;
	// 中间注册按钮
	@BindView(R.id.register_bt_zhece)
	Button registerBtZhece;

	/**
	 * Shared by every request on this screen, where null means no dialog is showing. Each click
	 * path creates it only when null, so a second tap during a request reuses the open dialog.
	 */
	private Dialog loadDialog;
	/**
	 * Text fields start as "" rather than null, so the length checks in updateSubmitButton and
	 * onClick can run before the user types.
	 */
	private String phoneNumber = "";
	private String verifyCode = "";
	private String password = "";
	/**
	 * Starts true. On the reset screen the protocol row is hidden and cannot be tapped, so this
	 * flag stays true and never blocks the button there.
	 */
	private boolean agreedProtocol = true;
	/**
	 * "toZhuce" selects registration and any other value selects reset. Because equals is called
	 * on the literal, a missing extra (null) also selects reset. "xgmm" changes where
	 * verifyAndLogin goes after success, and the value is forwarded as "from" to MainActivity.
	 */
	private String fromPage = "";
	/**
	 * Sent as appCode when registering.
	 */
	private String channelName = "";
	private String imageCode = "";
	/**
	 * Obtained once in initData and sent with every image-code and SMS-code request.
	 */
	private String deviceToken = "";

	@Override
	public int getLayoutResId() {
		return R.layout.activity_register;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Registers with the app's activity list, so removeLastActivity and finishOtherActivities
		// can act on this screen later.
		XianJinDaiApp.getInstance().addActivity(this);
		fromPage = getIntent().getStringExtra("toWhere");
		channelName = CommonUtils.getChannelName(this);

		bindTextWatchers();
		
		// Picks the title, button text and protocol row for the mode. Every later branch on
		// fromPage repeats the same "toZhuce" test.
		if("toZhuce".equals(fromPage)) {
			showRegisterLayout();
		} else {
			showResetLayout();
		}

		// Fetched before loadCaptcha, because both the image request and the later SMS requests
		// send this value.
		deviceToken = FMAgent.onEvent(this);
		// Shown before the request, and dismissed by whichever callback of loadCaptcha runs.
		loadDialog = CommonUtils.showLoadDialog(this);
		loadCaptcha(deviceToken);
	}

	/**
	 * 加载图形验证码
	 */
	private void loadCaptcha(String deviceToken) {

		// Uses a plain Retrofit Callback instead of the Rx chains below. On Android, Retrofit
		// delivers these callbacks on the main thread, so views are updated directly.
		Call<ResponseBody> call = RetrofitHelper.registerService()
				.createImgCode(deviceToken);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call,
					Response<ResponseBody> response) {
				try {
					// Dismissed first, so the dialog closes whether or not the body decodes.
					if (loadDialog != null) {
						loadDialog.dismiss();
						loadDialog = null;
					}

					if (response != null && response.body() != null) {
						// bytes() reads the whole body and can throw IOException, which is handled
						// by the catch below.
						byte[] bytes = response.body().bytes();

						Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
								bytes.length);
						// The bitmap is scaled to two dimension resources before display.
						int width = getResources().getDimensionPixelSize(
								R.dimen.biaozhuanxiangsu60);
						int height = getResources().getDimensionPixelSize(
								R.dimen.biaozhuanxiangsu25);
						Bitmap afterBitmap = CommonUtils.zoomImg(bitmap,
								width, height);
						registerGettuwencode
								.setImageBitmap(afterBitmap);
					} else {
						CommonUtils.showMyToast(RegisterActivity.this,
								"连接服务器异常", 2000L);
					}
				} catch (IOException e) {
					e.printStackTrace();
					CommonUtils.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Network failure gets the same dismiss-and-toast handling as a missing body.
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}

				CommonUtils
						.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
			}
		});
	}

	private void bindTextWatchers() {

		// onChangeOld relabels the button and re-enables it so another code can be requested;
		// onChangeNew does nothing.
		registerGetCode.setOnChangeListener(new CountdownButton.OnChangeListener() {
			@Override
			public void onChangeNew() {

			}

			@Override
			public void onChangeOld() {
				registerGetCode.setText("重发验证码", TextView.BufferType.NORMAL);
				registerGetCode.setEnabled(true);
			}
		});

		registerEtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so leading or trailing spaces never count toward the length checks.
				phoneNumber = s.toString().trim();
				// Only closes the keyboard at 11 characters; the number's format is checked later
				// with isPhoneCorrect on click.
				if (phoneNumber.length() == 11) {
					CommonUtils.closeKeybord(registerEtPhone, RegisterActivity.this);
				}
				updateSubmitButton(phoneNumber, imageCode, verifyCode,
						password, agreedProtocol);
			}
		});

		registerEtTuwenCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				imageCode = s.toString().trim();
				// 5 is the same length the get-code click requires.
				if (imageCode.length() == 5) {
					CommonUtils.closeKeybord(registerEtTuwenCode, RegisterActivity.this);
				}
				updateSubmitButton(phoneNumber, imageCode, verifyCode,
						password, agreedProtocol);
			}
		});

		registerEtCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				verifyCode = s.toString().trim();
				// At 6 characters, the same length submit requires, focus moves on to the password
				// field.
				if (verifyCode.length() == 6) {
					registerEtPassword.requestFocus();
				}
				updateSubmitButton(phoneNumber, imageCode, verifyCode,
						password, agreedProtocol);
			}
		});

		registerEtPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				password = s.toString().trim();
				// At 16 characters the keyboard is hidden through yincangKeybord, unlike the other
				// fields, which use closeKeybord.
				if (password.length() == 16) {
					CommonUtils.yincangKeybord(registerEtPassword, RegisterActivity.this);
				}
				updateSubmitButton(phoneNumber, imageCode, verifyCode,
						password, agreedProtocol);
			}
		});

	}

	@Override
	public void initViews() {
	}

	/**
	 * register_layout_select_xieyi is the tappable row that toggles agreement; the icon
	 * registerIvXieyi only shows the state.
	 */
	@OnClick({R.id.register_iv_back, R.id.register_getCode,
			R.id.register_layout_select_xieyi, R.id.register_tv_xieyi,
			R.id.register_bt_zhece, R.id.register_gettuwencode})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_iv_back:
			// Removed from the app's list before finishing, keeping that list in step with the
			// real back stack.
			XianJinDaiApp.getInstance().removeLastActivity();
			finish();
			break;
		case R.id.register_gettuwencode:
			// Tapping the image reloads it with the same deviceToken; an already open dialog is
			// reused.
			if (loadDialog == null) {
				loadDialog = CommonUtils.showLoadDialog(this);
			}
			loadCaptcha(deviceToken);
			break;
		case R.id.register_getCode:
			MobclickAgent.onEvent(RegisterActivity.this,
					"RegisterGetValidCode");
			boolean phoneCorrect = CommonUtils.isPhoneCorrect(phoneNumber);

			// The button is disabled before sending, to stop duplicate requests. The callbacks
			// re-enable it on failure, and the countdown's onChangeOld re-enables it after
			// success.
			if (phoneCorrect && imageCode.length() == 5) {
				registerGetCode.setEnabled(false);

				// Registration calls loginService().sendRegisterCode and reset calls
				// registerService().sendFindPasswordCode; both send "3" as checktype.
				if("toZhuce".equals(fromPage)) {
					if (loadDialog == null) {
						loadDialog = CommonUtils.showLoadDialog(this);
					}

					requestSmsCode(phoneNumber, deviceToken, "3",
							imageCode);
					
				} else {
					if (loadDialog == null) {
						loadDialog = CommonUtils.showLoadDialog(this);
					}

					requestSmsCodeNoData(phoneNumber, deviceToken, "3",
							imageCode);
				}
				
			} else if (!CommonUtils.isPhoneCorrect(phoneNumber)) {
				CommonUtils.showMyToast(this, "请输入正确的手机号", 2000L);
			} else if (imageCode.length() != 5) {
				CommonUtils.showMyToast(this, "图形验证码格式错误", 2000L);
			}
			break;
		case R.id.register_layout_select_xieyi:
			// Flips agreement, swaps the icon, then re-evaluates the submit button.
			agreedProtocol = !agreedProtocol;
			if (agreedProtocol) {
				registerIvXieyi
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.register_xieyi));
			} else {
				registerIvXieyi
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.register_xieyi_hui));
			}
			updateSubmitButton(phoneNumber, imageCode, verifyCode,
					password, agreedProtocol);
			break;
		case R.id.register_tv_xieyi:
			MobclickAgent.onEvent(this, "RegisterLookProtocal");
			// Opens the protocol page through openPageWithSwitch, passing the link text as the
			// title.
			openPageWithSwitch(ProtocolActivity.class,
					registerTvXieyi.getText().toString().trim());
			break;
		case R.id.register_bt_zhece:
			MobclickAgent.onEvent(this, "RegisterClick");
			boolean phoneNumberCorrect = CommonUtils
					.isPhoneCorrect(phoneNumber);
			boolean passwordCorrect = CommonUtils.isPwdCorrect(password);

			// The image code and agreement are not rechecked here; they count only through the
			// button's enabled state set by updateSubmitButton.
			if (phoneNumberCorrect && (verifyCode.length() == 6)
					&& passwordCorrect) {
				if("toZhuce".equals(fromPage)) {
					if (loadDialog == null) {
						loadDialog = CommonUtils.showLoadDialog(this);
					}
					// The password is hashed with Md5Utils before sending, so the request only
					// carries the hash.
					registerAccount(phoneNumber, verifyCode,
							Md5Utils.encryptedByMd5(password),
							channelName);
				}  else {
					if (loadDialog == null) {
						loadDialog = CommonUtils.showLoadDialog(this);
					}
					verifyAndLogin(phoneNumber, verifyCode,
							Md5Utils.encryptedByMd5(password));
				}
				
			} else if (!phoneNumberCorrect) {
				CommonUtils.showMyToast(this, "手机号格式错误", 2000L);
			} else if (verifyCode.length() != 6) {
				CommonUtils.showMyToast(this, "验证码格式错误", 2000L);
			} else if (!passwordCorrect) {
				CommonUtils.showMyToast(this, "密码只能为数字和字母组合", 2000L);
			}
			break;
		}
	}

	/**
	 * 显示注册样式
	 * */
	private void showRegisterLayout() {
		registerTvToptitle.setText(getResources().getText(
				R.string.register_toptitle));
		registerBtZhece.setText(getResources().getText(
				R.string.register_toptitle));
		registerLayoutXieyi.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) registerBtZhece
				.getLayoutParams();
		// Changes the button's existing layout params object in place, giving a smaller top margin
		// when the protocol row is visible.
		layoutParams.topMargin = (int) getResources().getDimension(
				R.dimen.biaozhuanxiangsu10);
	}

	/**
	 * 显示设置密码样式
	 * */
	private void showResetLayout() {
		registerTvToptitle.setText(getResources().getText(
				R.string.register_toptitle_szmm));
		registerBtZhece.setText(getResources().getText(
				R.string.register_toptitle_szmm));
		// Hiding the protocol row also removes the only way to toggle agreedProtocol in reset
		// mode.
		registerLayoutXieyi.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) registerBtZhece
				.getLayoutParams();
		layoutParams.topMargin = (int) getResources().getDimension(
				R.dimen.biaozhuanxiangsu20);
	}

	/**
	 * 更新按钮
	 * */
	private void updateSubmitButton(String phone, String tuwencode, String code,
			String password, boolean agreedProtocol) {
		// Checks only for non-empty fields, not formats. Example: phone "1", image code "a", code
		// "2", password "b" with agreement enables the button, and onClick then rejects the phone.
		if (phone.length() >= 1 && tuwencode.length() >= 1 && code.length() >= 1
				&& password.length() >= 1 && agreedProtocol == true) {
			registerBtZhece.setEnabled(true);
			registerBtZhece
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.selector_login_button_kedian));
		} else {
			registerBtZhece.setEnabled(false);
			registerBtZhece
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.login_button_bukedian));
		}
	}

	/**
	 * Starts the target with extras "toWhere" = title and "switch" = 4.
	 */
	private void openPageWithSwitch(Class c, String title) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		intent.putExtra("toWhere", title);
		intent.putExtra("switch", 4);
		startActivity(intent);
	}

	/**
	 * Starts the target with "toWhere" = title and forwards this screen's fromPage as "from".
	 */
	private void openPageFrom(Class c, String title) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		intent.putExtra("toWhere", title);
		intent.putExtra("from", fromPage);
		startActivity(intent);
	}

	/**
	 * 显示运营商提示
	 * */
	private void showOperatorDialog(String title, String content, String okBtn) {
		// Builds a one-button dialog with no title bar. It is created per call and not kept in a
		// field.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_onebutton);
		// An empty BitmapDrawable replaces the window's default background.
		dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView dialogContent = (TextView) dialog
				.findViewById(R.id.tv_content);
		// 确定按钮
		Button confirmBtn = (Button) dialog.findViewById(R.id.bt_buttone);

		dialogTitle.setText(title);
		dialogContent.setText(content);
		confirmBtn.setText(okBtn);
		// 点击后跳转运营商认证
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm closes every other tracked activity, opens operator verification with
				// "from" = 6, then finishes this screen.
				dialog.dismiss();
				XianJinDaiApp.getInstance().finishOtherActivities(
						RegisterActivity.this);
				Intent intent = new Intent(XianJinDaiApp.getInstance()
						.getApplicationContext(),
						OperatorsVerifyActivity.class);
				intent.putExtra("from", 6);
				startActivity(intent);
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * 获取验证码
	 */
	public void requestSmsCode(String mobile, String token, String checktype,
			String checkcode) {
		// Registration-mode SMS request.
		Observable<MessageInfo> observable = RetrofitHelper.loginService().sendRegisterCode(mobile, token, checktype, checkcode);
		// Runs on the io scheduler and delivers on the main thread, so the handlers can touch
		// views. The subscription is tied to the activity through bindToLifecycle.
		observable.compose(this.<MessageInfo>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageInfo>() {
			@Override
			public void call(MessageInfo messageInfo) {
				handleResult(messageInfo);
			}

			public void handleResult(MessageInfo messageInfo) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}

				// On "success" the countdown starts and the button stays disabled until it ends.
				// Otherwise the button is re-enabled at once. The server message is shown in both
				// cases.
				if ("success".equals(messageInfo.getStatus())) {
					registerGetCode.start();
				} else {
					registerGetCode.setEnabled(true);
				}
				CommonUtils.showMyToast(RegisterActivity.this, messageInfo.getMsg(), 2000L);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleError(throwable);
			}

			public void handleError(Throwable error) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}
				// A transport error re-enables the button, because no countdown was started.
				registerGetCode.setEnabled(true);
				CommonUtils.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
			}
		});
	}
	
	/**
	 * 获取验证码
	 */
	public void requestSmsCodeNoData(String mobile, String token, String checktype,
                                     final String checkcode) {
		// Same flow as requestSmsCode, but for reset mode, using the reset endpoint and the
		// MessageNoDataInfo type.
		Observable<MessageNoDataInfo> observable = RetrofitHelper.registerService().sendFindPasswordCode(mobile, token, checktype, checkcode);
		observable.compose(this.<MessageNoDataInfo>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageNoDataInfo>() {
			@Override
			public void call(MessageNoDataInfo messageNoDataInfo) {
				handleResult(messageNoDataInfo);
			}

			public void handleResult(MessageNoDataInfo messageNoDataInfo) {

				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}

				if ("success".equals(messageNoDataInfo.getStatus())) {
					registerGetCode.start();
				} else {
					registerGetCode.setEnabled(true);
				}
				CommonUtils.showMyToast(RegisterActivity.this, messageNoDataInfo.getMsg(), 2000L);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleError(throwable);
			}

			public void handleError(Throwable error) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}
				registerGetCode.setEnabled(true);
				CommonUtils.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
			}
		});
	}

	/**
	 * 注册账号
	 */
	public void registerAccount(String mobile, String smscode, String password, String appCode) {
		// Sends 3 as a fixed argument and the channel name as appCode, alongside the hashed
		// password.
		Observable<MessageInfoWithPass> observable = RetrofitHelper.registerService().register(mobile, smscode, password, 3, appCode);
		observable.compose(this.<MessageInfoWithPass>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageInfoWithPass>() {
			@Override
			public void call(MessageInfoWithPass messageInfoWithPass) {
				handleResult(messageInfoWithPass);
			}

			public void handleResult(MessageInfoWithPass messageInfo) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}
				if ("success".equals(messageInfo.getStatus())) {
					// On success the handler reads getData() without a null check.
					String userid = messageInfo.getData().getUser_id();
					String mobile = messageInfo.getData().getMobile();
					LoginInfo loginInfo = new LoginInfo();
					loginInfo.setUserId(userid);
					loginInfo.setPhone(mobile);
					// The stored token is the MD5 of the returned mobile number, not a value from
					// the server.
					loginInfo.setToken(Md5Utils.encryptedByMd5(mobile));
					SharedPreferencesPaser.getInstance(RegisterActivity.this).setLoginMessage(loginInfo);
					MobclickAgent.onProfileSignIn(userid);
					// Closes all other tracked activities, then opens MainActivity with fromPage
					// before finishing, so MainActivity is left on top.
					XianJinDaiApp.getInstance().finishOtherActivities(RegisterActivity.this);
					openPageFrom(MainActivity.class, fromPage);
					finish();
				} else {
					// On failure the screen stays open; loadDialog is already null, so the next
					// submit creates a new one.
					CommonUtils.showMyToast(RegisterActivity.this, messageInfo.getMsg(), 2000L);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleError(throwable);
			}

			public void handleError(Throwable error) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}
				CommonUtils.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
			}
		});
	}

	/**
	 * 验证并设置密码后登录
	 */
	public void verifyAndLogin(String mobile, String smscode, String password) {
		Observable<MessageInfoWithPass> observable = RetrofitHelper.registerService().findPassword(mobile, smscode, password);
		observable.compose(this.<MessageInfoWithPass>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageInfoWithPass>() {
			@Override
			public void call(MessageInfoWithPass messageInfoWithPass) {
				handleResult(messageInfoWithPass);
			}

			public void handleResult(MessageInfoWithPass messageInfo) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}

				if ("success".equals(messageInfo.getStatus())) {
					String userid = messageInfo.getData().getUser_id();
					String mobile = messageInfo.getData().getMobile();
					LoginInfo loginInfo = new LoginInfo();
					loginInfo.setUserId(userid);
					loginInfo.setPhone(mobile);
					loginInfo.setToken(Md5Utils.encryptedByMd5(mobile));
					SharedPreferencesPaser.getInstance(RegisterActivity.this).setLoginMessage(loginInfo);
					MobclickAgent.onProfileSignIn(userid);

					// Only a passed value of "2" diverts to the operator dialog. A null or any
					// other value follows the same navigation as the else branch below. Example:
					// "1" with fromPage "xgmm" simply finishes.
					if (messageInfo.getData().getPassed() != null) {
						if ("2".equals(messageInfo.getData().getPassed())) {
							showOperatorDialog("提示", "运营商认证过期，请重新认证", "确定");
						} else {
							// "xgmm" returns to the previous screen instead of restarting at
							// MainActivity.
							if ("xgmm".equals(fromPage)) {
								XianJinDaiApp.getInstance().removeLastActivity();
								finish();
							} else {
								XianJinDaiApp.getInstance().finishOtherActivities(RegisterActivity.this);
								openPageFrom(MainActivity.class, fromPage);
								finish();
							}
						}
					} else {
						if ("xgmm".equals(fromPage)) {
							XianJinDaiApp.getInstance().removeLastActivity();
							finish();
						} else {
							XianJinDaiApp.getInstance().finishOtherActivities(RegisterActivity.this);
							openPageFrom(MainActivity.class, fromPage);
							finish();
						}
					}

				} else {
					CommonUtils.showMyToast(RegisterActivity.this, messageInfo.getMsg(), 2000L);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleError(throwable);
			}

			public void handleError(Throwable error) {
				if (loadDialog != null) {
					loadDialog.dismiss();
					loadDialog = null;
				}
				CommonUtils.showMyToast(RegisterActivity.this, "连接服务器异常", 2000L);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在onPause()方法中销毁或者释放资源
		if (loadDialog != null) {
			loadDialog.dismiss();
			loadDialog = null;
		}
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 这个不是监听TextView的击键。只是监听手机的最下面的返回箭头
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on down removes this screen from the app list and finishes. The method
		// returns false for every key without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			XianJinDaiApp.getInstance().removeLastActivity();
			finish();
		}
		return false;
	}
}
