/*
 * Fetches withdrawal records one page at a time and reports them to PersRecordView. refreshData
 * asks for page 1 and loadMore for the page after pageIndex; both go through getDatas, which
 * writes pageNo and a pageSize of 10 into the caller's map and posts it. On success the
 * "resultTaxs" array is parsed into RecordBean objects and pageIndex moves to that page; on error
 * it stays, so the next loadMore asks for the same page again.
 */
package com.brirovio.hxp.ui.e_personal.pRecord;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.RecordBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersRecordPresenter extends BasePresenter<PersRecordView> {

    /**
     * Last page delivered successfully; load-more requests the page after it.
     */
    private int pageIndex = 1;


    public void refreshData(String requestURL, Map<String, String> params) {
        getDatas(1, requestURL, params);
    }

    public void loadMore(String requestURL, Map<String, String> params) {
        getDatas(pageIndex + 1, requestURL, params);
    }

    /**
     * 请求数据
     *
     * @param page
     */
    public void getDatas(final int page, String requestURL, Map<String, String> params) {
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        HttpCallBack call = new HttpCallBack(getView().getBaseActivity(), true, page == 1) {
            @Override
            public void onSucceed(JSONObject result, String message) {
                // Once the presenter is destroyed the reply is dropped, so no view methods run on
                // a gone screen.
                if (isDestory()) {
                    return;
                }
                int dataTotal = result.optInt("pageTotal");

                List<RecordBean> list = JSON.parseArray(result.optString("resultTaxs"), RecordBean.class);

                // The end is reached when page is at least pageTotal; with pageTotal 3, page 3
                // gives true. A missing pageTotal reads as 0, which marks every page as the last.
                getView().showDatas(1 == page, page >= dataTotal, list);

                pageIndex = page;
            }

            @Override
            public void onError(String code, String message) {
                if (isDestory()) {
                    return;
                }

                // page 1 means the failure belongs to a refresh, any other page to a load-more.
                getView().loadError(1 == page);

                ToastWithIconUtil.error(message);
            }
        };

        HttpUtil.post(requestURL, params, call);
    }


}
