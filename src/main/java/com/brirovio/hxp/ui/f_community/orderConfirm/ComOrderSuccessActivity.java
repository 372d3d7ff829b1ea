/*
 * Shows the payment-success screen for a community order. initView reads an OrderSuccessBean from
 * the launching intent and fills three lines with its bean, coupon and paid amounts, each as a
 * label followed by a red ￥ amount. The two buttons and the back key all finish the activity but
 * return different result codes. The detail button also opens the order page in HWebActivity.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.utils.StringUtil;

@Layout(R.layout.activity_com_order_success)
public class ComOrderSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_detail)
    Button btnDetail;
    @BindView(R.id.btn_continue)
    Button btnContinue;

    /**
     * Set once in initView and read again by the detail button for the order number.
     */
    private OrderSuccessBean mOrderSuccessBean;

    @Override
    public void initView() {
        setTitleBarStyle("支付成功", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

        // The launching intent must carry the bean under the "OrderSuccessBean" key, because the
        // calls below dereference it with no null check.
        mOrderSuccessBean = (OrderSuccessBean) getIntent().getSerializableExtra("OrderSuccessBean");
        // TextUtils.isEmpty is also true for null, so a null or empty amount shows ￥0.00 and any
        // other string is passed to NumberUtil.formatDecimal.
        if (mOrderSuccessBean.getOrderBean() != null && !TextUtils.isEmpty(mOrderSuccessBean.getOrderBean())) {
            tvBean.setText(StringUtil.linkTwoColorStrSameSize("好豆抵扣：", "￥" + NumberUtil.formatDecimal(mOrderSuccessBean.getOrderBean()), Color.parseColor("#FF4226")));
        } else {
            tvBean.setText(StringUtil.linkTwoColorStrSameSize("好豆抵扣：", "￥0.00", Color.parseColor("#FF4226")));
        }

        if (mOrderSuccessBean.getCouponAmount() != null && !TextUtils.isEmpty(mOrderSuccessBean.getCouponAmount())) {
            tvDiscount.setText(StringUtil.linkTwoColorStrSameSize("优惠金额：", "￥" + NumberUtil.formatDecimal(mOrderSuccessBean.getCouponAmount()), Color.parseColor("#FF4226")));
        } else {
            tvDiscount.setText(StringUtil.linkTwoColorStrSameSize("优惠金额：", "￥0.00", Color.parseColor("#FF4226")));
        }

        if (mOrderSuccessBean.getPayPrice() != null && !TextUtils.isEmpty(mOrderSuccessBean.getPayPrice())) {
            tvPay.setText(StringUtil.linkTwoColorStrSameSize("实付金额：", "￥" + NumberUtil.formatDecimal(mOrderSuccessBean.getPayPrice()), Color.parseColor("#FF4226")));
        } else {
            tvPay.setText(StringUtil.linkTwoColorStrSameSize("实付金额：", "￥0.00", Color.parseColor("#FF4226")));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: the screen makes no requests and only displays the passed bean.
        return null;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_detail, R.id.btn_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_detail: { //查看交易详情
                // The order number is appended to the path as is, so order number 123 ends the
                // path with /orderInfo/123.
                String url = "https://newapp.shop.example/group/my/orderInfo/" + mOrderSuccessBean.getOrderNum();  //跳转至交易详情
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", url));
                // Both buttons return result code 100, so the caller can tell a button exit from
                // the back key, which returns -1, the value of Activity.RESULT_OK.
                setResult(100);
                finish();
                break;
            }
            case R.id.btn_continue: { //继续逛逛
                setResult(100);
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back skips any navigation and reports -1 rather than 100.
        setResult(-1);
        finish();
    }
}
