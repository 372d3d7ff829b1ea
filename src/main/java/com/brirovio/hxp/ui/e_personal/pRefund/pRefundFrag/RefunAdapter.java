/*
 * Flattens a page of orders into one RecyclerView list with three row kinds, and binds each kind
 * with its own delegate. changeData turns each order that has a goods list into a header row (type
 * 1), one product row per good (type 0) and a totals row (type 2). refresh and add feed that
 * flattened list into g, and the caller must notify the adapter afterwards. Each product row
 * decides from the gift flag, the returns flag and the numeric order state whether to show an
 * enabled apply button, a disabled status button, a "not supported" button or nothing. The totals
 * row offers a money refund only for order state 1, and otherwise a dialog to phone customer
 * service.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.util.NumberUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.bean.OrderRefundItemBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney.RefundMoneyActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundType.RefundTypeActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RefunAdapter extends MultiItemTypeAdapter<OrderRefundItemBean> {

    /**
     * Holds the dialog built by the latest "unsupported money" click; each click replaces it with
     * a new instance.
     */
    private DeleteDialog deleteDialog;
    private boolean isSupportTrturn = false;
    /**
     * Rewritten on every totals-row bind and read at once for layout_bottom_button, so it holds
     * the value of the totals row bound most recently.
     */
    private boolean isSupportMoney = false;

    /**
     * Starts with an empty list; rows appear only after refresh or add, and only after the
     * delegates from initItem are registered.
     */
    public RefunAdapter(Context context) {
        super(context, new ArrayList());
        initItem();
    }

    private void initItem() {
        addItemViewDelegate(new ItemViewDelegate<OrderRefundItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_refund_all_list_time;
            }

            @Override
            public boolean isForViewType(OrderRefundItemBean item, int position) {
                // Type 1 is the header row that changeData emits first for each order.
                return item.type == 1;
            }

            @Override
            public void convert(ViewHolder holder, final OrderRefundItemBean bean, int position) {
                holder.setText(R.id.tv_order_time, bean.getCreateTime());
                holder.setText(R.id.tv_order_state, bean.getOrderStateMsg());
            }
        });
        addItemViewDelegate(new ItemViewDelegate<OrderRefundItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_refund_all_list_pro;
            }

            @Override
            public boolean isForViewType(OrderRefundItemBean item, int position) {
                return item.type == 0;
            }

            @Override
            public void convert(ViewHolder holder, final OrderRefundItemBean bean, int position) {
                // Set visible on every bind so a recycled row always starts with its button area
                // shown; the branches below then pick which button appears.
                holder.setVisible(R.id.layout_button, true);

                FrameLayout flItem = holder.getView(R.id.fl_item);
                Button btnApply = holder.getView(R.id.btn_apply);

                // The branch order matters: the gift check comes first, so a gift hides both
                // buttons whatever its returns flag or state.
                if (bean.getOrderGoodBean().isGift()) {//赠品不能退换
                    btnApply.setVisibility(View.GONE);
                    holder.setVisible(R.id.btn_unsupport, false);
                } else if (bean.getOrderGoodBean().isIsReturns()
                        && NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) > 3
                        && NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) < 6) {
                    //可以退换，退货按钮显示
                    btnApply.setVisibility(View.VISIBLE);
                    // Reached only for a non-gift with returns allowed and a state strictly
                    // between 3 and 6; for example, state "5" parses to 5, so the button reads as
                    // an after-sales request and is clickable.
                    btnApply.setText("申请售后");
                    btnApply.setEnabled(true);
                    holder.setVisible(R.id.btn_unsupport, false);
                } else if (!bean.getOrderGoodBean().isIsReturns()
                        && NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) > 3
                        && NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) < 6) {
                    //不支持退换
                    btnApply.setVisibility(View.GONE);
                    // The same 4 to 5 state range, but returns are not allowed, so only the "not
                    // supported" button shows; tapping it gives a toast.
                    holder.setVisible(R.id.btn_unsupport, true);
                } else if (NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) == 6
                        || NumberUtil.parseInt(bean.getOrderGoodBean().getOrderState()) == 7) {//状态6和7都显示退换货状态
                    // States 6 and 7 reuse the apply button as a label: it shows the good's state
                    // message and is disabled, so it cannot start a new request.
                    btnApply.setVisibility(View.VISIBLE);
                    btnApply.setText(bean.getOrderGoodBean().getOrderStateMsg());
                    btnApply.setEnabled(false);
                    holder.setVisible(R.id.btn_unsupport, false);
                } else {
                    // Any other state, for example 3 or 8, shows neither button.
                    btnApply.setVisibility(View.GONE);
                    holder.setVisible(R.id.btn_unsupport, false);
                }

                // The gift badge follows the same flag that hid the buttons above.
                holder.setVisible(R.id.iv_zengpin, bean.getOrderGoodBean().isGift());
                holder.setText(R.id.tv_pro_name, bean.getOrderGoodBean().getGoodsName());
                holder.setText(R.id.tv_size, bean.getOrderGoodBean().getGoodsSpeIntro());
                // The price is shown as received, with a yuan sign in front and no number
                // formatting.
                holder.setText(R.id.tv_price, "￥" + bean.getOrderGoodBean().getGoodsPrice());
                holder.setText(R.id.tv_count, "×" + bean.getOrderGoodBean().getGoodsNum());
                ImageView ivImg = holder.getView(R.id.iv_img);
                // With no image URL, the default drawable is loaded directly instead of being used
                // as a placeholder; both paths apply the same rounded transform with radius 10.
                if (!TextUtils.isEmpty(bean.getOrderGoodBean().getGoodsImage())) {
                    Picasso.get().load(bean.getOrderGoodBean().getGoodsImage())
                            .placeholder(R.drawable.ic_default_pro)
                            .error(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                            .into(ivImg);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                            .into(ivImg);
                }

                // Passes the good under "orderGoodBean" with request code 100. Because the call
                // goes through an Activity cast, the result reaches that Activity's
                // onActivityResult, not RefundFrag's.
                holder.setOnClickListener(R.id.btn_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) f).startActivityForResult(new Intent(f, RefundTypeActivity.class)
                                .putExtra("orderGoodBean", bean.getOrderGoodBean()), 100);
                    }
                });

                holder.setOnClickListener(R.id.btn_unsupport, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastWithIconUtil.error("该商品不支持退换货");
                    }
                });
            }
        });
        addItemViewDelegate(new ItemViewDelegate<OrderRefundItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_refund_all_list_total;
            }

            @Override
            public boolean isForViewType(OrderRefundItemBean item, int position) {
                return item.type == 2;
            }

            @Override
            public void convert(ViewHolder holder, final OrderRefundItemBean bean, int position) {
                // Only order state 1 allows a money refund; every other value, including one that
                // does not parse, takes the customer-service path.
                if (NumberUtil.parseInt(bean.getOrderState()) == 1) {
                    holder.setVisible(R.id.btn_return_money, true);
                    holder.setVisible(R.id.btn_unsupport_money, false);
                    isSupportMoney = true;
                } else {
                    holder.setVisible(R.id.btn_return_money, false);
                    holder.setVisible(R.id.btn_unsupport_money, true);
                    isSupportMoney = false;
                }

                // The bottom button area is shown only when the refund button is, that is, for
                // state 1.
                holder.setVisible(R.id.layout_bottom_button, isSupportMoney);

                // Sends the whole totals-row bean under the same "orderGoodBean" key that product
                // rows use, with request code 400.
                holder.setOnClickListener(R.id.btn_return_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) f).startActivityForResult(
                                new Intent(f, RefundMoneyActivity.class)
                                        .putExtra("orderGoodBean", bean), 400
                        );
                    }
                });

                holder.setOnClickListener(R.id.btn_unsupport_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog = new DeleteDialog(f
                                , "请您电话联系客服：400-0000000"
                                , ""
                                , "呼叫"
                                , new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                Intent aIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-0000000"));
                                // ACTION_CALL needs CALL_PHONE. Without it the code only requests
                                // the permission (request code 1) and does not dial, so the user
                                // must tap "call" again after granting it.
                                if (ContextCompat.checkSelfPermission(f,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    //权限还没有授予，需要在这里写申请权限的代码
                                    ActivityCompat.requestPermissions((Activity) f,
                                            new String[]{Manifest.permission.CALL_PHONE},
                                            1);
                                } else {
                                    //权限已经被授予，在这里直接写要执行的相应方法即可
                                    f.startActivity(aIntent);
                                }
                            }

                            @Override
                            public void clickCancel() {
                            }
                        });
                        deleteDialog.show();
                    }
                });
                holder.setText(R.id.tv_total_count,
                        "共" + bean.getGoodsNum() + "件，合计：");
                TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
                // The order amount is formatted by StringUtil.priceWithIcon rather than built
                // inline like the product price.
                tvTotalPrice.setText(StringUtil.priceWithIcon(bean.getOrderAmount(), "", 18));
            }
        });
    }

    /**
     * For example, orders A with 2 goods and B with 1 good give 7 rows: A header, 2 products, A
     * total, then B header, 1 product, B total. A null or empty input gives an empty list.
     */
    private List<OrderRefundItemBean> changeData(List<OrderRefundAllListBean> datas) {
        List<OrderRefundItemBean> refundItems = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (OrderRefundAllListBean bean : datas) {
                // An order that is null or has a null goods list adds no rows at all, not even a
                // header or a total.
                if (bean != null && bean.getOrderGoods() != null) {
                    refundItems.add(new OrderRefundItemBean(1,
                            bean.getCreateTime(),
                            bean.getOrderId(),
                            bean.getOrderState(),
                            bean.getOrderStateMsg()));
                    for (OrderRefundAllListBean.OrderGoodsBean goodsBean : bean.getOrderGoods()) {
                        refundItems.add(new OrderRefundItemBean(0,
                                bean.getOrderId(),
                                bean.getOrderState(),
                                goodsBean));
                    }
                    // The totals row keeps the whole order bean, which the refund-money click
                    // later sends on.
                    refundItems.add(new OrderRefundItemBean(2,
                            bean.getOrderState(),
                            bean.getGoodsNum(),
                            bean.getOrderAmount(), bean));
                }
            }
        }
        return refundItems;
    }

    /**
     * Empties g and then goes through add, so a refresh with null or empty data leaves no rows.
     */
    public void refresh(List<OrderRefundAllListBean> orderData) {
        g.clear();
        add(orderData);
    }

    /**
     * Appends after any existing rows; nothing here notifies the adapter, so the caller must do
     * so.
     */
    public void add(List<OrderRefundAllListBean> orderData) {
        g.addAll(changeData(orderData));
    }
}
