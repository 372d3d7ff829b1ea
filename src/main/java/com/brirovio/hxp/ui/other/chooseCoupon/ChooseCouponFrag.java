/*
 * Shows a list of coupons in a RecyclerView and lets the user pick at most one. The factory packs
 * a display mode, the coupon list and an optional preselected coupon into the fragment arguments.
 * init reads them back and builds an adapter that draws each coupon and marks the selected one by
 * id. It wraps the adapter so that an empty list shows a placeholder layout instead. Taps toggle
 * the selection held in mSelectCoupon and report it through the callback set with
 * setSelectCouponCallBack.
 */
package com.brirovio.hxp.ui.other.chooseCoupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telmevan.develop.base.BasePageFragment;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.callback.OnCouponSelectCallBack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_choose_coupon)
public class ChooseCouponFrag extends BasePageFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    public static ChooseCouponFrag getInstance(int type, List<ChooseCouponBean> datas) {
        // Same as the three-argument factory with no preselected coupon.
        return getInstance(type, datas, null);
    }

    public static ChooseCouponFrag getInstance(int type, List<ChooseCouponBean> datas, ChooseCouponBean selectCoupon) {
        ChooseCouponFrag fragment = new ChooseCouponFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The cast requires the list passed in to be Serializable, such as an ArrayList; any other
        // list type throws a ClassCastException here.
        bundle.putSerializable("datas", (Serializable) datas);
        bundle.putSerializable("selectCoupon", selectCoupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Display mode from the arguments: 1 makes items look selectable, and any other value dims
     * them and hides the check mark.
     */
    private int type;
    /**
     * Starts as an empty list so the adapter still has data when no arguments were set; otherwise
     * it is replaced by the list from the arguments.
     */
    private List<ChooseCouponBean> mDatas = new ArrayList<>();
    private CommonAdapter<ChooseCouponBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private OnCouponSelectCallBack mSelectCallBack;
    /**
     * Current selection, matched to items by getId with equals; null means nothing is selected.
     */
    private ChooseCouponBean mSelectCoupon;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void init() {
        hideTitleBar();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mDatas = (List<ChooseCouponBean>) getArguments().getSerializable("datas");
            mSelectCoupon = (ChooseCouponBean) getArguments().getSerializable("selectCoupon");
        }
        mAdapter = new CommonAdapter<ChooseCouponBean>(activity, R.layout.item_choose_coupon, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ChooseCouponBean item, int position) {
                FrameLayout fl_item = (FrameLayout) holder.getView(R.id.fl_item);
                // Mode 1 removes the overlay and shows the check image; any other mode lays a
                // half_white foreground over the card and hides the check. Taps are still handled
                // in every mode, because the click listener does not look at type.
                if (type == 1) {
                    fl_item.setForeground(null);
                    holder.setVisible(R.id.img_choose, true);
                } else {
                    fl_item.setForeground(MyApplication.getRes().getDrawable(R.color.half_white));
                    holder.setVisible(R.id.img_choose, false);
                }
                // 按派发类型设置券背景
                LinearLayout layout_coupon = (LinearLayout) holder.getView(R.id.layout_coupon);
                // Send types 1 to 5 each get their own background; any other value, including 0,
                // falls back to the default background.
                switch (item.getCouponSendType()) {
                    case 1:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon1);
                        break;
                    case 2:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon2);
                        break;
                    case 3:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon3);
                        break;
                    case 4:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon4);
                        break;
                    case 5:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon5);
                        break;
                    default:
                        layout_coupon.setBackgroundResource(R.drawable.bg_coupon_default);
                        break;
                }
                holder.setText(R.id.tv_value, item.getCouponMoney());
                // Setting type 2 labels the value with "折"; every other type gets "￥".
                if (item.getCouponSettingType() == 2) {
                    holder.setText(R.id.tv_value_icon, "折");
                } else {
                    holder.setText(R.id.tv_value_icon, "￥");
                }
                holder.setText(R.id.tv_desc, item.getCouponDetail());
                holder.setText(R.id.tv_title, item.getCouponName());
                // Both date strings must have at least 10 characters, because substring(0, 10)
                // keeps the first 10 and throws on anything shorter.
                holder.setText(R.id.tv_time, "期限：" + item.getCreateTime().substring(0, 10) + "-" + item.getCouponEndPeriod().substring(0, 10));
                // The checked icon appears only on the item whose id equals the selected coupon's
                // id, so the highlight survives a rebind.
                holder.setImageResource(R.id.img_choose, mSelectCoupon != null && mSelectCoupon.getId().equals(item.getId()) ? R.drawable.ic_check_y : R.drawable.ic_check_n);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ChooseCouponBean bean = mAdapter.getDatas().get(position);
                // Tapping the selected coupon clears the selection and tapping any other replaces
                // it, so at most one is ever selected; the callback then receives null or the new
                // coupon.
                if (mSelectCoupon != null && mSelectCoupon.getId().equals(bean.getId())) {
                    mSelectCoupon = null;
                } else {
                    mSelectCoupon = bean;
                }
                // The wrapper is notified rather than the inner adapter because the wrapper is
                // what the RecyclerView holds.
                mEmptyWrapper.notifyDataSetChanged();
                if (mSelectCallBack != null)
                    mSelectCallBack.onCouponSelect(mSelectCoupon);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        mEmptyWrapper = new EmptyWrapper(mAdapter);
        // empty_coupon is shown in place of the list whenever the data list is empty.
        mEmptyWrapper.setEmptyView(R.layout.empty_coupon);
        rvList.setAdapter(mEmptyWrapper);
    }

    /**
     * Returns this so the call can be chained onto getInstance; without a callback, taps only
     * change the highlight.
     */
    public ChooseCouponFrag setSelectCouponCallBack(OnCouponSelectCallBack selectCallBack) {
        this.mSelectCallBack = selectCallBack;
        return this;
    }
}
