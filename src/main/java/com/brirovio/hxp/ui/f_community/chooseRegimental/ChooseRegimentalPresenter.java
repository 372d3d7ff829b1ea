/*
 * Loads nearby group leaders from the server one page of 10 at a time for the given coordinates
 * and hands each page to the view. refreshData asks for page 1 and loadMore asks for the page
 * after pageIndex. Each success calls showDatas, with refresh true for page 1 and noMore when the
 * page reaches pageTotal; each failure calls loadError and shows a toast.
 */
package com.brirovio.hxp.ui.f_community.chooseRegimental;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseRegimentalPresenter extends BasePresenter<ChooseRegimentalView> {

    /**
     * Updated only after a successful response. With pages 1 and 2 loaded it is 2 and loadMore
     * asks for page 3; if that fails it stays 2, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * 刷新
     */
    public void refreshData(double longitude, double latitude) {
        getDatas(1, longitude, latitude);
    }

    /**
     * 加载更多
     */
    public void loadMore(double longitude, double latitude) {
        getDatas(pageIndex + 1, longitude, latitude);
    }

    /**
     * 请求附近团长列表
     */
    public void getDatas(final int pageNo, final double longitude, final double latitude) {
        // Every parameter is sent as a string, and the page size is fixed at 10.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);//页码
        params.put("pageSize", "10");//每页显示条数
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);

        HttpUtil.post("https://api.shop.example/api/pRegimental/showNearbyReg", params,
                new HttpCallBack(getView().getBaseActivity(), true, true) {
                    @Override
                    public void onSucceed(JSONObject result, String message) {
                        // Responses that arrive after the screen is destroyed are dropped, so the
                        // view is not touched.
                        if (isDestory()) {/*页面是否已销毁*/
                            return;
                        }

                        // A missing pageTotal reads as 0, so pageNo >= pageTotal holds and the
                        // list is marked as having no more data.
                        int pageTotal = result.optInt("pageTotal");
                        List<RegimentalBean> regimentalList = JSON.parseArray(result.optString("regNearbys"), RegimentalBean.class);
                        getView().showDatas(1 == pageNo, pageNo >= pageTotal, regimentalList);
                        pageIndex = pageNo;
                    }

                    @Override
                    public void onError(String url, String message) {
                        if (isDestory()) {
                            return;
                        }

                        // On failure only the indicator ends and a toast shows; pageIndex keeps
                        // its last successful value.
                        getView().loadError(1 == pageNo);
                        ToastWithIconUtil.error(message);//显示错误信息
                    }

                });

    }
}
