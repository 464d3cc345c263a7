/*
 * Collects a recipient's name, phone, region and street address and saves them to the server,
 * either as a new address or as an edit of one passed in. onCreate reads the optional "dataBean"
 * and "isChoose" extras before initView runs, so initView can prefill the fields and configure the
 * city picker. The picker's callback keeps protext and the default toggle keeps isDefault, and
 * both save paths read these two fields. The save button calls addAddress when no dataBean was
 * passed and editAddress otherwise; each checks its input, shows a dialog, sends the request and
 * closes the screen when errcode is 0. When opened with isChoose set, a successful add also hands
 * the entered address back to the caller.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AddressDataBean;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.LocationUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.io.IOException;

import okhttp3.Call;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Follows the yes/no image on ivDefault and is sent to the server as 1 when true and 0 when
     * false.
     */
    private boolean isDefault;
    /**
     * Region text, either joined from the picker's province, city and district names or taken from
     * the stored location when editing; if it is null or empty, saving stops with a toast.
     */
    private String protext;
    /**
     * Non-null only when the screen is opened through openActivity(Context, AddressDataBean); it
     * switches the screen into edit mode and supplies the id that editAddress sends.
     */
    private AddressDataBean dataBean;
    private CityPickerView mPicker;
    /**
     * True only when the caller used openActivityResult with true; it decides whether a successful
     * add sets a result.
     */
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // The picker is created and initialised here, but its config and selection listener are
        // set later in initView.
        mPicker = new CityPickerView();
        CityListLoader.getInstance().loadProData(this);
        mPicker.init(this);
        // getSerializableExtra gives null when no "dataBean" extra was put, which leaves the
        // screen in add mode.
        dataBean = (AddressDataBean) getIntent().getSerializableExtra("dataBean");
        isChoose = getIntent().getBooleanExtra("isChoose",false);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity and dismisses any dialog still showing before
        // the screen goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        DialogUIUtils.dismssTie();
        super.onDestroy();
    }

    private void initView() {
        if (dataBean != null) {
            right_text.setText("修改地址");
            etName.setText(dataBean.getName());
            etPhone.setText(dataBean.getMobile());
            tv_address.setText(dataBean.getLocation());
            // Opaque colour with the same RGB as the picker's confirm text, used once a region is
            // present.
            tv_address.setTextColor(0xff1e1e1e);
            protext = dataBean.getLocation();
            etDetailAddress.setText(dataBean.getAddress());
            // Only the exact value "0" counts as not default; for example "1" shows the yes image
            // and sets isDefault to true.
            if (dataBean.getIsdefault().equals("0")) {
                ivDefault.setImageResource(R.drawable.no);
                isDefault = false;
            } else {
                ivDefault.setImageResource(R.drawable.yes);
                isDefault = true;
            }
        } else {
            right_text.setText("添加地址");
        }
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        CityConfig cityConfig;
        // Presets the picker to the current province and city; if reading them throws IOException,
        // a builder with no preset location is used instead.
        try {//城市选择器配置
            cityConfig = new CityConfig.Builder()
                    .city(LocationUtil.getCity(this))
                    .confirTextColor("#1e1e1e")
                    .cancelTextColor("#999999")
                    .province(LocationUtil.getProvince(this))
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
            cityConfig = new CityConfig.Builder().build();
        }
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Names are joined with no separator, so province A, city B and district C give
                // "ABC"; both save methods send this string as the region.
                protext = province.getName() + city.getName() + district.getName();
                tv_address.setText(protext);
                tv_address.setTextColor(0xff1e1e1e);
            }

            @Override
            public void onCancel() {
                // Cancelling leaves protext and the address label unchanged.
                super.onCancel();
            }
        });
    }

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, AddAddressActivity.class));
    }

    /**
     * Opens the screen in edit mode; the bean goes into the "dataBean" extra that onCreate reads.
     */
    public static void openActivity(Context context, AddressDataBean dataBeanlist) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("dataBean", dataBeanlist);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result with AddressActivity.ADDRESSCODE; the isChoose flag decides
     * whether a successful add reports the new address back.
     */
    public static void openActivityResult(Activity context, boolean isChoose) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("isChoose",isChoose);
        context.startActivityForResult(intent,AddressActivity.ADDRESSCODE);
    }

    @OnClick({R.id.back_btn, R.id.iv_default, R.id.btn_save, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Each tap flips both the image and isDefault, so the two always agree.
            case R.id.iv_default:
                if (isDefault) {
                    ivDefault.setImageResource(R.drawable.no);
                    isDefault = false;
                } else {
                    ivDefault.setImageResource(R.drawable.yes);
                    isDefault = true;
                }
                break;
            // Whether dataBean is present decides between creating a new address and updating the
            // existing one.
            case R.id.btn_save:
                if (dataBean == null) {
                    addAddress();
                } else {
                    editAddress();
                }
                break;
            case R.id.ll_address:
                mPicker.showCityPicker();
                break;
        }
    }

    /**
     * Checks run in order (name, phone present, phone passing TimeUtils.isMobile, region, detail),
     * and the first failure shows a toast and returns before any request is made.
     */
    private void editAddress() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detailaddress = etDetailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            DialogUIUtils.showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请填收货人电话号码");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("请填收货人电话号码");
            return;
        }
        if (TextUtils.isEmpty(protext)) {
            DialogUIUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(detailaddress)) {
            DialogUIUtils.showToast("请填写详细地址");
            return;
        }
        int isdefalust = 0;
        if (isDefault) {
            isdefalust = 1;
        }
        // Dismissed in onError or onResponse, or in onDestroy if the screen closes first.
        DialogUIUtils.showTie(this);
        // Sends the id of the address being edited; when errcode is 0 the screen finishes without
        // setting a result, whatever isChoose is.
        HttpUtils.editAddress(getToken(), dataBean.getId(), name, phone, isdefalust, protext, detailaddress,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUIUtils.dismssTie();
                        DialogUIUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUIUtils.dismssTie();
                        EmptyData emptyData = JsonUtil.getEmptyData(response);

                        if (emptyData.getErrcode() == 0) {
                            DialogUIUtils.showToast("添加成功");
                            finish();
                        } else {
                            DialogUIUtils.showToast(emptyData.getMsg());
                        }

                    }
                });

    }

    //添加地址
    private void addAddress() {
        // Declared final because the anonymous callback below reads them after the request
        // completes.
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String detailaddresss = etDetailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            DialogUIUtils.showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请填收货人电话号码");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("请填收货人电话号码");
            return;
        }
        if (TextUtils.isEmpty(protext)) {
            DialogUIUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(detailaddresss)) {
            DialogUIUtils.showToast("请填写详细地址");
            return;
        }
        int isdefalust = 0;
        if (isDefault) {
            isdefalust = 1;
        }
        // Dismissed in onError or onResponse, or in onDestroy if the screen closes first.
        DialogUIUtils.showTie(this);
        HttpUtils.addAddress(getToken(), name, phone, isdefalust, protext, detailaddresss,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUIUtils.dismssTie();
                        DialogUIUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUIUtils.dismssTie();
                        EmptyData emptyData = JsonUtil.getEmptyData(response);
                        if (emptyData.getErrcode() == 0) {

                            DialogUIUtils.showToast("添加成功");
                            // Only the add path returns data, and only when the caller asked for
                            // it.
                            if (isChoose){
                                // The returned bean is built from the entered values, so no id or
                                // default flag is set on it.
                                AddressDataBean addressDataBean = new AddressDataBean();
                                addressDataBean.setLocation(protext);
                                addressDataBean.setAddress(detailaddresss);
                                addressDataBean.setName(name);
                                addressDataBean.setMobile(phone);
                                // Result code 1086 and the "address" extra are the same ones
                                // AddressActivity.setActivityResult uses, so a caller reads the
                                // result the same way from either screen.
                                setResult(1086,
                                        new Intent().putExtra("address",addressDataBean));
                            }
                            finish();
                        } else {
                            DialogUIUtils.showToast(emptyData.getMsg());
                        }

                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause to mark the analytics session for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
