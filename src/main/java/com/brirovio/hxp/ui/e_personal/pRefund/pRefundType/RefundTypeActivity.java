/*
 * Shows one ordered item that a customer wants after-sales help for, and lets them choose a
 * return, an exchange or a phone call to customer service. initView reads the item from the
 * launching intent, fills the summary views and builds a three-row list whose click handler routes
 * by row position. The return and exchange screens are started for a result. onActivityResult
 * closes this screen with result 100 when either of them reports 100, so the caller also learns
 * the request went through. The call dialog is kept in a field so onDestroy can dismiss it.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundType;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.RefundTypeAdapter;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange.RefundExchangeActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn.RefundReturnActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

/**
 * 选择退款服务类型
 */
@Layout(R.layout.activity_refund_type)
public class RefundTypeActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.lv_for_scrollview)
    ListViewForScrollView lvForScrollview;

    //列表适配器
    private RefundTypeAdapter mAdapter;
    /**
     * Item passed in under the "orderGoodBean" extra. Its type and htype flags decide whether a
     * return or an exchange may be requested, and it is forwarded as the same extra to the next
     * screen.
     */
    private OrderRefundAllListBean.OrderGoodsBean orderGoodsBean;
    /**
     * Call-confirmation dialog, kept so onDestroy can dismiss it.
     */
    private DeleteDialog deleteDialog;

    @Override
    public void initView() {
        setTitleBarStyle("选择服务类型", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        viewTop.setVisibility(View.GONE);

        // The cast assumes the caller put an OrderGoodsBean under this key, and every later line
        // in initView dereferences it.
        orderGoodsBean = (OrderRefundAllListBean.OrderGoodsBean) getIntent().getSerializableExtra("orderGoodBean");

        // A null or empty image URL falls back to loading the default drawable directly, so the
        // thumbnail gets the same rounded-corner transform either way.
        if (!TextUtils.isEmpty(orderGoodsBean.getGoodsImage())) {
            Picasso.get().
                    load(orderGoodsBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        } else {
            Picasso.get().
                    load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }

        tvProName.setText(orderGoodsBean.getGoodsName());
        tvSize.setText(orderGoodsBean.getGoodsSpeIntro());
        tvPrice.setText("￥" + orderGoodsBean.getGoodsPrice());
        tvCount.setText("×" + orderGoodsBean.getGoodsNum());
        // The count label is followed by the total price below it; for example, a goods number of
        // 2 gives "共2件，合计：".
        tvTotalCount.setText("共" + orderGoodsBean.getGoodsNum() + "件，合计：");
        tvTotalPrice.setText(StringUtil.priceWithIcon(orderGoodsBean.getOrderAmount(), "", 18));

        //ListView条目
        mAdapter = new RefundTypeAdapter(activity, orderGoodsBean.getType(), orderGoodsBean.getHtype());
        lvForScrollview.setAdapter(mAdapter);
        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // Rows map by position: 0 is return, 1 is exchange and 2 is the phone call.
                    // Any other position does nothing.
                    switch (position) {
                        case 0://选择退货
                            // A type of 0 allows a return, and any other value only shows an error
                            // toast. Request code 100 is matched in onActivityResult.
                            if (orderGoodsBean.getType() == 0) {
                                startActivityForResult(new Intent(activity, RefundReturnActivity.class).putExtra("orderGoodBean", orderGoodsBean), 100);
                            } else {
                                ToastWithIconUtil.error("无法申请退货");
                            }
                            break;
                        case 1://选择换货
                            // htype plays the same role for exchanges and uses request code 200.
                            if (orderGoodsBean.getHtype() == 0) {
                                startActivityForResult(new Intent(activity, RefundExchangeActivity.class).putExtra("orderGoodBean", orderGoodsBean), 200);
                            } else {
                                ToastWithIconUtil.error("无法申请换货");
                            }
                            break;
                        case 2://电话联系客服
                            // Each tap on the call row builds a new dialog and overwrites the
                            // field, so only the latest one is dismissed in onDestroy.
                            deleteDialog = new DeleteDialog(activity, "请您电话联系客服：400-0000000", "", "呼叫", new DeleteDialog.onBtnDelete() {
                                @Override
                                public void clickDelete() {
                                    // ACTION_CALL needs the CALL_PHONE runtime permission. When it
                                    // is not yet granted, this tap only requests it with request
                                    // code 1 and does not start the call.
                                    Intent phoneintent = new Intent("android.intent.action.CALL",
                                            Uri.parse("tel:" + "400-0000000"));
                                    // 检查是否获得了权限（Android6.0运行时权限）
                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // 没有获得授权，申请授权
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    } else {
                                        // 拨打电话
                                        activity.startActivity(phoneintent);
                                    }
                                }

                                @Override
                                public void clickCancel() {

                                }
                            });
                            deleteDialog.show();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this reads as (100 and 100) or (200 and 100). For example,
        // the exchange screen finishing with result 100 arrives as 200/100 and passes, so this
        // screen returns 100 to its own caller and closes. Other combinations leave it open.
        if (requestCode == 100 && resultCode == 100 || requestCode == 200 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
