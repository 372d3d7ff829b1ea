/*
 * Loads the sharing screen's content with two chained POST requests and passes the results to the
 * attached SharingView. getNews fetches the scrolling messages and calls getDatas only when that
 * request succeeds. A failure in the first request therefore shows an error toast and never makes
 * the second request. Each callback first checks isDestory and returns if the presenter has been
 * torn down.
 */
package com.brirovio.hxp.ui.d_sharing;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.SharingNewsBean;
import com.brirovio.hxp.bean.SharingResponseBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.List;

import org.json.JSONObject;

/**
 *
 * 分享
 */

public class SharingPresenter extends BasePresenter<SharingView> {

    //获取新闻
    public void getNews(){
        // getView() is dereferenced while the request is being built, so the view must still be
        // attached when getNews or getDatas is called. Only the callbacks handle a detached view.
        HttpUtil.post("https://api.shop.example/hemu-api/msg/queryMsg", new HttpCallBack(getView().getBaseActivity(), true, false) {

            @Override
            public void onSucceed(JSONObject result, String msg) {
                if (isDestory()) {
                    return;
                }

                // resultList holds a JSON array string, which fastjson parses into a list of
                // SharingNewsBean items.
                List<SharingNewsBean> dataList = JSON.parseArray(result.optString("resultList"), SharingNewsBean.class);
                getView().showNews(dataList);
                //继续请求数据
                getDatas();
            }

            @Override
            public void onError(String erroCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }
                ToastWithIconUtil.error(errorMsg);
            }

            @Override
            public Fragment getFragment() {
                // Returns null instead of throwing when the view has already been detached.
                if(getView()!=null){
                    return getView().getBaseFragment();
                }else{
                    return null;
                }
            }
        });
    }

    //获取数据
    public void getDatas() {
        HttpUtil.post("https://api.shop.example/hemu-api/share/shareHome", new HttpCallBackBean<SharingResponseBean>(getView().getBaseActivity(), true, false) {
            @Override
            public void onSucceed(SharingResponseBean info) {
                if (isDestory()) {
                    return;
                }

                getView().showDatas(info);
            }

            @Override
            public void onError(String erroCode, String errorMsg) {
                if (isDestory()) {
                    return;
                }

                ToastWithIconUtil.error(errorMsg);
            }

            @Override
            public Fragment getFragment() {
                if(getView()!=null){
                    return getView().getBaseFragment();
                }else{
                    return null;
                }
            }
        });
    }
}
