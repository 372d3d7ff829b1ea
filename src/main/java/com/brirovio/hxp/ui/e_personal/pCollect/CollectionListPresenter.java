/*
 * Pages the favourite-goods list in pages of 10. refreshData asks for page 1 and loadMore asks for
 * the page after the last one that loaded. On success the page goes to showDatas with flags for
 * "first page" and "last page", and on error loadError gets the first-page flag and a toast is
 * shown.
 */
package com.brirovio.hxp.ui.e_personal.pCollect;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.CollectionBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectionListPresenter extends BasePresenter<CollectionListView> {
    /**
     * Last page that loaded successfully; it changes only on success, so a failed load-more asks
     * again for the same page.
     */
    private int pageIndex = 1;

    /**
     * 刷新
     */
    public void refreshData() {
        getDatas(1);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // E.g. with pageIndex 2 this requests page 3.
        getDatas(pageIndex + 1);
    }


    /**
     * 获取收藏的商品列表
     *
     * @param page 页码
     */
    public void getDatas(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        // The third flag is true only for page 1, so the first page and later pages are requested
        // with different HttpCallBack settings.
        HttpCallBack callback = new HttpCallBack(getView().getBaseActivity(), true, 1 == page) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (isDestory()) {
                    return;
                }
                int pageTotal = jsonObject.optInt("pageTotal");
                List<CollectionBean> beans = JSON.parseArray(jsonObject.optString("gcList"), CollectionBean.class);

                // With pageTotal 3, page 3 is reported as the last page; a missing "pageTotal"
                // reads as 0, so every page counts as the last.
                getView().showDatas(1 == page, page >= pageTotal, beans);
                // Set after the view update, only once the page has been handed over.
                pageIndex = page;
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (isDestory()) {
                    return;
                }
                getView().loadError(1 == page);
                ToastWithIconUtil.error(msg);
            }
        };
        HttpUtil.post("https://newapi.shop.example/shop-api/goods/showMemberGoods", map, callback);
    }
}
