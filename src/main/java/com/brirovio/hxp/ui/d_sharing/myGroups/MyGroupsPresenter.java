/*
 * Loads the rows for MyGroupsActivity ten per page by posting pageNo, pageSize and type "1", then
 * parses the orderVos array and hands it to the view. pageIndex remembers the last page delivered,
 * so loadMore asks for the one after it while refreshData always restarts at 1.
 */
package com.brirovio.hxp.ui.d_sharing.myGroups;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.SharingResponseBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGroupsPresenter extends BasePresenter<MyGroupsView> {

    /**
     * Updated only on success, so a failed load-more retries the same page next time.
     */
    private int pageIndex = 1;

    public void refreshData() {
        getDatas(1);
    }

    public void loadMore() {
        getDatas(pageIndex + 1);
    }

    /**
     * Page 1 is reported as a refresh. isLastPage is pageNo >= pageTotal: with pageTotal 3, page 3
     * is last. A missing pageTotal reads as 0, so any page counts as last.
     */
    public void getDatas(final int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        map.put("type", "1");
        HttpUtil.post("https://newapi.shop.example/api/share/showOrderAll", map, new HttpCallBack(getView().getBaseActivity(), true, pageNo == 1) {
            @Override
            public void onSucceed(JSONObject data, String msg) {
                // Skips the callback once the presenter is destroyed, so no detached view is
                // touched.
                if (isDestory()) return;
                int pageTotal = data.optInt("pageTotal");
                List<SharingResponseBean.UserGoodsVosBean> list = JSON.parseArray(data.optString("orderVos"), SharingResponseBean.UserGoodsVosBean.class);
                getView().showDatas(1 == pageNo, pageNo >= pageTotal, list);
                pageIndex = pageNo;
            }

            @Override
            public void onError(String failCode, String msg) {
                if (isDestory()) return;
                getView().loadError(1 == pageNo);
                ToastWithIconUtil.error(msg);
            }
        });
    }
}
