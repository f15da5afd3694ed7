/*
 * Shows and edits a user's employment form: it loads saved values from the fast-borrow service,
 * lets the user fill five text fields and three option pickers, and saves the result through the
 * same service. The String fields hold the current values. Every text watcher and picker listener
 * writes into them and then calls updateNextButton, which enables the next button only when all
 * eight checked values are non-empty. Pressing that button applies stricter length rules before
 * submitting. initData builds the pickers and watchers before it starts the load, so the setText
 * calls in populateForm pass through the watchers. The "from" intent extra picks the toolbar title
 * and decides what happens after a successful save.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.ProvinceBean;
import com.ixrovio.universecard.entity.ShengShiQuBean;
import com.ixrovio.universecard.entity.borrow.fastborrow.GzxxInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.region.QuBean;
import com.ixrovio.universecard.entity.region.ShiBean;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WorkInfoActivity extends RxAppCompatBaseActivity {

    /**
     * Read once in initData. Its user id and token are sent with both the load and the save
     * request.
     */
    private LoginInfo loginInfo;
    /**
     * The "from" intent extra, or -1 when it is absent. It chooses the toolbar title, and after a
     * successful save it decides between finishing (value 1) and opening the contacts screen with
     * the same value.
     */
    private int fromType;

    @BindView(R.id.gzxx_baselayout)
    LinearLayout gzxxBaselayout;
    @BindView(R.id.gzxx_et_gzgw)
    EditText gzxxEtGzgw;
    @BindView(R.id.gzxx_et_name)
    EditText gzxxEtName;
    @BindView(R.id.gzxx_et_quhao)
    EditText gzxxEtQuhao;
    @BindView(R.id.gzxx_et_phone)
    EditText gzxxEtPhone;
    @BindView(R.id.gzxx_et_address)
    EditText gzxxEtAddress;
    @BindView(R.id.gzxx_bt_next)
    Button gzxxBtNext;
    @BindView(R.id.gzxx_layout_gangwei)
    RelativeLayout gzxxLayoutGangwei;
    @BindView(R.id.gzxx_layout_leixing)
    RelativeLayout gzxxLayoutLeixing;
    @BindView(R.id.gzxx_tv_xuanze_leixing)
    TextView gzxxTvXuanzeLeixing;
    @BindView(R.id.gzxx_layout_nianxian)
    RelativeLayout gzxxLayoutNianxian;
    @BindView(R.id.gzxx_layout_diqu)
    RelativeLayout gzxxLayoutDiqu;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.gzxx_layout_gongsi)
    LinearLayout gzxxLayoutGongsi;
    @BindView(R.id.gzxx_tv_xuanze_nianxian)
    TextView gzxxTvXuanzeNianxian;
    @BindView(R.id.gzxx_tv_xuanze_diqu)
    TextView gzxxTvXuanzeDiqu;

    OptionsPickerView leixingPicker;
    OptionsPickerView nianxianPicker;
    OptionsPickerView diquPicker;
    private Dialog loadDialog;
    /**
     * Current form values. Each starts as "" and populateForm turns server nulls into "", so the
     * length checks in updateNextButton and onClick never meet null.
     */
    private String type = "";
    private String position = "";
    private String jobType = "";
    private String workYears = "";
    private String companyName = "";
    private String companyAreaCode = "";
    private String companyPhone = "";
    private String companyProvince = "";
    /**
     * The province, city and district names and codes are filled by the region picker or by the
     * server data. They are sent with the save, but only their joined text in companyRegion is
     * checked before the button is enabled.
     */
    private String provinceCode = "";
    private String companyCity = "";
    private String cityCode = "";
    private String companyDistrict = "";
    private String districtCode = "";
    /**
     * Joined display text of the chosen region, with province, city and district separated by
     * spaces. An empty value keeps the next button disabled.
     */
    private String companyRegion = "";
    private String companyAddress = "";

    /**
     * Options of the first picker. The picker listener indexes into this list, and populateForm
     * reloads it to test the saved job type.
     */
    ArrayList<String> jobTypeList = new ArrayList<>();
    private ArrayList<String> workYearsList = new ArrayList<>();

    String pendingText = "";
    /**
     * Parallel lists indexed by the picker's three positions. cityList.get(p).get(c) and
     * districtList.get(p).get(c).get(d) give the names, and districtIdList has the same shape but
     * holds each district's code string.
     */
    ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<List<String>>> districtIdList = new ArrayList<>();
    ArrayList<QuBean> quList = new ArrayList<>();
    ArrayList<ShiBean> shiList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gzxx2;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        XianJinDaiApp.getInstance().addActivity(this);
        // Missing extras give -1, which falls through to the default title below.
        fromType = getIntent().getIntExtra("from", -1);

        // Values outside 1 to 4 get the same title as 1.
        if (fromType == 1) {
            toolbarTvName.setText("工作信息");
        } else if (fromType == 2) {
            toolbarTvName.setText("金卡认证");
        } else if (fromType == 3) {
            toolbarTvName.setText("白金卡基础认证");
        } else if (fromType == 4) {
            toolbarTvName.setText("分期卡基础认证");
        } else {
            toolbarTvName.setText("工作信息");
        }

        // Pickers and watchers must exist before the load result arrives. populateForm relies on
        // the watchers to copy its setText values back into the fields.
        initPickers();

        addTextWatchers();

        // The dialog stays up until a load callback dismisses it and sets it back to null. That
        // null is what lets onClick create a fresh dialog for the save.
        if (loadDialog == null) {
            loadDialog = CommonUtils.showLoadDialog(this);
        }
        loadWorkInfo(loginInfo.getUserId());
    }

    private void populateForm(GzxxInfo gzxxInfo) {
        // Each server value is copied with null replaced by "", so a missing value reads as empty
        // rather than failing later length checks.
        jobType = gzxxInfo.getData().getJob() == null ? "" : gzxxInfo.getData().getJob();
        type = gzxxInfo.getData().getType() == null ? "" : gzxxInfo.getData().getType();
        position = gzxxInfo.getData().getIndustry() == null ? "" : gzxxInfo.getData().getIndustry();
        workYears = gzxxInfo.getData().getWork_time() == null ? "" : gzxxInfo.getData().getWork_time();
        companyName = gzxxInfo.getData().getCompany_name() == null ? "" : gzxxInfo.getData().getCompany_name();
        companyAreaCode = gzxxInfo.getData().getCompany_quhao() == null ? "" : gzxxInfo.getData().getCompany_quhao();
        companyPhone = gzxxInfo.getData().getCompany_tel() == null ? "" : gzxxInfo.getData().getCompany_tel();
        companyProvince = gzxxInfo.getData().getCompany_province() == null ? "" : gzxxInfo.getData().getCompany_province();
        provinceCode = gzxxInfo.getData().getProvince_code() == null ? "" : gzxxInfo.getData().getProvince_code();
        companyCity = gzxxInfo.getData().getCompany_city() == null ? "" : gzxxInfo.getData().getCompany_city();
        cityCode = gzxxInfo.getData().getCity_code() == null ? "" : gzxxInfo.getData().getCity_code();
        companyDistrict = gzxxInfo.getData().getCompany_area() == null ? "" : gzxxInfo.getData().getCompany_area();
        districtCode = gzxxInfo.getData().getArea_code() == null ? "" : gzxxInfo.getData().getArea_code();
        companyAddress = gzxxInfo.getData().getCompany_address() == null ? "" : gzxxInfo.getData().getCompany_address();

        // With no province this is "", so the region check in updateNextButton fails for it.
        companyRegion = companyProvince.length() > 0 ? companyProvince + " " + companyCity + " " + companyDistrict : "";

        // The saved job type is kept only if it appears as a substring of the option list's
        // toString text. An empty value always passes and simply stays empty.
        jobTypeList = JsonUtils.getLeiXingList();
        if (!jobTypeList.toString().contains(jobType)) {
            jobType = "";
        }
        if (jobType.length() >= 1) {
            gzxxTvXuanzeLeixing.setText(jobType);
        }

        gzxxEtGzgw.setText(position);

        // The work-years text is shown only when it has at least three characters. A shorter value
        // is still kept in the field and still counts for updateNextButton.
        if (workYears.length() >= 3) {
            gzxxTvXuanzeNianxian.setText(workYears);
        }

        // These setText calls fire the text watchers, which trim the text back into the fields and
        // call updateNextButton. For example, a server name " Abc " ends up stored as "Abc".
        gzxxEtName.setText(companyName);
        gzxxEtQuhao.setText(companyAreaCode);
        gzxxEtPhone.setText(companyPhone);

        // The region is shown only if it is longer than five characters, so an empty value is not
        // shown. The 空 character is removed from the displayed text only; companyRegion keeps it.
        if (companyRegion.length() > 5) {
            gzxxTvXuanzeDiqu.setText(companyRegion.replace("空", ""));
        }
        gzxxEtAddress.setText(companyAddress);

        // One last check with every loaded value in place, covering the picker-only values that no
        // watcher re-checks.
        updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
    }

    private void initPickers() {
        jobTypeList = JsonUtils.getLeiXingList();
        leixingPicker = new OptionsPickerView(this);
        leixingPicker.setPicker(jobTypeList);
        leixingPicker.setCyclic(false);
        leixingPicker.setSelectOptions(0);
        // Choosing a job type clears the other form values and sets companyRegion to "". The
        // separate province, city and district names and their codes keep their old values, but
        // the button stays disabled until a region is picked again. Each setText here also
        // triggers its text watcher.
        leixingPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                jobType = jobTypeList.get(options1).trim();
                gzxxTvXuanzeLeixing.setText(jobType);
                position = "";
                gzxxEtGzgw.setText(position);
                workYears = "";
                // The work-years and region views get prompt text instead of "", while their
                // fields are emptied, so the button check still treats them as missing.
                gzxxTvXuanzeNianxian.setText("请选择工作年限");
                companyName = "";
                gzxxEtName.setText(companyName);
                companyAreaCode = "";
                gzxxEtQuhao.setText(companyAreaCode);
                companyPhone = "";
                gzxxEtPhone.setText(companyPhone);
                companyRegion = "";
                gzxxTvXuanzeDiqu.setText("请选择省市区");
                companyAddress= "";
                gzxxEtAddress.setText(companyAddress);
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });

        diquPicker = new OptionsPickerView(this);
        // Both JSON texts are parsed together by JsonUtils into the nested lists below. Those
        // lists must line up index by index with the lookups in the listener.
        String provinceJson = JsonUtils.getJson(this, "province.json");
        String areaJson = JsonUtils.getJson(this, "area.json");
        ShengShiQuBean shengShiQuBean = new ShengShiQuBean();
        shengShiQuBean = JsonUtils.getShengShiQuJson(provinceJson, areaJson);
        provinceList = shengShiQuBean.getProvinceBeanList();
        cityList = shengShiQuBean.getCityList();
        districtList = shengShiQuBean.getDistrictList();
        districtIdList = shengShiQuBean.getDistrictIdList();
        quList = shengShiQuBean.getQuBeenList();
        shiList = shengShiQuBean.getShiBeenList();
        diquPicker.setPicker(provinceList, cityList, districtList, true);
        diquPicker.setCyclic(false, false, false);
        diquPicker.setSelectOptions(0, 0, 0);
        diquPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three option indexes select one entry from each parallel list. For example,
                // positions (2, 0, 3) read provinceList[2], cityList[2][0] and
                // districtList[2][0][3].
                companyProvince = provinceList.get(options1).getPickerViewText();
                companyCity = cityList.get(options1).get(option2);
                companyDistrict = districtList.get(options1).get(option2).get(options3);
                String pickerString = companyProvince + " " + companyCity + " " + companyDistrict;
                // district id holds province, city and district codes, two digits each
                String codeString = districtIdList.get(options1).get(option2).get(options3).trim();
                // The code string must have at least six characters, or substring throws
                // StringIndexOutOfBoundsException. For a code "123456", the province, city and
                // district codes become "12", "34" and "56".
                provinceCode = codeString.substring(0, 2);
                cityCode = codeString.substring(2, 4);
                districtCode = codeString.substring(4, 6);
                gzxxTvXuanzeDiqu.setText(pickerString);
                companyRegion = pickerString;
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });

        nianxianPicker = new OptionsPickerView(this);
        workYearsList = JsonUtils.getNianXianList();
        nianxianPicker.setPicker(workYearsList);
        nianxianPicker.setCyclic(false);
        nianxianPicker.setSelectOptions(0);
        nianxianPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The chosen text is stored as-is, without trim.
                workYears = workYearsList.get(options1);
                gzxxTvXuanzeNianxian.setText(workYears);
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });
    }

    private void addTextWatchers() {
        gzxxEtGzgw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored value is trimmed. The keyboard closes only when the trimmed length
                // equals exactly 10, so a paste that jumps past 10 does not close it.
                position = s.toString().trim();
                if (position.length() == 10) {
                    CommonUtils.closeKeybord(gzxxEtGzgw, WorkInfoActivity.this);
                }
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });
        gzxxEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                companyName = s.toString().trim();
                // Reaching exactly 25 trimmed characters moves focus to the area-code field.
                if (companyName.length() == 25) {
                    gzxxEtQuhao.requestFocus();
                }
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });

        gzxxEtQuhao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                companyAreaCode = s.toString().trim();
                // Exactly four characters moves focus on to the phone field.
                if (companyAreaCode.length() == 4) {
                    gzxxEtPhone.requestFocus();
                }
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });
        gzxxEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                companyPhone = s.toString().trim();
                // Exactly eight trimmed characters hides the keyboard through yincangKeybord, a
                // different helper from the one used for the first field.
                if (companyPhone.length() == 8) {
                    CommonUtils.yincangKeybord(gzxxEtPhone, WorkInfoActivity.this);
                }
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });
        gzxxEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                companyAddress = s.toString().trim();
                // Exactly 20 trimmed characters hides the keyboard.
                if (companyAddress.length() == 20) {
                    CommonUtils.yincangKeybord(gzxxEtAddress, WorkInfoActivity.this);
                }
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, but every caller passes those fields, so
     * the result reflects the current form. Only non-emptiness is tested here; the minimum lengths
     * are enforced when the button is pressed.
     */
    private void updateNextButton(String position, String jobType, String workYears, String companyName, String companyAreaCode, String companyPhone, String companyRegion, String companyAddress) {
        // Example: all values filled except companyAddress = "" gives false, so the button is
        // disabled with the other background.
        if (jobType.length() >= 1 && position.length() >= 1 && workYears.length() >= 1 && companyName.length() >= 1 && companyAreaCode.length() >= 1 && companyPhone.length() >= 1 && companyRegion.length() >= 1 && companyAddress.length() >= 1) {
            gzxxBtNext.setEnabled(true);
            gzxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_jcxx_button_kedian));
        } else {
            gzxxBtNext.setEnabled(false);
            gzxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @OnClick({R.id.gzxx_layout_leixing, R.id.gzxx_layout_nianxian, R.id.gzxx_layout_diqu, R.id.gzxx_bt_next, R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gzxx_bt_next:
                MobclickAgent.onEvent(WorkInfoActivity.this, "WorkInfoNextBtn");
                clearFocusAndHideKeyboard();
                // These rules are stricter than the button check: name at least 4, area code at
                // least 3, phone at least 7 and address at least 5 characters, plus isNameCorrect
                // on jobType and position. workYears and the region are not rechecked here; the
                // enabled button already required them to be non-empty.
                if ((CommonUtils.isNameCorrect(jobType)) && (CommonUtils.isNameCorrect(position)) && (companyName.length() >= 4) && (companyAreaCode.length() >= 3) && (companyPhone.length() >= 7) && (companyAddress.length() >= 5)) {
                    // The load callback nulls the dialog, so a new one is normally created for the
                    // save.
                    if (loadDialog == null) {
                        loadDialog = CommonUtils.showLoadDialog(this);
                    }
                    submitWorkInfo(loginInfo.getUserId(), jobType, position, workYears, companyName, companyAreaCode, companyPhone, companyAddress, companyProvince, provinceCode, companyCity, cityCode, companyDistrict, districtCode);
                } else {
                    // 提示失败原因
                    if (companyName.length() < 4) {
                        // Only the first failing rule gets a toast, tested in a different order
                        // from the condition above. For example, a two-character name with a
                        // three-digit phone shows only the name message.
                        CommonUtils.showMyToast(WorkInfoActivity.this, "单位名称长度最少4位", 2000);
                    } else if (companyAreaCode.length() < 3) {
                        CommonUtils.showMyToast(WorkInfoActivity.this, "区号长度最少3位", 2000);
                    } else if (companyPhone.length() < 7) {
                        CommonUtils.showMyToast(WorkInfoActivity.this, "电话长度最少7位", 2000);
                    } else if (companyAddress.length() < 5) {
                        CommonUtils.showMyToast(WorkInfoActivity.this, "详细地址长度至少5位", 2000);
                    } else if (!CommonUtils.isNameCorrect(jobType)) {
                        CommonUtils.showMyToast(WorkInfoActivity.this, "工作岗位格式错误", 2000);
                    } else if (!CommonUtils.isNameCorrect(position)) {
                        CommonUtils.showMyToast(WorkInfoActivity.this, "工作行业格式错误", 2000);
                    }

                }
                break;
            case R.id.gzxx_layout_leixing:
                MobclickAgent.onEvent(WorkInfoActivity.this, "WorkInfoType");
                clearFocusAndHideKeyboard();
                leixingPicker.show();
                break;
            case R.id.gzxx_layout_nianxian:
                clearFocusAndHideKeyboard();
                nianxianPicker.show();
                // This runs right after show(), before the user chooses, so it only re-checks the
                // current values. The picker's listener runs it again once an option is picked.
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
                break;
            case R.id.gzxx_layout_diqu:
                MobclickAgent.onEvent(WorkInfoActivity.this, "WorkInfoCompanyAddress");
                clearFocusAndHideKeyboard();
                diquPicker.show();
                updateNextButton(position, jobType, workYears, companyName, companyAreaCode, companyPhone, companyRegion, companyAddress);
                break;
            case R.id.toolbar_iv_back:
                // Same exit path as the hardware back key in onKeyDown.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
        }
    }

    private void clearFocusAndHideKeyboard() {
        gzxxEtName.clearFocus();
        gzxxEtAddress.clearFocus();
        gzxxEtGzgw.clearFocus();
        gzxxEtPhone.clearFocus();
        gzxxEtQuhao.clearFocus();
        CommonUtils.closeKeybord(gzxxEtName, this);
        CommonUtils.closeKeybord(gzxxEtAddress, this);
        CommonUtils.closeKeybord(gzxxEtGzgw, this);
        CommonUtils.closeKeybord(gzxxEtPhone, this);
        CommonUtils.closeKeybord(gzxxEtQuhao, this);
    }

    /**
     * The next screen receives the same "from" value. This activity is not finished, so it stays
     * on the back stack.
     */
    private void startNextActivity(Class goal, int fromType) {
        Intent intent = new Intent();
        intent.setClass(this, goal);
        intent.putExtra("from", fromType);
        startActivity(intent);
    }

    /**
     * The request is bound to the activity lifecycle and runs on the IO scheduler, and its
     * callbacks run on the main thread so they can touch the views. The "3" argument is sent
     * unchanged.
     */
    public void loadWorkInfo(String userId) {
        RetrofitHelper
                .fastBorrowService()
                .getWorkInfo(userId, "3", loginInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GzxxInfo>() {
                    @Override
                    public void call(GzxxInfo gzxxInfo) {
                        onLoaded(gzxxInfo);
                    }

                    public void onLoaded(GzxxInfo gzxxInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // Only a "success" status with non-null data fills the form. Success with
                        // null data leaves every value at "", and any other status shows the
                        // server's message.
                        if ("success".equals(gzxxInfo.getStatus())) {
                            Log.i("aaaaaaaaaaaa", gzxxInfo.toString());
                            if (gzxxInfo.getData() != null) {
                                populateForm(gzxxInfo);
                            }
                        } else {
                            CommonUtils.showMyToast(WorkInfoActivity.this, gzxxInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        // On a network failure the dialog is closed and a fixed message is shown.
                        // The form keeps its empty defaults.
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        CommonUtils.showMyToast(WorkInfoActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * Arguments are forwarded in saveWork's own order: "3", token and user id first, then the form
     * values, with each region name followed by its code.
     */
    public void submitWorkInfo(String userId, String jobType, String position, String workYears, String companyName, String companyAreaCode, String companyPhone, String companyAddress, String companyProvince, String provinceCode, String companyCity, String cityCode, String companyDistrict, String districtCode) {
        RetrofitHelper
                .fastBorrowService()
                .saveWork("3",
                        loginInfo.getToken(),
                        userId,
                        jobType,
                        position,
                        workYears,
                        companyName,
                        companyAreaCode,
                        companyPhone,
                        companyAddress,
                        companyProvince,
                        provinceCode,
                        companyCity,
                        cityCode,
                        companyDistrict,
                        districtCode
                )
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageInfo) {
                        onLoaded(messageInfo);
                    }

                    public void onLoaded(MessageNoDataInfo messageInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        if ("success".equals(messageInfo.getStatus())) {
                            // With fromType 1 the screen closes after saving. Any other value,
                            // including -1, opens the contacts screen instead.
                            if (fromType == 1) {
                                XianJinDaiApp.getInstance().removeLastActivity();
                                WorkInfoActivity.this.finish();
                            } else {
                                startNextActivity(ContactsInfoActivity.class, fromType);
                            }
                        } else {
                            CommonUtils.showMyToast(WorkInfoActivity.this, messageInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        Log.i("throwable", throwable.toString());
                        CommonUtils.showMyToast(WorkInfoActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callbacks check for null before dismissing, so a request that finishes after this
        // point has no dialog left to close.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }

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
