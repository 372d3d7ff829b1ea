/*
 * Loads one category's messages ten per page and tracks the last page loaded successfully in
 * pageIndex. refreshData asks for page 1, and loadMore asks for pageIndex + 1. Each response is
 * passed to showDatas, together with whether it was page 1 and whether it reached the last page. A
 * failure calls loadError with the same page-1 flag and shows the server message as a toast.
 */
package com.brirovio.hxp.ui.e_personal.pMessage.messageContent;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.MessageBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersMessagePresenter extends BasePresenter<PersMessageView> {

    /**
     * Last page number delivered successfully; it only moves on success, so after a failed
     * load-more the next attempt asks for the same page again.
     */
    private int pageIndex = 1;


    public void refreshData(String type) {
        getDatas(1, type);
    }

    public void loadMore(String type) {
        getDatas(pageIndex + 1, type);
    }


    public void getDatas(int pageNo, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("parentType", type);
        params.put("type", "");
        // The third argument is true only for page 1, so the callback can treat a first load
        // differently from a load-more.
        HttpCallBack callBack = new HttpCallBack(getView().getBaseActivity(), true, pageNo == 1) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (isDestory()) return;
                // optInt yields 0 when "pageTotal" is missing, so that response counts as the last
                // page.
                int totalPage = jsonObject.optInt("pageTotal");
                List<MessageBean> list = JSON.parseArray(jsonObject.optString("resultArray"), MessageBean.class);
                // Reports no-more-data once pageNo reaches pageTotal. For example, with pageNo 3
                // and pageTotal 3 the test 3 >= 3 stops further load-more.
                getView().showDatas(1 == pageNo, pageNo >= totalPage, list);
                // Recorded only after a successful response, so a refresh returns pageIndex to 1
                // and the next loadMore asks for page 2.
                pageIndex = pageNo;
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                getView().loadError(1 == pageNo);
                ToastWithIconUtil.error(msg);
            }
        };

        HttpUtil.post("https://api.shop.example/api/msg/msgshow", params, callBack);
    }
}
