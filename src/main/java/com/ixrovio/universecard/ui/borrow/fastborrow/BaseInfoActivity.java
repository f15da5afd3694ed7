/*
 * Collects the borrower's identity and home address in two server-backed stages, then either
 * closes or moves on to WorkInfoActivity. initData reads the login and the entry type, builds the
 * pickers and starts a chained load: loadBaseInfo restores the identity and face flags, then
 * loadAddressInfo restores the address. Card photos go from takePhoto through onActivityResult and
 * readImage to uploadIdcard. The returned image URLs feed submitBaseInfo, and the liveness result
 * goes through uploadFace and then saveFace. The string flags idPassed and facePassed, plus
 * faceFailed, drive showSteps, which is re-run after every state change to decide which panels are
 * visible. One shared loading dialog is opened before each request and closed by whichever
 * callback ends the chain.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.ixrovio.universecard.entity.JPushTagData;
import com.ixrovio.universecard.entity.ProvinceBean;
import com.ixrovio.universecard.entity.ShengShiQuBean;
import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxAddressInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadHuotiInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardFmInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardZmInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.CountdownTextView;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人信息：身份证正反面、姓名和身份证号、人脸识别、居住地址、居住时长、婚姻状况、借款用途。
 * The identity is saved first (saveBaseInfo); the face step is offered but not required, because the
 * personal step counts as passed once identity and address are saved (saveAddress).
 */
public class BaseInfoActivity extends RxAppCompatBaseActivity {

    /**
     * Request codes that let onActivityResult tell which ID card side a picked image belongs to,
     * or that the liveness screen answered. The three values must stay distinct.
     */
    private static final int REQUEST_FRONT = 101;
    private static final int REQUEST_BACK = 102;
    private static final int REQUEST_FACE = 200;

