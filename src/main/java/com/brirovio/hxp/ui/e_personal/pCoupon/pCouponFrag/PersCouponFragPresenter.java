/*
 * Fetches one page of coupons of a given type by POST and passes the result to the view. pageIndex
 * holds the last page that loaded successfully, so refresh always asks for page 1 and load-more
 * asks for the page after it.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon.pCouponFrag;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.CouponBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersCouponFragPresenter extends BasePresenter<PersCouponFragView> {
    private int pageIndex = 1;

    public void refreshData(int couponType) {
        getDatas(1, couponType);
    }

    public void loadMore(int couponType) {
        getDatas(pageIndex + 1, couponType);
    }

    public void getDatas(final int pageNo, int couponType) {
        Map<String, String> params = new ArrayMap<>();
        // The coupon type goes under the key conponType, with pages of ten items.
        params.put("conponType", "" + couponType);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        HttpCallBack callBack = new HttpCallBack(getView().getBaseActivity(), true, pageNo == 1) {
            @Override
            public void onSucceed(JSONObject respose, String msg) {
                // Responses that arrive after the presenter is destroyed are ignored, so the view
                // is not touched.
                if (PersCouponFragPresenter.this.isDestory()) return;
                // A missing pageTotal reads as 0, which makes every page count as the last; e.g.
                // with pageTotal 3, loading page 3 reports no more data.
                int pageTotal = respose.optInt("pageTotal");
                List<CouponBean> datas = JSON.parseArray(respose.optString("orderList"), CouponBean.class);
                PersCouponFragPresenter.this.getView().showDatas(pageNo == 1, pageNo >= pageTotal, datas);
                // pageIndex is updated only on success, so a failed load-more retries the same
                // page next time.
                pageIndex = pageNo;
            }

            @Override
            public void onError(String code, String msg) {
                if (PersCouponFragPresenter.this.isDestory()) return;
                PersCouponFragPresenter.this.getView().loadError(pageNo == 1);
                ToastWithIconUtil.error(msg);
            }

            @Override
            public Fragment getFragment() {
                if (PersCouponFragPresenter.this.getView() != null) {
                    return PersCouponFragPresenter.this.getView().getBaseFragment();
                }
                return null;
            }
        };
        HttpUtil.post("https://api.shop.example/api/couponReceive/findCouponReceiveList", params, callBack);
    }
}
