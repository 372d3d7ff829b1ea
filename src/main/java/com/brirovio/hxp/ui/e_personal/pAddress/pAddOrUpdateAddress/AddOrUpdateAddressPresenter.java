/*
 * Sends the add-address and edit-address requests for AddOrUpdateAddressActivity. Both methods
 * turn an AddressBean into the same string form map, with edit also adding the address id, and
 * post it with HttpUtil. On success they call the view's onSuccess so the screen closes with its
 * result; on error they only show the message, leaving the form open for another try. Callbacks
 * return early once isDestory() is true.
 */
package com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddOrUpdateAddressPresenter extends BasePresenter<AddOrUpdateAddressView> {

    public AddOrUpdateAddressPresenter() {

    }


    /**
     * 添加收货地址
     *
     * @param address
     */
    public void addAddress(AddressBean address) {
        Map<String, String> map = new HashMap<>();
        // Values are taken from the bean as they are, nulls included; trimming and the phone and
        // region checks happen in the activity before this call.
        map.put("trueName", address.getTrueName());
        map.put("provinceId", address.getProvinceId());
        map.put("cityId", address.getCityId());
        map.put("areaId", address.getAreaId());
        map.put("areaInfo", address.getAreaInfo());
        map.put("address", address.getAddress());
        map.put("mobPhone", address.getMobPhone());
        // The boolean becomes the text true or false through string concatenation.
        map.put("isDefault",  address.getIsDefault()+ "");
        // The three region names are sent only when non-null, while the ids are always put, even
        // when null; in add mode the names come from the picker, in update mode from the bean.
        if (address.getProvinceName() != null) {
            map.put("provinceName", address.getProvinceName());
        }
        if (address.getCityName() != null) {
            map.put("cityName", address.getCityName());
        }
        if (address.getRegionName() != null) {
            map.put("regionName", address.getRegionName());
        }
        HttpUtil.post("https://newapi.store.example/mall-api/memberaddress/addaddress", map,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) {
                            return;
                        }
                        // Reached only on success, so the activity closes with result 100 only
                        // when the request succeeded.
                        getView().onSuccess();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (isDestory()) {
                            return;
                        }
                        // The form stays as it was filled in, so saving again resends the same
                        // values.
                        ToastWithIconUtil.error(msg);
                    }
                });
    }


    /**
     * 修改收货地址
     *
     * @param address
     */
    public void editAddress(AddressBean address) {
        Map<String, String> map = new HashMap<>();
        // The id comes from the bean the list screen passed in; it is the only field that
        // addAddress does not send.
        map.put("id", address.getId());
        map.put("trueName", address.getTrueName());
        map.put("provinceId", address.getProvinceId());
        map.put("cityId", address.getCityId());
        map.put("areaId", address.getAreaId());
        map.put("areaInfo", address.getAreaInfo());
        map.put("address", address.getAddress());
        map.put("mobPhone", address.getMobPhone());
        map.put("isDefault",  address.getIsDefault()  + "");
        if (address.getProvinceName() != null) {
            map.put("provinceName", address.getProvinceName());
        }
        if (address.getCityName() != null) {
            map.put("cityName", address.getCityName());
        }
        if (address.getRegionName() != null) {
            map.put("regionName", address.getRegionName());
        }
        HttpUtil.post("https://newapi.store.example/mall-api/memberaddress/editaddress", map,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) {
                            return;
                        }
                        // Same success path as addAddress, which leads the list screen to reload
                        // page 1.
                        getView().onSuccess();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (isDestory()) {
                            return;
                        }
                        ToastWithIconUtil.error(msg);
                    }
                });
    }

}