    @BindView(R.id.jcxx_baselayout)
    LinearLayout jcxxBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.lc_image_cpzm)
    ImageView lcImageCpzm;
    @BindView(R.id.lc_image_cpfm)
    ImageView lcImageCpfm;
    @BindView(R.id.imageview_xieyi)
    ImageView imageviewXieyi;
    @BindView(R.id.textview_xieyi)
    TextView textviewXieyi;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.grxx_ll_first)
    LinearLayout grxxLlFirst;
    @BindView(R.id.grxx_ll_sfz_success)
    LinearLayout grxxLlSfzSuccess;
    @BindView(R.id.grxx_ll_rlsb_fail)
    LinearLayout grxxLlRlsbFail;
    @BindView(R.id.grxx_ll_rlsb_success)
    LinearLayout grxxLlRlsbSuccess;
    @BindView(R.id.jcxx_tv_jjdq)
    TextView jcxxTvJjdq;
    @BindView(R.id.jcxx_iv_juzhu_jiantou)
    ImageView jcxxIvJuzhuJiantou;
    @BindView(R.id.jcxx_tv_xuanze_juzhu)
    TextView jcxxTvXuanzeJuzhu;
    @BindView(R.id.jcxx_layout_juzhu)
    RelativeLayout jcxxLayoutJuzhu;
    @BindView(R.id.jcxx_tv_xiangxi)
    TextView jcxxTvXiangxi;
    @BindView(R.id.jcxx_et_address)
    EditText jcxxEtAddress;
    @BindView(R.id.jcxx_tv_jjsc)
    TextView jcxxTvJjsc;
    @BindView(R.id.jcxx_iv_shichang_jiantou)
    ImageView jcxxIvShichangJiantou;
    @BindView(R.id.jcxx_tv_xuanze_shichang)
    TextView jcxxTvXuanzeShichang;
    @BindView(R.id.jcxx_layout_shichang)
    RelativeLayout jcxxLayoutShichang;
    @BindView(R.id.jcxx_bt_next)
    Button jcxxBtNext;
    @BindView(R.id.grxx_ll_last)
    LinearLayout grxxLlLast;
    @BindView(R.id.baseinfo_ll_questionIdcar)
    LinearLayout baseinfo_ll_questionIdcar;
    /**
     * Starts a countdown after a failed face attempt. Its onTimeover listener, set in initData,
     * re-enables the retry button.
     */
    @BindView(R.id.jcxx_countdown_sb)
    CountdownTextView jcxx_countdown_sb;
    @BindView(R.id.grxx_image_Id_zm)
    ImageView grxxImageIdZm;
    @BindView(R.id.grxx_image_Id_fm)
    ImageView grxxImageIdFm;
    @BindView(R.id.baseinfo_rl_zm)
    RelativeLayout baseinfo_rl_zm;
    @BindView(R.id.jcxx_EtName)
    EditText jcxxEtName;
    @BindView(R.id.jcxxEtCard)
    EditText jcxxEtCard;
    @BindView(R.id.lc_textview_yxq)
    TextView lcTextviewYxq;
    @BindView(R.id.rl_text)
    RelativeLayout rl_text;
    @BindView(R.id.grxx_ll_IdSuccess)
    LinearLayout grxxllIdSuccess;
    @BindView(R.id.baseinfo_rl_fm)
    RelativeLayout baseinfoRlFm;
    @BindView(R.id.grxx_rl_zxsqs)
    RelativeLayout grxx_rl_zxsqs;
    @BindView(R.id.grxx_textview_zxxy)
    TextView grxx_textview_zxxy;
    @BindView(R.id.grxx_textview_kssl)
    Button grxx_textview_kssl;
    @BindView(R.id.grxx_textview_baseup)
    Button grxx_textview_baseup;
    @BindView(R.id.borrow_textview_rlreset)
    Button borrow_textview_rlreset;
    @BindView(R.id.grxx_textview_rlcg)
    TextView grxx_textview_rlcg;
    @BindView(R.id.jcxx_tv_xuanze_hyzk)
    TextView jcxxTvXuanzeHyzk;
    @BindView(R.id.jcxx_layout_hyzk)
    RelativeLayout jcxxLayoutHyzk;
    @BindView(R.id.jcxx_tv_xuanze_yongtu)
    TextView jcxxTvXuanzeYongtu;
    @BindView(R.id.jcxx_layout_yongtu)
    RelativeLayout jcxxLayoutYongtu;
    @BindView(R.id.lc_textview_fzjg)
    TextView lcTextviewFzjg;

    private LoginInfo loginInfo;
    /**
     * Read once from the "from" extra and -1 when the extra is absent. A value of -1 shows the
     * 个人信息 title, but after the address is saved it still opens WorkInfoActivity, because only 1
     * finishes the screen.
     */
    private int fromType;//1-个人信息 2-金卡认证 3-白金卡基础认证 4-分期卡基础认证
    /**
     * Null whenever no loading dialog is shown. dismissLoadDialog nulls it, which is why each
     * submit path checks for null and creates a fresh dialog before its request.
     */
    private Dialog loadDialog;
    OptionsPickerView diquPicker;
    OptionsPickerView shichangPicker;
    OptionsPickerView hyzkPicker;
    OptionsPickerView yongtuPicker;
    /**
     * Parallel lists filled from the bundled province and area JSON. The indices (province, city,
     * district) chosen in diquPicker address the same entry in cityList, districtList and
     * districtIdList.
     */
    ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    ArrayList<List<List<String>>> districtIdList = new ArrayList<>();
    private ArrayList<String> shichangList = new ArrayList<>();
    private ArrayList<String> hyzkList = new ArrayList<>();
    private ArrayList<String> yongtuList = new ArrayList<>();

    /**
     * "1" once the server has the identity (idnopassed) / the face (facepassed).
     */
    private String idPassed = "";
    private String facePassed = "";
    /**
     * Set only by showFaceFailed and never cleared in this class. While the face is not passed, it
     * chooses between the start panel and the failed panel.
     */
    private boolean faceFailed = false;
    /**
     * The consent to the credit authorization starts checked. The identity submit refuses to run
     * while it is off.
     */
    private boolean xieyiChecked = true;
    /**
     * Server image URLs returned by the two card uploads. Each stays empty until its upload
     * succeeds, and the identity submit requires both.
     */
    private String frontUrl = "";
    private String backUrl = "";
    /**
     * Returned with the front upload and passed to saveBaseInfo. It is an empty string when the
     * server sends none.
     */
    private String idAuthNo = "";
    /**
     * Kept equal to the trimmed text of the name and ID fields by the watchers in addTextWatchers.
     */
    private String realName = "";
    private String idCard = "";
    /**
     * Set either by diquPicker's listener or by populateAddress from the server, and sent
     * unchanged by submitAddress.
     */
    private String province = "";
    private String provinceCode = "";
    private String city = "";
    private String cityCode = "";
    private String area = "";
    private String areaCode = "";
    private String address = "";
    /**
     * Display strings taken from the picker lists or from the server, and sent to saveAddress as
     * they are.
     */
    private String liveTime = "";
    private String married = "";
    private String loanUse = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jcxx;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request below reads the user id and token from this login record.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Registers this screen in the app's activity list. Both back paths call
        // removeLastActivity before finishing.
        XianJinDaiApp.getInstance().addActivity(this);
        fromType = getIntent().getIntExtra("from", -1);
        if (fromType == 2) {
            toolbarTvName.setText("金卡认证");
        } else if (fromType == 3) {
            toolbarTvName.setText("白金卡基础认证");
        } else if (fromType == 4) {
            toolbarTvName.setText("分期卡基础认证");
        } else {
            toolbarTvName.setText("个人信息");
        }

        // Pickers and watchers must exist before the server data arrives, because populateAddress
        // writes into the address field and the picker texts.
        initPickers();
        addTextWatchers();
        jcxx_countdown_sb.setOnTimesListener(new CountdownTextView.OnTimesListener() {
            @Override
            public void onTimeover() {
                borrow_textview_rlreset.setEnabled(true);
            }
        });
        // No server data has arrived yet, so idPassed is empty and only the identity form shows.
        // Next also stays disabled until loadBaseInfo and loadAddressInfo fill the fields.
        showSteps();
        updateNextButton();

        // This dialog stays open across both load requests. It closes when loadAddressInfo
        // answers, when any request fails, or in onPause.
        loadDialog = CommonUtils.showLoadDialog(this);
        loadBaseInfo();
    }

    private void initPickers() {
        diquPicker = new OptionsPickerView(this);
        // Parses the two bundled asset files once into the parallel lists read by the listener
        // below.
        ShengShiQuBean shengShiQuBean = JsonUtils.getShengShiQuJson(JsonUtils.getJson(this, "province.json"), JsonUtils.getJson(this, "area.json"));
        provinceList = shengShiQuBean.getProvinceBeanList();
        cityList = shengShiQuBean.getCityList();
        districtList = shengShiQuBean.getDistrictList();
        districtIdList = shengShiQuBean.getDistrictIdList();
        diquPicker.setPicker(provinceList, cityList, districtList, true);
        diquPicker.setCyclic(false, false, false);
        // Opens on the first entry of every column.
        diquPicker.setSelectOptions(0, 0, 0);
        diquPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Reads the names for the chosen indices from the parallel lists, so the three
                // lists must share their shape.
                province = provinceList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(option2);
                area = districtList.get(options1).get(option2).get(options3);
                // district id: province, city and district codes, two digits each
                String codeString = districtIdList.get(options1).get(option2).get(options3).trim();
                // The code string needs at least six characters. For example, "110105" gives
                // provinceCode "11", cityCode "01" and areaCode "05".
                provinceCode = codeString.substring(0, 2);
                cityCode = codeString.substring(2, 4);
                areaCode = codeString.substring(4, 6);
                // Shows the three names separated by single spaces. populateAddress uses the same
                // format for saved data.
                jcxxTvXuanzeJuzhu.setText(province + " " + city + " " + area);
                updateNextButton();
            }
        });

        // The three one-level pickers share listPicker. The kind number decides which field a
        // choice is written to.
        shichangList = JsonUtils.getShiChangList();
        shichangPicker = listPicker(shichangList, jcxxTvXuanzeShichang, 1);
        hyzkList = JsonUtils.getMaritalStatu();
        hyzkPicker = listPicker(hyzkList, jcxxTvXuanzeHyzk, 2);
        yongtuList = JsonUtils.getYongTuList();
        yongtuPicker = listPicker(yongtuList, jcxxTvXuanzeYongtu, 3);
    }

    /**
     * One-level picker whose choice is shown in textView and kept in the field of that kind
     * (1 居住时长, 2 婚姻状况, 3 借款用途).
     */
    private OptionsPickerView listPicker(final ArrayList<String> list, final TextView textView, final int kind) {
        OptionsPickerView picker = new OptionsPickerView(this);
        picker.setPicker(list);
        picker.setCyclic(false);
        picker.setSelectOptions(0);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // A one-level picker only uses options1. The other two indices are ignored.
                String value = list.get(options1);
                if (kind == 1) {
                    liveTime = value;
                } else if (kind == 2) {
                    married = value;
                } else {
                    loanUse = value;
                }
                textView.setText(value);
                // All three of these fields are required for Next, so every choice re-checks the
                // button.
                updateNextButton();
            }
        });
        return picker;
    }

    private void addTextWatchers() {
        jcxxEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is only stored here. Its format is checked by isNameCorrect when the
                // identity is submitted.
                realName = s.toString().trim();
            }
        });
        jcxxEtCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                idCard = s.toString().trim();
                // The keyboard closes as soon as the trimmed text reaches exactly 18 characters.
                // Neither this watcher nor the submit checks more than the length.
                if (idCard.length() == 18) {
                    CommonUtils.yincangKeybord(jcxxEtCard, BaseInfoActivity.this);
                }
            }
        });
        jcxxEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The address is stored trimmed. Next only needs one character to be enabled, but
                // the five-character minimum is enforced on the Next tap.
                address = s.toString().trim();
                updateNextButton();
            }
        });
    }

    /**
     * Shows the panels for the current state: identity form until the identity is saved, then the
     * face step (start / failed with countdown / succeeded) and the address form.
     */
    private void showSteps() {
        // Only the exact string "1" counts as passed. Empty strings, including those mapped from
        // null server fields, do not.
        boolean idOk = "1".equals(idPassed);
        boolean faceOk = "1".equals(facePassed);
        // For example, with idPassed "1", facePassed "" and faceFailed false, the card form is
        // hidden, the name and ID fields are locked, the face start panel shows and the address
        // panel shows.
        int idForm = idOk ? View.GONE : View.VISIBLE;
        rl_text.setVisibility(idForm);
        baseinfo_rl_zm.setVisibility(idForm);
        baseinfoRlFm.setVisibility(idForm);
        grxx_rl_zxsqs.setVisibility(idForm);
        grxx_textview_baseup.setVisibility(idForm);
        // The card result panel appears as soon as the front upload succeeds, before the identity
        // is saved.
        grxxllIdSuccess.setVisibility(idOk || frontUrl.length() > 0 ? View.VISIBLE : View.GONE);
        jcxxEtName.setEnabled(!idOk);
        jcxxEtCard.setEnabled(!idOk);
        // At most one of the three face panels is visible. The start and failed panels both need
        // the identity passed and the face not passed, and they differ only on faceFailed.
        grxxLlSfzSuccess.setVisibility(idOk && !faceOk && !faceFailed ? View.VISIBLE : View.GONE);
        grxxLlRlsbFail.setVisibility(idOk && !faceOk && faceFailed ? View.VISIBLE : View.GONE);
        grxxLlRlsbSuccess.setVisibility(faceOk ? View.VISIBLE : View.GONE);
        grxxLlLast.setVisibility(idOk ? View.VISIBLE : View.GONE);
    }

    private void updateNextButton() {
        // City and area are not checked on their own because the picker sets them together with
        // province. For example, with province set but married still empty, the button stays
        // disabled.
        if (province.length() >= 1 && address.length() >= 1 && liveTime.length() >= 1 && married.length() >= 1 && loanUse.length() >= 1) {
            jcxxBtNext.setEnabled(true);
            // The enabled state and the background are always switched together, so the look
            // matches whether a tap does anything.
            jcxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_jcxx_button_kedian));
        } else {
            jcxxBtNext.setEnabled(false);
            jcxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @OnClick({R.id.toolbar_iv_back, R.id.lc_image_cpzm, R.id.lc_image_cpfm, R.id.jcxx_layout_juzhu, R.id.jcxx_layout_shichang, R.id.jcxx_bt_next, R.id.baseinfo_ll_questionIdcar, R.id.grxx_image_Id_zm, R.id.grxx_image_Id_fm, R.id.grxx_textview_zxxy, R.id.grxx_textview_kssl, R.id.grxx_textview_baseup, R.id.borrow_textview_rlreset, R.id.grxx_textview_rlcg, R.id.jcxx_layout_hyzk, R.id.jcxx_layout_yongtu, R.id.jcxx_layout_select_xieyi})
    public void onViewClicked(View view) {
        // Several ids share a case, such as the small and large card images, so either one starts
        // the same action.
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                // Same exit as the hardware back key in onKeyDown.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
            case R.id.grxx_image_Id_zm:
            case R.id.lc_image_cpzm:
                MobclickAgent.onEvent(this, "BaseInfoIdcardFront");
                takePhoto(REQUEST_FRONT);
                break;
            case R.id.grxx_image_Id_fm:
            case R.id.lc_image_cpfm:
                MobclickAgent.onEvent(this, "BaseInfoIdcardBack");
                takePhoto(REQUEST_BACK);
                break;
            case R.id.baseinfo_ll_questionIdcar:
                startActivity(new Intent(this, PaiSheJiQiaoActivity.class));
                break;
            case R.id.jcxx_layout_select_xieyi:
                // Flips the consent flag and swaps the checkbox icon to match. No other state
                // changes.
                xieyiChecked = !xieyiChecked;
                imageviewXieyi.setImageResource(xieyiChecked ? R.drawable.register_xieyi : R.drawable.register_xieyi_hui);
                break;
            case R.id.grxx_textview_zxxy:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("switch", 1);//征信及信息披露授权书
                startActivity(intent);
                break;
            // Checks run in a fixed order and only the first failure is shown. For example, with
            // both photos uploaded and a 17-character ID number, the toast is 身份证号格式错误.
            case R.id.grxx_textview_baseup:
                MobclickAgent.onEvent(this, "BaseInfoSubmitIdcard");
                hideKeyboards();
                if (frontUrl.length() == 0) {
                    CommonUtils.showMyToast(this, "请上传身份证正面照片", 2000);
                } else if (backUrl.length() == 0) {
                    CommonUtils.showMyToast(this, "请上传身份证反面照片", 2000);
                } else if (!CommonUtils.isNameCorrect(realName)) {
                    CommonUtils.showMyToast(this, "姓名格式错误", 2000);
                } else if (idCard.length() != 18) {
                    CommonUtils.showMyToast(this, "身份证号格式错误", 2000);
                } else if (!xieyiChecked) {
                    CommonUtils.showMyToast(this, "请阅读并同意《征信及信息披露授权书》", 2000);
                } else {
                    // An earlier dismissLoadDialog leaves the field null, so a new dialog is made
                    // here.
                    if (loadDialog == null) {
                        loadDialog = CommonUtils.showLoadDialog(this);
                    }
                    submitBaseInfo();
                }
                break;
            case R.id.grxx_textview_kssl:
            case R.id.borrow_textview_rlreset:
                MobclickAgent.onEvent(this, "BaseInfoFaceRecognize");
                // Starting and retrying open the same liveness screen. The retry button stays
                // disabled while the failure countdown runs.
                startActivityForResult(new Intent(this, FacePerceptionActivity.class), REQUEST_FACE);
                break;
            case R.id.jcxx_layout_juzhu:
                MobclickAgent.onEvent(this, "BaseInfoLiveAddress");
                hideKeyboards();
                diquPicker.show();
                break;
            case R.id.jcxx_layout_shichang:
                hideKeyboards();
                shichangPicker.show();
                break;
            case R.id.jcxx_layout_hyzk:
                hideKeyboards();
                hyzkPicker.show();
                break;
            case R.id.jcxx_layout_yongtu:
                hideKeyboards();
                yongtuPicker.show();
                break;
            case R.id.jcxx_bt_next:
                MobclickAgent.onEvent(this, "BaseInfoNextBtn");
                hideKeyboards();
                // For example, "中山路1号" has five characters and passes. A four-character address
                // only shows the toast, and nothing is sent.
                if (address.length() < 5) {
                    CommonUtils.showMyToast(this, "详细地址长度至少5位", 2000);
                } else {
                    if (loadDialog == null) {
                        loadDialog = CommonUtils.showLoadDialog(this);
                    }
                    submitAddress();
                }
                break;
        }
    }

    /**
     * A picture from the camera or the gallery, for the ID card side of requestCode. Without the
     * camera permission it asks for it and returns; the next tap opens the chooser.
     */
    private void takePhoto(int requestCode) {
        // The permission request uses code 100, which is separate from the codes that
        // onActivityResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        // Offers gallery apps through ACTION_GET_CONTENT, with the camera capture added as an
        // extra choice. The result comes back tagged with the card side's request code.
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "选择身份证照片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        startActivityForResult(chooser, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, cancelled liveness runs and empty results are ignored. No upload
        // starts, and the face panels do not change.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FACE) {
            // Uploading needs both the "result" flag set to true and non-null image bytes.
            // Anything else goes straight to the failed panel and the countdown.
            byte[] image = data.getByteArrayExtra("image");
            if (data.getBooleanExtra("result", false) && image != null) {
                if (loadDialog == null) {
                    loadDialog = CommonUtils.showLoadDialog(this);
                }
                uploadFace(image, data.getStringExtra("delta"));
            } else {
                showFaceFailed();
            }
        } else if (requestCode == REQUEST_FRONT || requestCode == REQUEST_BACK) {
            // The picture is decoded for the preview before upload, so the preview stays even if
            // the upload is rejected.
            byte[] image = readImage(data);
            if (image == null) {
                CommonUtils.showMyToast(this, "读取图片失败", 2000);
                return;
            }
            (requestCode == REQUEST_FRONT ? grxxImageIdZm : grxxImageIdFm).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            if (loadDialog == null) {
                loadDialog = CommonUtils.showLoadDialog(this);
            }
            uploadIdcard(requestCode == REQUEST_FRONT, image);
        }
    }

    /**
     * The picked image's bytes (a content Uri) or the camera's small picture as JPEG; null if unreadable.
     */
    private byte[] readImage(Intent data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Gallery picks return a content Uri. A camera capture without an output Uri returns
            // only a small bitmap under the "data" extra.
            if (data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[4096];
                int length;
                // Copies the stream in 4096-byte chunks until read returns -1.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                in.close();
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showFaceFailed() {
        // Disables retry and starts the countdown at 60. The retry button only comes back through
        // the countdown's onTimeover.
        faceFailed = true;
        borrow_textview_rlreset.setEnabled(false);
        jcxx_countdown_sb.setTimes(60);
        showSteps();
    }

    /**
     * Multipart body: origin, user_id, token as text and the image under "image".
     */
    private Map<String, RequestBody> imageParts(byte[] image) {
        // The text fields are sent as plain-text parts next to the image. Every request in this
        // class also passes "3" as its first argument.
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("origin", RequestBody.create(text, "3"));
        params.put("user_id", RequestBody.create(text, loginInfo.getUserId()));
        params.put("token", RequestBody.create(text, loginInfo.getToken()));
        // The picture bytes are always sent as "image/jpeg" under the key "image".
        params.put("image", RequestBody.create(MediaType.parse("image/jpeg"), image));
        return params;
    }

    private void dismissLoadDialog() {
        // The null check lets every callback and onPause call this freely. A second call does
        // nothing.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    private Action1<Throwable> errorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any network or parsing error ends in this toast and leaves all state fields
                // unchanged, so the user can simply try again.
                dismissLoadDialog();
                Log.i("throwable", throwable.toString());
                CommonUtils.showMyToast(BaseInfoActivity.this, "连接服务器异常", 2000);
            }
        };
    }

    private void uploadIdcard(final boolean front, byte[] image) {
        if (front) {
            // Front and back go to separate endpoints but use the same multipart body built by
            // imageParts.
            RetrofitHelper.fastBorrowService().uploadFrontIdno(imageParts(image))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UploadIdcardZmInfo>() {
                        @Override
                        public void call(UploadIdcardZmInfo info) {
                            dismissLoadDialog();
                            // An answer counts as success only when the status is "success" and
                            // data is present. Otherwise the server's message is shown.
                            if ("success".equals(info.getStatus()) && info.getData() != null) {
                                frontUrl = info.getData().getImgurl();
                                idAuthNo = info.getData().getId_auth_no() == null ? "" : info.getData().getId_auth_no();
                                // 识别出的姓名、身份证号填入，用户可修改
                                if (info.getData().getName() != null) {
                                    // setText fires the watchers, so realName and idCard pick up
                                    // the recognised values without further code.
                                    jcxxEtName.setText(info.getData().getName());
                                }
                                if (info.getData().getIdno() != null) {
                                    jcxxEtCard.setText(info.getData().getIdno());
                                }
                                showSteps();
                            } else {
                                CommonUtils.showMyToast(BaseInfoActivity.this, info.getMsg(), 2000);
                            }
                        }
                    }, errorAction());
        } else {
            RetrofitHelper.fastBorrowService().uploadBackIdno(imageParts(image))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UploadIdcardFmInfo>() {
                        @Override
                        public void call(UploadIdcardFmInfo info) {
                            dismissLoadDialog();
                            if ("success".equals(info.getStatus()) && info.getData() != null) {
                                // The back side needs no showSteps call, because backUrl decides
                                // no panel. It only unblocks the identity submit.
                                backUrl = info.getData().getImgurl();
                                lcTextviewYxq.setText(info.getData().getValid_date());
                                lcTextviewFzjg.setText(info.getData().getIssued_by());
                            } else {
                                CommonUtils.showMyToast(BaseInfoActivity.this, info.getMsg(), 2000);
                            }
                        }
                    }, errorAction());
        }
    }

    private void submitBaseInfo() {
        // Sends the name and number as currently typed, together with both image URLs. The last
        // argument is always an empty string here.
        RetrofitHelper.fastBorrowService()
                .saveBaseInfo("3", loginInfo.getUserId(), loginInfo.getToken(), idAuthNo, idCard, realName, frontUrl, backUrl, "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                    @Override
                    public void call(ApplicationCarType result) {
                        dismissLoadDialog();
                        if ("success".equals(result.status)) {
                            // The identity is marked passed locally without reloading from the
                            // server. showSteps below then locks the fields and reveals the face
                            // and address panels.
                            idPassed = "1";
                            // 推送标签：姓名、身份证号、出生年份、性别
                            JPushTagData tagData = SharedPreferencesPaser.getInstance(BaseInfoActivity.this).getJPushTagData();
                            tagData.setName(realName);
                            tagData.setIdCard(idCard);
                            // Characters 7 to 10 are stored as the birth year. The submit check
                            // guarantees 18 characters, so the substring stays in range.
                            tagData.setIdCardYear(idCard.substring(6, 10));
                            // The parity of the 17th character sets the sex tag. For example, '3'
                            // is odd and gives 男, while '4' gives 女.
                            tagData.setIdCardSex(Character.getNumericValue(idCard.charAt(16)) % 2 == 1 ? "男" : "女");
                            SharedPreferencesPaser.getInstance(BaseInfoActivity.this).setJPushTagData(tagData);
                            showSteps();
                        } else {
                            CommonUtils.showMyToast(BaseInfoActivity.this, result.msg, 2000);
                        }
                    }
                }, errorAction());
    }

    /**
     * Uploads the liveness picture, then saves the face record it returns.
     */
    private void uploadFace(byte[] image, String delta) {
        // Builds the same body as the card uploads plus "delta". A null delta is sent as an empty
        // string.
        Map<String, RequestBody> params = imageParts(image);
        params.put("delta", RequestBody.create(MediaType.parse("text/plain"), delta == null ? "" : delta));
        RetrofitHelper.fastBorrowService().uploadFaceVerify(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadHuotiInfo>() {
                    @Override
                    public void call(UploadHuotiInfo info) {
                        // On success the dialog stays open, because saveFace closes it when the
                        // second request answers.
                        if ("success".equals(info.getStatus()) && info.getData() != null) {
                            saveFace(info.getData().getFace_img(), info.getData().getFace_verify_id());
                        } else {
                            // A rejected liveness upload closes the dialog, shows the server
                            // message and switches to the failed panel with its countdown.
                            dismissLoadDialog();
                            CommonUtils.showMyToast(BaseInfoActivity.this, info.getMsg(), 2000);
                            showFaceFailed();
                        }
                    }
                }, errorAction());
    }

    private void saveFace(String faceImg, String faceVerifyId) {
        RetrofitHelper.fastBorrowService()
                .saveFaceInfo("3", loginInfo.getUserId(), loginInfo.getToken(), faceImg, faceVerifyId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                    @Override
                    public void call(ApplicationCarType result) {
                        dismissLoadDialog();
                        if ("success".equals(result.status)) {
                            // Marks the face passed and stops any running countdown, so the
                            // success panel replaces the start or failed one.
                            facePassed = "1";
                            jcxx_countdown_sb.clearTimer();
                            showSteps();
                        } else {
                            CommonUtils.showMyToast(BaseInfoActivity.this, result.msg, 2000);
                            showFaceFailed();
                        }
                    }
                }, errorAction());
    }

    /**
     * Loads the saved identity, then the saved address.
     */
    private void loadBaseInfo() {
        RetrofitHelper.fastBorrowService()
                .getBaseInfo("3", loginInfo.getUserId(), loginInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GrxxInfo>() {
                    @Override
                    public void call(GrxxInfo grxxInfo) {
                        // A success status with null data still goes on to load the address. Any
                        // other status stops the chain and closes the dialog.
                        if ("success".equals(grxxInfo.getStatus())) {
                            if (grxxInfo.getData() != null) {
                                GrxxInfo.DataBean data = grxxInfo.getData();
                                // A null flag is treated as not passed.
                                idPassed = data.getIdnopassed() == null ? "" : data.getIdnopassed();
                                facePassed = data.getFacepassed() == null ? "" : data.getFacepassed();
                                jcxxEtName.setText(data.getReal_name() == null ? "" : data.getReal_name());
                                jcxxEtCard.setText(data.getIdno() == null ? "" : data.getIdno());
                                showSteps();
                            }
                            // The dialog from initData stays open, and loadAddressInfo closes it.
                            loadAddressInfo();
                        } else {
                            dismissLoadDialog();
                            CommonUtils.showMyToast(BaseInfoActivity.this, grxxInfo.getMsg(), 2000);
                        }
                    }
                }, errorAction());
    }

    private void loadAddressInfo() {
        RetrofitHelper.fastBorrowService()
                .getAddressInfo("3", loginInfo.getUserId(), loginInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GrxxAddressInfo>() {
                    @Override
                    public void call(GrxxAddressInfo addressInfo) {
                        // Closes the dialog kept open since initData, whatever the status.
                        dismissLoadDialog();
                        if ("success".equals(addressInfo.status)) {
                            if (addressInfo.data != null) {
                                populateAddress(addressInfo.data);
                            }
                        } else {
                            CommonUtils.showMyToast(BaseInfoActivity.this, addressInfo.msg, 2000);
                        }
                    }
                }, errorAction());
    }

    private void populateAddress(GrxxAddressInfo.DataBean data) {
        // Each null server field becomes an empty string, so the length checks in updateNextButton
        // and below work unchanged.
        province = data.user_province == null ? "" : data.user_province;
        provinceCode = data.province_code == null ? "" : data.province_code;
        city = data.user_city == null ? "" : data.user_city;
        cityCode = data.city_code == null ? "" : data.city_code;
        area = data.user_area == null ? "" : data.user_area;
        areaCode = data.area_code == null ? "" : data.area_code;
        liveTime = data.live_time == null ? "" : data.live_time;
        married = data.married == null ? "" : data.married;
        loanUse = data.loan_use == null ? "" : data.loan_use;
        // Empty values keep the layout's placeholder text instead of showing blanks.
        if (province.length() > 0) {
            jcxxTvXuanzeJuzhu.setText(province + " " + city + " " + area);
        }
        if (liveTime.length() > 0) {
            jcxxTvXuanzeShichang.setText(liveTime);
        }
        if (married.length() > 0) {
            jcxxTvXuanzeHyzk.setText(married);
        }
        if (loanUse.length() > 0) {
            jcxxTvXuanzeYongtu.setText(loanUse);
        }
        // the watcher stores address and refreshes the button
        jcxxEtAddress.setText(data.address == null ? "" : data.address);
    }

    private void submitAddress() {
        RetrofitHelper.fastBorrowService()
                .saveAddress("3", loginInfo.getUserId(), loginInfo.getToken(), province, provinceCode, city, cityCode, area, areaCode, address, liveTime, loanUse, married)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                    @Override
                    public void call(ApplicationCarType result) {
                        dismissLoadDialog();
                        // The residence tags are saved only after the server accepts the address.
                        if ("success".equals(result.status)) {
                            // 推送标签：居住省市区
                            JPushTagData tagData = SharedPreferencesPaser.getInstance(BaseInfoActivity.this).getJPushTagData();
                            tagData.setResidenceProvince(province);
                            tagData.setResidenceCity(city);
                            tagData.setResidenceArea(area);
                            SharedPreferencesPaser.getInstance(BaseInfoActivity.this).setJPushTagData(tagData);
                            // Entry type 1 returns to the caller. Every other type, including the
                            // default -1, opens the work-info step with the same "from" value and
                            // leaves this screen on the stack.
                            if (fromType == 1) {
                                XianJinDaiApp.getInstance().removeLastActivity();
                                BaseInfoActivity.this.finish();
                            } else {
                                Intent intent = new Intent(BaseInfoActivity.this, WorkInfoActivity.class);
                                intent.putExtra("from", fromType);
                                startActivity(intent);
                            }
                        } else {
                            CommonUtils.showMyToast(BaseInfoActivity.this, result.msg, 2000);
                        }
                    }
                }, errorAction());
    }

    private void hideKeyboards() {
        // Focus is cleared from all three fields before the keyboard closes, whichever one was
        // active.
        jcxxEtName.clearFocus();
        jcxxEtCard.clearFocus();
        jcxxEtAddress.clearFocus();
        CommonUtils.closeKeybord(jcxxEtName, this);
        CommonUtils.closeKeybord(jcxxEtCard, this);
        CommonUtils.closeKeybord(jcxxEtAddress, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the dialog when the screen pauses keeps it from outliving the view. A later
        // callback finds the field null and skips the dismiss.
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
        // The back key exits the same way as the toolbar button. Every key event returns false
        // here.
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
