package com.brirovio.hxp.ui.d_sharing;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.SharingNewsBean;
import com.brirovio.hxp.bean.SharingResponseBean;

import java.util.List;

/**
 *
 * 分享
 */

public interface SharingView extends BaseView {
    /**
     * 滚动的消息
     * @param dataList
     */
    void showNews(List<SharingNewsBean> dataList);

    /**
     * 展示数据
     * @param info
     */
    void showDatas(SharingResponseBean info);
}
