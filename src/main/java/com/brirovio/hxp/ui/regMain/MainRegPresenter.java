/*
 * Fetches the cart item count from the server and hands it to MainRegView.showDatas, or shows the
 * error message as a toast. Both callbacks stop when isDestory() is true.
 */
package com.brirovio.hxp.ui.regMain;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainRegPresenter extends BasePresenter<MainRegView> {


    public void getNums() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", "");
        map.put("goodsSpeId", "");
        HttpUtil.post("https://api.shop.example/hemu-api/pMemberOrder/queryCartNum", map,
                new HttpCallBack(getView().getBaseActivity(), true, false) {
                    @Override
                    public void onSucceed(JSONObject object, String msg) {
                        if (isDestory()) return;
                        // optInt gives 0 when goodsNum is absent or not numeric, and the badge
                        // then shows 0.
                        int goodsNum = object.optInt("goodsNum");
                        getView().showDatas(goodsNum);
                    }

                    @Override
                    public void onError(String code, String message) {
                        if (isDestory()) return;
                        ToastWithIconUtil.error(message);
                    }
                });
    }
}
