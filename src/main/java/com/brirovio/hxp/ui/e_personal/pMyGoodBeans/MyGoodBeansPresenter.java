/*
 * Fetches bean records ten per page for a given parentType and hands them to the view. refreshData
 * asks for page 1, and loadMore asks for the page after pageIndex. On success each request passes
 * the records, an end-of-list flag and the balance to showDatas. On failure it calls loadError and
 * shows a toast.
 */
package com.brirovio.hxp.ui.e_personal.pMyGoodBeans;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.BeanRecordBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGoodBeansPresenter extends BasePresenter<MyGoodBeansView> {
    /**
     * Last page loaded successfully. It changes only on success, so a failed load-more asks for
     * the same page again.
     */
    private int pageIndex = 1;

    /**
     * 刷新
     */
    public void refreshData(String parentType) {
        getDatas(1, parentType);
    }

    /**
     * 加载更多
     */
    public void loadMore(String parentType) {
        getDatas(pageIndex + 1, parentType);
    }

    public void getDatas(final int pageNo, String parentType) {
        Map<String, String> data = new HashMap<>();
        data.put("pageNo", "" + pageNo);
        data.put("pageSize", "10");
        data.put("parentType", parentType);
        HttpUtil.post("https://api.shop.example/api/wallet/balaBeanDetail", data, new HttpCallBack(getView().getBaseActivity(), true, false) {
            @Override
            public void onSucceed(JSONObject jsonObject, String message) {
                // Responses that arrive after the presenter is destroyed are dropped before the
                // view is touched.
                if (isDestory()) return;
                //判断是否更多
                int pageTotal = jsonObject.optInt("pageTotal");
                String balance = jsonObject.optString("balaBean");
                List<BeanRecordBean> datas = JSON.parseArray(jsonObject.optString("resultArry"), BeanRecordBean.class);
                // For example, pageNo 2 with pageTotal 2 gives isRefresh false and noMoreDatas
                // true. pageIndex is set only after the view has the data.
                getView().showDatas(1 == pageNo, pageNo >= pageTotal, datas, balance);
                pageIndex = pageNo;
            }

            @Override
            public void onError(String statusCode, String errorMsg) {
                if (isDestory()) return;
                // Tells the view which indicator to stop: refresh when the request was for page 1,
                // load-more otherwise.
                getView().loadError(1 == pageNo);
                ToastWithIconUtil.error(errorMsg);
            }
        });
    }
}
