/*
 * Loads the address list 10 at a time and deletes addresses, posting form maps with HttpUtil and
 * reporting back through PersAddressView. pageIndex remembers the last page that loaded
 * successfully, so refreshData always asks for page 1 and loadMore for the page after that one.
 * Responses are dropped once isDestory() is true, so getView() is not called then.
 */
package com.brirovio.hxp.ui.e_personal.pAddress;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersAddressPresenter extends BasePresenter<PersAddressView> {

    /**
     * Updated only in onSucceed, so a failed load-more keeps the old value and the next attempt
     * asks for the same page; e.g. after page 2 loads, a failing page 3 leaves it at 2 and a retry
     * requests 3 again.
     */
    private int pageIndex = 1;//默认加载第一页


    public PersAddressPresenter() {

    }

    /**
     * 刷新数据事件
     */
    public void refreshData() {
        getDatas(1);
    }

    /**
     * 加载更多事件
     */
    public void loadMore() {
        getDatas(pageIndex + 1);
    }


    /**
     * 获取数据
     */
    public void getDatas(final int page_index) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page_index);
        map.put("pageSize", "10");

        HttpUtil.post("https://newapi.store.example/mall-api/memberaddress/showaddress", map,
                new HttpCallBack(getView().getBaseActivity(), true, page_index == 1) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) {
                            return;
                        }

                        // optInt yields 0 when pageTotal is absent, which makes page_index >=
                        // total_page true and ends paging.
                        int total_page = object.optInt("pageTotal");//总页数
                        List<AddressBean> datas = JSON.parseArray(object.optString("addresses"), AddressBean.class);

                        // With a pageTotal of 3, page 1 gives isRefresh true and noMore false, and
                        // page 3 gives noMore true.
                        getView().showDatas(1 == page_index, page_index >= total_page, datas);//刷新数据

                        pageIndex = page_index;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (isDestory()) {
                            return;
                        }

                        getView().loadError(1 == page_index);//刷新失败
                        ToastWithIconUtil.error(msg);
                    }
                });
    }


    /**
     * 删除收货地址
     *
     * @param addressId
     */
    public void deleteAddress(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        HttpUtil.post("https://newapi.store.example/mall-api/memberaddress/deleteaddress", map,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) {
                            return;
                        }
                        ToastWithIconUtil.success(msg);
                        // Reloads from page 1, so the deleted row disappears and pageIndex starts
                        // again at 1.
                        refreshData();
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
