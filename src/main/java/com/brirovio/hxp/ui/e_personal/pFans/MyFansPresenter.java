/*
 * Fetches fan pages of ten from the member-fans endpoint and passes each result or error to the
 * view. refreshData asks for page 1 and loadMore asks for the page after the last one loaded.
 * pageIndex changes only on success, so a failed load-more retries the same page: with pageIndex
 * 2, a failed request for page 3 leaves it at 2, and the next loadMore asks for 3 again.
 */
package com.brirovio.hxp.ui.e_personal.pFans;

import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.brirovio.hxp.bean.MyFansBean;
import com.brirovio.hxp.callback.HttpCallBackBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.HashMap;
import java.util.Map;

public class MyFansPresenter extends BasePresenter<MyFansView> {

    private int pageIndex = 1;

    public void refreshData() {
        getDatas(1);
    }

    public void loadMore() {
        getDatas(pageIndex + 1);
    }

    public void getDatas(final int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        HttpUtil.post("https://api.shop.example/api/account/getMemberFans", map, new HttpCallBackBean<MyFansBean>(getView().getBaseActivity(), true, pageNo == 1) {
            @Override
            public void onSucceed(MyFansBean myFansBean) {
                if (isDestory())
                    return;
                int pageTotal = myFansBean.getPageTotal();
                // Page 3 with pageTotal 3 gives isLastPage true, and a pageTotal of 0 marks page 1
                // as the last page as well.
                getView().showDatas(1 == pageNo, pageNo >= pageTotal, myFansBean);
                pageIndex = pageNo;
            }

            @Override
            public void onError(String code, String error) {
                if (isDestory())
                    return;
                getView().loadError(1 == pageNo);
                ToastWithIconUtil.error(error);
            }
        });
    }
}
