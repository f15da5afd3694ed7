/*
 * Collects a marital status and three contacts (relation, name, phone), prefills them from the
 * server, checks their format and submits them. On success it either closes or opens bank card
 * verification, depending on the "from" extra. The parallel arrays relations, names and phones
 * mirror the on-screen fields. Text watchers and setRelation keep them in sync, and
 * updateNextButton recomputes the Next button after each change. initData must build the view
 * arrays before it attaches watchers or loads data, because both write through those arrays.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.borrow.fastborrow.LxrInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.RelationView;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 联系人信息：婚姻状况和三位联系人（关系、姓名、手机号，可从通讯录选择）。
 * Contact 1 is a parent or spouse, contact 2 a parent, spouse or sibling, contact 3 another
 * relative, friend or colleague (RelationView types 1, 2, 3). 配偶 can be chosen only when married.
 */
public class ContactsInfoActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.lianxiren_iv_jiantou1)
    ImageView lianxirenIvJiantou1;
    @BindView(R.id.lianxiren_tv_xuanze_guanxi1)
    TextView lianxirenTvXuanzeGuanxi1;
    @BindView(R.id.lianxiren_layout_guanxi1)
    RelativeLayout lianxirenLayoutGuanxi1;
    @BindView(R.id.lianxiren_iv_xuanze1)
    ImageView lianxirenIvXuanze1;
    @BindView(R.id.lianxiren_tv_name1)
    TextView lianxirenTvName1;
    @BindView(R.id.lianxiren_et_name1)
    EditText lianxirenEtName1;
    @BindView(R.id.lianxiren_layout_name1)
    RelativeLayout lianxirenLayoutName1;
    @BindView(R.id.lianxiren_tv_shouji1)
    TextView lianxirenTvShouji1;
    @BindView(R.id.lianxiren_et_phone1)
    EditText lianxirenEtPhone1;
    @BindView(R.id.lianxiren_layout_phone1)
    RelativeLayout lianxirenLayoutPhone1;
    @BindView(R.id.lianxiren_iv_jiantou2)
    ImageView lianxirenIvJiantou2;
    @BindView(R.id.lianxiren_tv_xuanze_guanxi2)
    TextView lianxirenTvXuanzeGuanxi2;
    @BindView(R.id.lianxiren_layout_guanxi2)
    RelativeLayout lianxirenLayoutGuanxi2;
    @BindView(R.id.lianxiren_iv_xuanze2)
    ImageView lianxirenIvXuanze2;
    @BindView(R.id.lianxiren_tv_name2)
    TextView lianxirenTvName2;
    @BindView(R.id.lianxiren_et_name2)
    EditText lianxirenEtName2;
    @BindView(R.id.lianxiren_layout_name2)
    RelativeLayout lianxirenLayoutName2;
    @BindView(R.id.lianxiren_tv_shouji2)
    TextView lianxirenTvShouji2;
    @BindView(R.id.lianxiren_et_phone2)
    EditText lianxirenEtPhone2;
    @BindView(R.id.lianxiren_layout_phone2)
    RelativeLayout lianxirenLayoutPhone2;
    @BindView(R.id.lianxiren_iv_jiantou3)
    ImageView lianxirenIvJiantou3;
    @BindView(R.id.lianxiren_tv_xuanze_guanxi3)
    TextView lianxirenTvXuanzeGuanxi3;
    @BindView(R.id.lianxiren_layout_guanxi3)
    RelativeLayout lianxirenLayoutGuanxi3;
    @BindView(R.id.lianxiren_iv_xuanze3)
    ImageView lianxirenIvXuanze3;
    @BindView(R.id.lianxiren_tv_name3)
    TextView lianxirenTvName3;
    @BindView(R.id.lianxiren_et_name3)
    EditText lianxirenEtName3;
    @BindView(R.id.lianxiren_layout_name3)
    RelativeLayout lianxirenLayoutName3;
    @BindView(R.id.lianxiren_tv_shouji3)
    TextView lianxirenTvShouji3;
    @BindView(R.id.lianxiren_et_phone3)
    EditText lianxirenEtPhone3;
    @BindView(R.id.lianxiren_layout_phone3)
    RelativeLayout lianxirenLayoutPhone3;
    @BindView(R.id.lianxiren_bt_next)
    Button lianxirenBtNext;
    @BindView(R.id.lianxiren_baselayout)
    LinearLayout lianxirenBaselayout;
    @BindView(R.id.lianxiren_layout_hyzk)
    RelativeLayout lianxirenLayoutHyzk;
    @BindView(R.id.lianxiren_tv_xuanze_hyzk)
    TextView lianxirenTvXuanzeHyzk;

    private LoginInfo loginInfo;
    /**
     * Read from the "from" extra with a default of -1. Any value other than 2, 3 or 4 gets the
     * 联系人信息 title. After a successful save only 1 closes the screen; every other value, -1
     * included, moves on to bank card verification.
     */
    private int fromType;//1-联系人信息 2-金卡认证 3-白金卡基础认证 4-分期卡基础认证
    /**
     * Set to null once dismissed, so a non-null value means a dialog is showing. The Next click
     * recreates it when it is null.
     */
    private Dialog loadDialog;
    /**
     * Replaced on every showRelationChooser call; the popup's listener dismisses whichever
     * instance is current.
     */
    private PopupWindow relationPopup;
    OptionsPickerView hyzkPicker;
    private ArrayList<String> hyzkList = new ArrayList<>();
    /**
     * Empty until picked or loaded. Only the exact string 已婚 allows 配偶 as a relation.
     */
    private String married = "";

    /**
     * Index i holds contact i+1; the view arrays are filled in initData in the same order.
     */
    private String[] relations = {"", "", ""};
    private String[] names = {"", "", ""};
    private String[] phones = {"", "", ""};
    /**
     * These stay null until initData runs, so setRelation, the watchers and hideKeyboards must not
     * run earlier.
     */
    private TextView[] relationViews;
    private EditText[] nameViews;
    private EditText[] phoneViews;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lianxiren;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Supplies the user id and token sent with both the load and the save request.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        XianJinDaiApp.getInstance().addActivity(this);
        fromType = getIntent().getIntExtra("from", -1);
        if (fromType == 2) {
            toolbarTvName.setText("金卡认证");
        } else if (fromType == 3) {
            toolbarTvName.setText("白金卡基础认证");
        } else if (fromType == 4) {
            toolbarTvName.setText("分期卡基础认证");
        } else {
            toolbarTvName.setText("联系人信息");
        }
        // Built before addTextWatchers and loadContactsInfo, which index into these arrays.
        relationViews = new TextView[]{lianxirenTvXuanzeGuanxi1, lianxirenTvXuanzeGuanxi2, lianxirenTvXuanzeGuanxi3};
        nameViews = new EditText[]{lianxirenEtName1, lianxirenEtName2, lianxirenEtName3};
        phoneViews = new EditText[]{lianxirenEtPhone1, lianxirenEtPhone2, lianxirenEtPhone3};

        hyzkList = JsonUtils.getMaritalStatu();
        hyzkPicker = new OptionsPickerView(this);
        hyzkPicker.setPicker(hyzkList);
        hyzkPicker.setCyclic(false);
        // Starts the picker on the first marital status entry.
        hyzkPicker.setSelectOptions(0);
        hyzkPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column index is used; the picker has a single list.
                married = hyzkList.get(options1);
                lianxirenTvXuanzeHyzk.setText(married);
                // 非已婚时不能保留配偶
                for (int i = 0; i < 3; i++) {
                    if (!"已婚".equals(married) && "配偶".equals(relations[i])) {
                        setRelation(i, "");
                    }
                }
                updateNextButton();
            }
        });
        // Watchers are attached before loading, so the server's setText calls also fill names and
        // phones through afterTextChanged.
        addTextWatchers();
        // All arrays are still empty here, so this starts the button disabled.
        updateNextButton();

        loadDialog = CommonUtils.showLoadDialog(this);
        loadContactsInfo();
    }

    private void addTextWatchers() {
        for (int i = 0; i < 3; i++) {
            // Captured by the listeners so each one writes only to its own slot.
            final int index = i;
            nameViews[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed, so a name of only spaces counts as empty and keeps Next disabled.
                    names[index] = s.toString().trim();
                    updateNextButton();
                }
            });
            phoneViews[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    phones[index] = s.toString().trim();
                    // The keyboard hides when the trimmed phone reaches exactly 11 characters.
                    // Going on to a 12th character does not hide it again.
                    if (phones[index].length() == 11) {
                        CommonUtils.yincangKeybord(phoneViews[index], ContactsInfoActivity.this);
                    }
                    updateNextButton();
                }
            });
        }
    }

    /**
     * Keeps the array entry and its label in step; an empty relation shows the 请选择关系 placeholder.
     * This does not refresh the Next button, so callers do that themselves.
     */
    private void setRelation(int index, String relation) {
        relations[index] = relation;
        relationViews[index].setText(relation.length() == 0 ? "请选择关系" : relation);
    }

    /**
     * Enabled only when all nine values are non-empty. Marital status is not part of this check,
     * and name and phone formats are checked only on click.
     */
    private void updateNextButton() {
        boolean filled = true;
        for (int i = 0; i < 3; i++) {
            filled = filled && relations[i].length() >= 1 && names[i].length() >= 1 && phones[i].length() >= 1;
        }
        lianxirenBtNext.setEnabled(filled);
        lianxirenBtNext.setBackgroundDrawable(getResources().getDrawable(filled ? R.drawable.selector_jcxx_button_kedian : R.drawable.login_button_bukedian));
    }

    @OnClick({R.id.toolbar_iv_back, R.id.lianxiren_layout_guanxi1, R.id.lianxiren_iv_xuanze1, R.id.lianxiren_layout_guanxi2, R.id.lianxiren_iv_xuanze2, R.id.lianxiren_layout_guanxi3, R.id.lianxiren_iv_xuanze3, R.id.lianxiren_bt_next, R.id.lianxiren_layout_hyzk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                // Removes this screen from the app's activity list before finishing; the hardware
                // back key does the same in onKeyDown.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
            case R.id.lianxiren_layout_hyzk:
                hideKeyboards();
                hyzkPicker.show();
                break;
            case R.id.lianxiren_layout_guanxi1:
                showRelationChooser(0);
                break;
            case R.id.lianxiren_layout_guanxi2:
                showRelationChooser(1);
                break;
            case R.id.lianxiren_layout_guanxi3:
                showRelationChooser(2);
                break;
            case R.id.lianxiren_iv_xuanze1:
            case R.id.lianxiren_iv_xuanze2:
            case R.id.lianxiren_iv_xuanze3:
                MobclickAgent.onEvent(this, "ContactsInfoPhoneBook");
                // request code 1..3 = contact slot
                int slot = view.getId() == R.id.lianxiren_iv_xuanze1 ? 1 : view.getId() == R.id.lianxiren_iv_xuanze2 ? 2 : 3;
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), slot);
                break;
            case R.id.lianxiren_bt_next:
                MobclickAgent.onEvent(this, "ContactsInfoNextBtn");
                hideKeyboards();
                // Contacts are checked in order, name before phone; the first failure shows a
                // toast and stops. For example, a valid contact 1 and a bad phone on contact 2
                // give 第二联系人手机号格式错误, and nothing is sent.
                String[] order = {"第一", "第二", "第三"};
                for (int i = 0; i < 3; i++) {
                    if (!CommonUtils.isNameCorrect(names[i])) {
                        CommonUtils.showMyToast(this, order[i] + "联系人姓名格式错误", 2000);
                        return;
                    }
                    if (!CommonUtils.isPhoneCorrect(phones[i])) {
                        CommonUtils.showMyToast(this, order[i] + "联系人手机号格式错误", 2000);
                        return;
                    }
                }
                // After the initial load, dismissLoadDialog has set this to null, so a new dialog
                // is shown for the save request.
                if (loadDialog == null) {
                    loadDialog = CommonUtils.showLoadDialog(this);
                }
                submitContacts();
                break;
        }
    }

    /**
     * RelationView in a popup for contact index+1 (types 1 父母/配偶, 2 also 兄弟姐妹, 3 其他).
     */
    private void showRelationChooser(final int index) {
        MobclickAgent.onEvent(this, "ContactsInfoRelation");
        hideKeyboards();
        RelationView relationView = new RelationView(this);
        // Contact index 0, 1, 2 maps to relation type 1, 2, 3.
        relationView.setType(index + 1);
        // the other close contact's relation can't be chosen twice
        if (index < 2) {
            // 1 - index pairs the slots: index 0 passes contact 2's relation, and index 1 passes
            // contact 1's. Contact 3 gets no such value.
            relationView.setGuanxi(relations[1 - index]);
        }
        relationView.setOnMyClickListener(new RelationView.OnMyClickListener() {
            @Override
            public void onQuedingClick(String guanxi) {
                // Line breaks in the chosen label are removed before the value is stored or
                // compared.
                String relation = guanxi.replace("\n", "");
                // An empty choice changes nothing and simply closes the popup.
                if (relation.length() > 0) {
                    if ("配偶".equals(relation) && !"已婚".equals(married)) {
                        CommonUtils.showMyToast(ContactsInfoActivity.this, "婚姻状况为已婚时才能选择配偶", 2000);
                        // The return leaves the popup open, so the user can choose another
                        // relation.
                        return;
                    }
                    setRelation(index, relation);
                    updateNextButton();
                }
                relationPopup.dismiss();
            }

            @Override
            public void onQuxiaoClick() {
                relationPopup.dismiss();
            }
        });
        // Created focusable, so touches outside the popup go to it rather than to the form behind.
        relationPopup = new PopupWindow(relationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        relationPopup.setTouchable(true);
        relationPopup.showAtLocation(lianxirenBaselayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A phone-book pick for slot requestCode (1..3): its display name and number, digits only,
     * without a leading 86.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data and request codes outside 1..3, so only the three
        // picker icons can fill fields.
        if (requestCode < 1 || requestCode > 3 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Asks only for the picked entry's display name and number.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            // Strips every non-digit, then drops a leading 86 only when 13 digits remain. For
            // example, "+86 139 0000 0000" becomes "8613900000000", then "13900000000". An
            // 11-digit number is left as it is.
            String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("\\D", "");
            if (phone.length() == 13 && phone.startsWith("86")) {
                phone = phone.substring(2);
            }
            // setText fires the slot's watchers, so the arrays and Next button update, and an
            // 11-digit number also hides the keyboard.
            nameViews[requestCode - 1].setText(cursor.getString(0));
            phoneViews[requestCode - 1].setText(phone);
        }
        // Reached only when the query returned a cursor; a null cursor returns earlier.
        cursor.close();
    }

    private void loadContactsInfo() {
        // The request runs on the io scheduler, delivers on the main thread, and is tied to the
        // activity lifecycle through bindToLifecycle.
        RetrofitHelper.fastBorrowService()
                .getContactsInfo(loginInfo.getUserId(), "3", loginInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LxrInfo>() {
                    @Override
                    public void call(LxrInfo lxrInfo) {
                        // The dialog is closed before the status is examined, so it goes away on
                        // both success and failure.
                        dismissLoadDialog();
                        if ("success".equals(lxrInfo.getStatus())) {
                            if (lxrInfo.getData() != null) {
                                LxrInfo.DataBean data = lxrInfo.getData();
                                // A null status is stored as empty, which leaves 配偶 unavailable
                                // until 已婚 is picked.
                                married = data.getMarried() == null ? "" : data.getMarried();
                                if (married.length() > 0) {
                                    lianxirenTvXuanzeHyzk.setText(married);
                                }
                                String[][] saved = {{data.getRelation1(), data.getR_name1(), data.getR_mobile1()},
                                        {data.getRelation2(), data.getR_name2(), data.getR_mobile2()},
                                        {data.getRelation3(), data.getR_name3(), data.getR_mobile3()}};
                                for (int i = 0; i < 3; i++) {
                                    // Each null field becomes empty. The name and phone setText
                                    // calls update the arrays through the watchers, but
                                    // setRelation does not touch the button.
                                    setRelation(i, saved[i][0] == null ? "" : saved[i][0]);
                                    nameViews[i].setText(saved[i][1] == null ? "" : saved[i][1]);
                                    phoneViews[i].setText(saved[i][2] == null ? "" : saved[i][2]);
                                }
                                // Needed because the relations filled by setRelation do not
                                // trigger a button refresh on their own.
                                updateNextButton();
                            }
                        } else {
                            // A non-success status shows the server's message, and the form stays
                            // empty.
                            CommonUtils.showMyToast(ContactsInfoActivity.this, lxrInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadDialog();
                        Log.i("throwable", throwable.toString());
                        CommonUtils.showMyToast(ContactsInfoActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    private void submitContacts() {
        // Sends the trimmed array values that passed the format checks, in slot order 1 to 3.
        RetrofitHelper.fastBorrowService()
                .saveContacts("3", loginInfo.getToken(), loginInfo.getUserId(),
                        relations[0], names[0], phones[0],
                        relations[1], names[1], phones[1],
                        relations[2], names[2], phones[2])
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageInfo) {
                        dismissLoadDialog();
                        if ("success".equals(messageInfo.getStatus())) {
                            // Only the plain contacts flow closes here. The other flows open the
                            // next step with the same "from" value and leave this screen on the
                            // back stack.
                            if (fromType == 1) {
                                XianJinDaiApp.getInstance().removeLastActivity();
                                ContactsInfoActivity.this.finish();
                            } else {
                                Intent intent = new Intent(ContactsInfoActivity.this, BankCardVerifyActivity.class);
                                intent.putExtra("from", fromType);
                                startActivity(intent);
                            }
                        } else {
                            CommonUtils.showMyToast(ContactsInfoActivity.this, messageInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadDialog();
                        Log.i("throwable", throwable.toString());
                        CommonUtils.showMyToast(ContactsInfoActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * Clearing the field prevents a second dismiss and lets the Next click create a new dialog.
     */
    private void dismissLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    /**
     * Clears focus from all six fields as well as hiding the keyboard, so no field keeps the
     * cursor behind the picker or popup.
     */
    private void hideKeyboards() {
        for (int i = 0; i < 3; i++) {
            nameViews[i].clearFocus();
            phoneViews[i].clearFocus();
            CommonUtils.closeKeybord(nameViews[i], this);
            CommonUtils.closeKeybord(phoneViews[i], this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any pending dialog when the screen leaves the foreground; a response arriving
        // later finds the field null and skips the dismiss.
        dismissLoadDialog();
        /**友盟统计*/
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**友盟统计*/
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen just as the toolbar arrow does. The method returns false
        // in every case and never passes the key to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                return false;
            }
        }
        return false;
    }
}
