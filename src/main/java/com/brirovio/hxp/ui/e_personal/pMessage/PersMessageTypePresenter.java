/*
 * Fetches the message-category list for PersMessageTypeActivity in a single request with no
 * parameters and no paging. On success the "msgArray" field is parsed into MessageTypeBean objects
 * and handed to showDatas. On failure loadError is called and the server message is shown as an
 * error toast. Both callbacks return early when isDestory() reports true, so a view that has gone
 * away is not touched.
 */
package com.brirovio.hxp.ui.e_personal.pMessage;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.MessageTypeBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.List;

import org.json.JSONObject;

public class PersMessageTypePresenter extends BasePresenter<PersMessageTypeView> {


    /**
     * 获取列表信息
     */
    public void getDatas() {
        HttpUtil.post("https://api.shop.example/api/msg/mallmsglist", new HttpCallBack(getView().getBaseActivity(), true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (isDestory()) return;
                // Reads "msgArray" as a JSON array string and maps each element to a
                // MessageTypeBean.
                List<MessageTypeBean> list = JSON.parseArray(jsonObject.optString("msgArray"), MessageTypeBean.class);
                getView().showDatas(list);
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestory()) return;
                getView().loadError();
                ToastWithIconUtil.error(msg);
            }
        });
    }

}
