/*
 * Fetches the launch advert with a POST to FIRST_ADVERT and hands the result to the attached
 * StartView. getDatas must be called while a view is attached, since it reads getView() to get the
 * activity before the request is sent.
 */
package com.brirovio.hxp.ui;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.FirstAdvertBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.httpservice.ServicePath;

import org.json.JSONObject;

public class StartPresenter extends BasePresenter<StartView> {

    /**
     * 获取启动广告
     */
    public void getDatas() {
        HttpUtil.post(ServicePath.FIRST_ADVERT, new HttpCallBack(getView().getBaseActivity(), false, false) {
            @Override
            public void onSucceed(JSONObject result, String msg) {
                // Results that arrive once isDestory() reports true are dropped, so no view method
                // is called after that point.
                if (isDestory()) {
                    return;
                }
                // A reply without a result is shown as an advert without an image, so the screen
                // still moves on.
                FirstAdvertBean bean = result == null ? new FirstAdvertBean()
                        : JSON.parseObject(result.toString(), FirstAdvertBean.class);
                getView().showDatas(bean);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) {
                    return;
                }
                getView().loadError();
            }
        });
    }
}
