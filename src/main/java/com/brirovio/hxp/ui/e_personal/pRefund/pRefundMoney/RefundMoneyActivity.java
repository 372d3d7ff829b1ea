/*
 * Screen for applying for a money refund on one order. It reads an OrderRefundItemBean from the
 * intent extra "orderGoodBean". It then lists the order's goods with their count, total and refund
 * amounts, and lets the user pick a reason from a popup list. Submitting passes the chosen reason
 * and refund mode "0" to RefundMoneyPresenter. On success the screen sets result code 100, opens
 * RefundDetailActivity with the returned id and finishes.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.bean.OrderRefundItemBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail.RefundDetailActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_refund_money)
public class RefundMoneyActivity extends BaseActivity<RefundMoneyPresenter> implements RefundMoneyView {

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_for_goods)
    ListViewForScrollView lvForGoods;

    private CommonAdapter<OrderRefundAllListBean.OrderGoodsBean> mAdapter;
    /**
     * initView replaces this with the order's own goods list, so the adapter displays that same
     * list object.
     */
    private List<OrderRefundAllListBean.OrderGoodsBean> mList = new ArrayList<>();
    private List<String> reasonList;
    private List<String> returnTypeList;
    private ArrayAdapter<String> mReasonAdapter;
    private ArrayAdapter<String> mReturnTypeAdapter;
    private PopupWindow popReason;
    private PopupWindow popReturnType;
    private ListView mLvReturnType;
    private ListView mLvReason;

    private OrderRefundItemBean orderRefundItemBean;
    /**
     * Filled in initView from the intent. The submit click reads it, so initView must have run
     * before any click.
     */
    private OrderRefundAllListBean orderRefundAllListBean;

    @Override
    public RefundMoneyPresenter initPresenter() {
        return new RefundMoneyPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("申请退款", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // If the extra is missing, this yields null and the next line throws a
        // NullPointerException.
        orderRefundItemBean = (OrderRefundItemBean) getIntent().getSerializableExtra("orderGoodBean");
        orderRefundAllListBean = orderRefundItemBean.getOrderRefundAllListBean();
        mList = orderRefundAllListBean.getOrderGoods();
        mAdapter = new CommonAdapter<OrderRefundAllListBean.OrderGoodsBean>(activity, R.layout.item_refund_all_list_pro, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderRefundAllListBean.OrderGoodsBean o, int position) {
                ImageView iv_img = holder.getView(R.id.iv_img);
                // When the image URL is empty, the default drawable is loaded directly with the
                // same rounded transform, so every row still shows a picture.
                if (!TextUtils.isEmpty(o.getGoodsImage())) {
                    Picasso.get().load(o.getGoodsImage()).placeholder(R.drawable.ic_default_pro).
                            error(R.drawable.ic_default_pro).transform(new CircleTransformation(
                            iv_img, 10, CircleTransformation.HalfType.ALL)).into(iv_img);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro).transform(new CircleTransformation(
                            iv_img, 10, CircleTransformation.HalfType.ALL)).into(iv_img);
                }
                // The gift badge is visible only for goods flagged as gifts.
                holder.setVisible(R.id.iv_zengpin, o.isGift());
                holder.setText(R.id.tv_pro_name, o.getGoodsName());
                holder.setText(R.id.tv_size, o.getGoodsSpeIntro());
                holder.setText(R.id.tv_price, "￥" + o.getGoodsPrice());
                holder.setText(R.id.tv_count, "×" + o.getGoodsNum());
            }
        };
        lvForGoods.setAdapter(mAdapter);
        // Shows the order's total goods count, for example "共3件，合计：" when the count is 3.
        tvTotalCount.setText("共" + orderRefundAllListBean.getGoodsNum() + "件，合计：");
        tvTotalPrice.setText(StringUtil.priceWithIcon(orderRefundAllListBean.getOrderAmount(), "", 18));
        // Joins three amounts: the cash paid, the 好豆 deduction and the 积分 used, each formatted by
        // NumberUtil.formatDecimal.
        tvRefundPrice.setText("￥ " + NumberUtil.formatDecimal(orderRefundAllListBean.getPayPrice()) +
                "； 好豆：" + NumberUtil.formatDecimal(orderRefundAllListBean.getBeanDeduction()) +
                "； 积分：" + NumberUtil.formatDecimal(orderRefundAllListBean.getEmployIntegral()));

        // The selected entry's text is copied into tvReason and sent verbatim as applyReason.
        reasonList = new ArrayList<>();
        reasonList.add("不喜欢/不想要");
        reasonList.add("未按约定时间发货");
        reasonList.add("其他");
        mReasonAdapter = new ArrayAdapter<>(activity, R.layout.item_choose_reason, reasonList);

        returnTypeList = new ArrayList<>();
        returnTypeList.add("原路返回");
        returnTypeList.add("返回好豆");
        mReturnTypeAdapter = new ArrayAdapter<>(activity, R.layout.item_choose_reason, returnTypeList);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_submit, R.id.tv_reason})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submitting is refused until the reason field holds non-blank text, which
                // normally comes from the popup.
                if (TextUtils.isEmpty(tvReason.getText().toString().trim())) {
                    ToastWithIconUtil.error("请选择退款原因");
                    return;
                }
                // The refund mode is always sent as "0".
                presenter.submitData(orderRefundAllListBean, tvReason.getText().toString().trim(), "0");
                break;
            case R.id.tv_reason:
                // The popup is built on the first tap and reused on later taps.
                initPopReason();
                // Drops the popup below the reason field, shifted down by 30 pixels.
                popReason.showAsDropDown(tvReason, 0, 30);
                break;
        }
    }

    @Override
    public void submitSuccess(String id) {
        // Result code 100 is set before finishing, so the activity that started this screen
        // receives it.
        setResult(100);
        startActivity(new Intent(activity, RefundDetailActivity.class).putExtra("from", "returnMoney").putExtra("id", id));
        finish();
    }

    /**
     * 初始化下拉菜单
     */
    private void initPopReason() {
        // Skips everything if the view binding has not set tvReason.
        if (tvReason != null) {
            if (popReason == null) {
                View view = View.inflate(activity, R.layout.pop_choose_reason, null);
                mLvReason = (ListView) view.findViewById(R.id.lv_selecter);
                mLvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup closes first, then the chosen reason is written into tvReason,
                        // which is the text that submit reads.
                        popReason.dismiss();
                        tvReason.setText(reasonList.get(position));
                    }
                });

                // The width is taken from tvReason when the popup is first built, so it matches
                // the field's laid-out width at that moment.
                popReason = new PopupWindow(view, tvReason.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置PopupWindow背景
                popReason.setBackgroundDrawable(MyApplication.getRes().getDrawable(R.drawable.frame_blue_fill_white_nocorner));
                // 设置PopupWindow可获取焦点
                popReason.setFocusable(true);
            }
            // The adapter is attached again every time the popup is opened.
            mLvReason.setAdapter(mReasonAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any popup that is still open, so no popup window outlives the activity.
        if (popReturnType != null) {
            popReturnType.dismiss();
        }
        if (popReason != null) {
            popReason.dismiss();
        }
        super.onDestroy();
    }
}
