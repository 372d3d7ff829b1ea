/*
 * Loads the refund order list for a fragment view page by page, and confirms receipt of returned
 * goods. refreshData and loadMore both go through getDatas. A refund type of -1 goes to the
 * unfiltered "all" endpoint; any other type goes to the refunding endpoint, with the type as a
 * status filter. The pageIndex field holds the last page that loaded successfully and is written
 * only in success callbacks, so a failed loadMore retries the same next page. Every callback
 * returns early once the presenter is destroyed, so the view is not touched after teardown.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.bean.OrderRefundingBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefundFragPresenter extends BasePresenter<RefundFragView> {

    /**
     * Last page that loaded successfully. It starts at 1, and only the onSucceed callbacks
     * overwrite it with the page they received.
     */
    private int pageIndex = 1;

    /**
     * 刷新数据列表
     */
    public void refreshData(int refundType) {
        Log.i("shop_http", "=================刷新列表：" + refundType);
        // Always asks for page 1. When that request succeeds, the field is reset to 1, which
        // restarts paging.
        getDatas(1, refundType);
    }

    /**
     * 下一页刷新数据列表
     *
     * @param refundType 退款状态
     */
    public void loadMore(int refundType) {
        // For example, after page 3 has loaded this asks for page 4. The field stays 3 until page
        // 4 actually arrives.
        getDatas(pageIndex + 1,refundType);
    }

    /**
     * The parameter shadows the field of the same name, so the field is neither read nor changed
     * here.
     */
    public void getDatas(int pageIndex, int refundType){
        // -1 means no status filter. Any other value is sent to the server as returnSatus.
        if (refundType == -1) {
            getDatasAll(pageIndex);
        } else {
            getDatasRefunding(pageIndex, refundType);
        }
    }

    /**
     * 全部列表数据
     *
     * @param pageIndex               加载的第几页
     */
    public void getDatasAll(int pageIndex) {
        Map<String, String> params = new ArrayMap<>();
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", "10");
        // getView() is dereferenced right away, so the view must still be attached when a load
        // starts.
        HttpUtil.post("https://api.shop.example/shop-api/order/orderPayEnd", params, new HttpCallBack(getView().getBaseActivity(), true,
                pageIndex == 1) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (RefundFragPresenter.this.isDestory()) return;
                // optInt gives 0 when a key is missing, so a response without pageTotal makes
                // every page count as the last one.
                int pageTotal = jsonObject.optInt("pageTotal");
                int countNum = jsonObject.optInt("countNum");
                List<OrderRefundAllListBean> listBeans = JSON.parseArray(jsonObject.optString("data"),
                        OrderRefundAllListBean.class);
                // The second flag is true once the loaded page reaches pageTotal; for example,
                // page 3 of 3 gives true and page 2 of 3 gives false.
                RefundFragPresenter.this.getView().showDatasAll(1 == pageIndex, pageIndex >= pageTotal, listBeans, countNum);
                // Set only after the view has received the rows, so the next loadMore continues
                // from data that was really shown.
                RefundFragPresenter.this.pageIndex = pageIndex;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (RefundFragPresenter.this.isDestory()) return;
                // Tells the view whether a first-page load or a later page failed.
                RefundFragPresenter.this.getView().loadError(1 == pageIndex);
                ToastWithIconUtil.error(errorMsg);
            }

            @Override
            public Fragment getFragment() {
                // Returns null after the view detaches, instead of dereferencing a missing view.
                return RefundFragPresenter.this.getView() != null ? RefundFragPresenter.this.getView().getBaseFragment() : null;
            }
        });
    }

    /**
     * 退款中列表数据
     *
     * @param pageIndex               加载的第几页
     * @param refundType              退款状态
     */
    public void getDatasRefunding(int pageIndex, int refundType) {
        Map<String, String> params = new ArrayMap<>();
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", "10");
        // The status filter goes out under the key returnSatus, spelled exactly this way.
        params.put("returnSatus", refundType + "");
        // Same flow as getDatasAll, but rows are parsed as OrderRefundingBean and passed to
        // showDatas.
        HttpCallBack callBack = new HttpCallBack(getView().getBaseActivity(), true, pageIndex == 1) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (RefundFragPresenter.this.isDestory()) return;
                int pageTotal = jsonObject.optInt("pageTotal");
                int countNum = jsonObject.optInt("countNum");
                List<OrderRefundingBean> listBeans = JSON.parseArray(jsonObject.optString("data"),
                        OrderRefundingBean.class);
                RefundFragPresenter.this.getView().showDatas(1 == pageIndex, pageIndex >= pageTotal, listBeans, countNum);
                RefundFragPresenter.this.pageIndex = pageIndex;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (RefundFragPresenter.this.isDestory()) return;
                RefundFragPresenter.this.getView().loadError(1 == pageIndex);
                ToastWithIconUtil.error(errorMsg);
            }

            @Override
            public Fragment getFragment() {
                return RefundFragPresenter.this.getView() != null ? RefundFragPresenter.this.getView().getBaseFragment() : null;
            }
        };
        HttpUtil.post("https://api.shop.example/shop-api/order/showApplayRet", params, callBack);
    }

    /**
     * 确认货物数据
     *
     * @param returnId               退款id
     */
    public void confrimPro(String returnId) {
        Map<String, String> params = new HashMap<>();
        params.put("id",returnId);
        // The third callback flag is always true here, unlike the page-dependent value used by the
        // list loads.
        HttpUtil.post("https://api.shop.example/shop-api/order/afterSaleUpd", params, new HttpCallBack(getView().getBaseActivity(), true, true) {
            @Override
            public void onSucceed(JSONObject jsonObject, String msg) {
                if (RefundFragPresenter.this.isDestory()) return;
                // Only the view's confirmSuccess reacts to success; this method does not reload
                // the list itself.
                RefundFragPresenter.this.getView().confirmSuccess();
                ToastWithIconUtil.success(msg);
            }

            @Override
            public Fragment getFragment() {
                return RefundFragPresenter.this.getView() != null ? RefundFragPresenter.this.getView().getBaseFragment() : null;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (RefundFragPresenter.this.isDestory()) return;
                // On failure only the server message is shown; the view gets no callback.
                ToastWithIconUtil.error(errorMsg);
            }
        });
    }
}
