/*
 * Shows the result screen after an order is paid: the paid amount, any points earned and possibly
 * a coupon image dialog. initView reads the OrderSuccessBean and an isPayBean flag from the
 * launching intent and fills the views. initData then either shows the bean's own coupon image at
 * once, or asks OrderSuccessPresenter for one, whose reply returns through showDatas. The buttons
 * go to the main page, the order detail or the points web page, finishing this screen with a
 * result code.
 */
package com.brirovio.hxp.ui.other.orderSuccess;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.ShowCouponDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.MainActivity;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.other.orderDetail.orderDetailNew.OrderDetailActivity;
import com.brirovio.hxp.utils.StringUtil;

@Layout(R.layout.activity_order_success)
public class OrderSuccessActivity extends BaseActivity<OrderSuccessPresenter> implements OrderSuccessView {

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_detail)
    Button btnDetail;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.tv_integral_income)
    TextView tvIntegralIncome;
    @BindView(R.id.btn_use_integral)
    Button btnUseIntegral;
    @BindView(R.id.layout_integral_income)
    LinearLayout layoutIntegralIncome;

    /**
     * Set only from the intent in initView and read by every later step, so the intent must carry
     * it; nothing here checks it for null.
     */
    private OrderSuccessBean mOrderSuccessBean;
    /**
     * When true, the coupon image arrives in the bean itself and no server query is made.
     */
    private boolean isPayBean= false;

    /**
     * At most one coupon dialog is kept: a new one dismisses and replaces the old, and onDestroy
     * dismisses whatever remains.
     */
    private ShowCouponDialog showCouponDialog;

    @Override
    public OrderSuccessPresenter initPresenter() {
        return new OrderSuccessPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("支付成功", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this,true);
        isPayBean = getIntent().getBooleanExtra("isPayBean",false);
        mOrderSuccessBean = (OrderSuccessBean) getIntent().getSerializableExtra("OrderSuccessBean");
        tvPay.setText(StringUtil.linkSameColorStrTwoSize("￥",
                NumberUtil.formatDecimal(mOrderSuccessBean.getPayPrice()), 22));
        // The points row appears only when the parsed value is above zero; e.g. "30" shows it
        // reading "30  积分", while "0" sets GONE so the row takes no space.
        if (NumberUtil.parseDouble(mOrderSuccessBean.getPresenterIntegral())>0){
            layoutIntegralIncome.setVisibility(View.VISIBLE);
            tvIntegralIncome.setText(mOrderSuccessBean.getPresenterIntegral() + "  积分");
        }else {
            layoutIntegralIncome.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Relies on initView having already read isPayBean and mOrderSuccessBean. A pay-bean
        // result with an empty image URL shows nothing; otherwise the server is queried only when
        // isCoupon is exactly the string "1".
        if (isPayBean){
            if (!TextUtils.isEmpty(mOrderSuccessBean.getImageUrl())){
                if (showCouponDialog!= null){
                    showCouponDialog.dismiss();
                    showCouponDialog = null;
                }
                showCouponDialog = new ShowCouponDialog(activity, mOrderSuccessBean.getImageUrl(), new ShowCouponDialog.OnButtonClick() {
                    @Override
                    public void clickButton() {
                    }
                });
                showCouponDialog.show();
            }
        }else {
            if ("1".equals(mOrderSuccessBean.getIsCoupon())){
                presenter.getDatas(mOrderSuccessBean.getOrderNum());
            }
        }

    }

    @OnClick({R.id.btn_continue, R.id.btn_detail, R.id.btn_share, R.id.btn_use_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                if (activity instanceof MainActivity){
                    ((MainActivity)activity).toPage(0);
                }else {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("flag_main_page",0));
                }
                // Continue and the points page give RESULT_CANCELED, while the detail button and
                // back give RESULT_OK, so the caller can tell these exits apart.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_detail:
                // Both id and order number are passed, and finishing here means back from the
                // detail does not return to this screen.
                startActivity(new Intent(activity, OrderDetailActivity.class)
                        .putExtra("orderId", mOrderSuccessBean.getOrderId())
                        .putExtra("orderNum",mOrderSuccessBean.getOrderNum()));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_share:
                break;
            case R.id.btn_use_integral:
                startActivity(new Intent(activity, HWebActivity.class)
                        .putExtra("url",  "https://app.shop.example/integral"));
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void showDatas(String url) {
        // An empty or null URL leaves the screen without a dialog.
        if (!TextUtils.isEmpty(url)){
            if (showCouponDialog!= null){
                showCouponDialog.dismiss();
                showCouponDialog = null;
            }
            showCouponDialog = new ShowCouponDialog(activity, url, new ShowCouponDialog.OnButtonClick() {
                @Override
                public void clickButton() {
                }
            });
            showCouponDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (showCouponDialog!= null){
            showCouponDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK, the same as the detail button, rather than the default cancel.
        setResult(RESULT_OK);
        finish();
    }
}
