/*
 * Adds a new delivery address or edits an existing one, depending on whether the flag extra is add
 * or update. In update mode the form fields and the region ids and names are filled from the
 * AddressBean extra; the region picker dialog replaces those ids and names once all three levels
 * are chosen. Saving checks the phone length and the region, copies the form into an AddressBean
 * and hands it to addAddress or editAddress. The presenter then calls onSuccess, which returns
 * result 100 to the caller, and the list screen takes that result as its cue to reload.
 */
package com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.custom.WheelView.WheelEntity;
import com.brirovio.hxp.dialog.ChooseAddressDistrictDialog;
import com.brirovio.hxp.utils.ToastWithIconUtil;

/**
 * @packageName com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress
 * @describe 添加或修改收货地址
 */
@Layout(R.layout.activity_add_or_update_address)
public class AddOrUpdateAddressActivity extends BaseActivity<AddOrUpdateAddressPresenter> implements AddOrUpdateAddressView {

    @BindView(R.id.et_name) ClearEditText etName;                   //收货人姓名
    @BindView(R.id.et_phone) ClearEditText etPhone;                 //收货人电话
    @BindView(R.id.tv_address_info) TextView tvAddressInfo;         //收货地址
    @BindView(R.id.et_address_detail) ClearEditText etAddressDetail;//收货详细地址
    @BindView(R.id.cb_default) CheckBox cbDefault;                  //默认收货地址
    @BindView(R.id.btn_save) CheckEditTextEmptyButton btnSave;      //保存按钮

    /**
     * Kept so onDestroy can dismiss a picker that is still open; each tap on the district row
     * creates a new one.
     */
    private ChooseAddressDistrictDialog dialog;//选择收货地址


    private String flag;//添加和修改的标识

    /**
     * Province, city and area ids and names travel together: they are filled from the bean in
     * update mode or from the picker, and copied into the bean on save. In add mode they stay null
     * until the picker returns a choice.
     */
    private String proId;//省
    private String cityId;//市
    private String areaId;//区
    private String proName;//省
    private String cityName;//市
    private String areaName;//区

    /**
     * Non-null only in update mode until save; reusing it keeps fields the form does not show,
     * such as the id that editAddress sends.
     */
    private AddressBean addressBean;


    @Override
    public AddOrUpdateAddressPresenter initPresenter() {
        return new AddOrUpdateAddressPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        btnSave.setEditText(etName, etPhone, tvAddressInfo, etAddressDetail);//设置绑定EditText

        String title = "";
        flag = getIntent().getStringExtra("flag");
        // Only add and update are handled; any other value leaves the title empty and addressBean
        // null.
        switch (flag) {
            case "add"://添加地址
                title = "添加收货地址";
                break;
            case "update"://修改地址
                title = "编辑收货地址";
                addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
                if (null != addressBean) {
                    etName.setText(addressBean.getTrueName());
                    etPhone.setText(addressBean.getMobPhone());
                    // The picker field shows the region line from getAddress and the detail field
                    // shows getAreaInfo, mirroring how save writes them back.
                    tvAddressInfo.setText(addressBean.getAddress());
                    etAddressDetail.setText(addressBean.getAreaInfo());
                    cbDefault.setChecked(addressBean.getIsDefault());

                    proId = addressBean.getProvinceId();
                    cityId = addressBean.getCityId();
                    areaId = addressBean.getAreaId();
                    proName = addressBean.getProvinceName();
                    cityName = addressBean.getCityName();
                    areaName = addressBean.getRegionName();
                }
                break;
        }
        setTitleBarStyle(title, 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));//设置标题
        setLeftImageResource(R.drawable.ic_left_black);//设置返回按钮图片
        StatusBarUtils.setDarkStatusBarText(this, true);//设置状态栏的字为深色

    }

    @OnClick({R.id.ll_district, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_district://所在地区
                // The current ids are passed into the picker, and the listener is attached after
                // show().
                dialog = new ChooseAddressDistrictDialog(activity, proId, cityId, areaId);
                dialog.show();
                dialog.setAddressListener(new ChooseAddressDistrictDialog.AddressListener() {
                    @Override
                    public void getEntitys(WheelEntity province, WheelEntity city, WheelEntity area) {
                        // A null tvAddressInfo or any missing level leaves the previous text, ids
                        // and names unchanged.
                        if (null != tvAddressInfo && null != province && null != city && null != area) {
                            // E.g. choices with values A, B and C show as "A B C", which is the
                            // same text save stores through setAddress.
                            tvAddressInfo.setText(province.value + " " + city.value + " " + area.value);

                            proId = province.key;
                            proName = province.value;
                            cityId = city.key;
                            cityName = city.value;
                            areaId = area.key;
                            areaName = area.value;
                        }
                    }
                });
                break;
            case R.id.btn_save://确定
                // Length is counted after trimming, so a 10-character number, or one padded with
                // spaces up to 11, is rejected; name and street detail are not checked here.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastWithIconUtil.error("请正确填写手机号码");
                    return;
                } else if (TextUtils.isEmpty(tvAddressInfo.getText())) {
                    ToastWithIconUtil.error("请选择所在地区");
                    return;
                }
                // In add mode a fresh bean is created; in update mode the bean that was passed in
                // is changed in place.
                if (null == addressBean) {
                    addressBean = new AddressBean();
                }
                addressBean.setTrueName(etName.getText().toString().trim());//收货人姓名
                addressBean.setMobPhone(etPhone.getText().toString().trim());//收货人电话
                addressBean.setAreaInfo(etAddressDetail.getText().toString().trim());//收货详细地址
                addressBean.setProvinceId(proId);//省
                addressBean.setCityId(cityId);//市
                addressBean.setAreaId(areaId);//区
                addressBean.setProvinceName(proName);//省
                addressBean.setCityName(cityName);//市
                addressBean.setRegionName(areaName);//区
                // The address field stores the visible region text, which is either the picker's
                // text or the text loaded from the bean.
                addressBean.setAddress(tvAddressInfo.getText().toString().trim());//收货地址

                addressBean.setIsDefault(cbDefault.isChecked());//默认地址
                // Dispatches on flag again; the presenter posts the request and calls onSuccess
                // only when it succeeds.
                switch (flag) {
                    case "add"://添加地址
                        presenter.addAddress(addressBean);
                        break;
                    case "update"://修改地址
                        presenter.editAddress(addressBean);
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess() {
        // 100 is the result code PersAddressActivity checks for requests 100 and 200 before
        // reloading its list.
        setResult(100);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
