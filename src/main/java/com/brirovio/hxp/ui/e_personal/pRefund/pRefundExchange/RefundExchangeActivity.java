/*
 * Screen for requesting an exchange of one ordered item. It reads the item from the launching
 * intent, shows its image, name, spec, price and count, and lets the user pick a reason from a
 * drop-down popup and type a remark. Submit checks both fields and passes them with the item to
 * RefundExchangePresenter, which posts the request and calls submitSuccess with the new record id.
 * That callback sets a result, opens RefundDetailActivity and closes this screen. The reason list
 * and its adapter are built in initView and reused by the popup, so initView must run before the
 * first tap on the reason field.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.custom.CheckEditTextEmptyButton;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail.RefundDetailActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_refund_exchange)
public class RefundExchangeActivity extends BaseActivity<RefundExchangePresenter> implements RefundExchangeView {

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
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.cet_remark)
    ClearEditText cetRemark;
    @BindView(R.id.btn_submit)
    CheckEditTextEmptyButton btnSubmit;

    /**
     * Item being exchanged. It is read from the "orderGoodBean" extra in initView, and the submit
     * request takes its ids and price from it unchanged.
     */
    private OrderRefundAllListBean.OrderGoodsBean orderGoodsBean;

    @Override
    public RefundExchangePresenter initPresenter() {
         return new RefundExchangePresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("申请换货",18,Color.parseColor("#333333"),Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);

        StatusBarUtils.setDarkStatusBarText(RefundExchangeActivity.this, true);

        viewTop.setVisibility(View.GONE);

        // The extra is cast directly, so the caller must put an
        // OrderRefundAllListBean.OrderGoodsBean under the key "orderGoodBean".
        orderGoodsBean = (OrderRefundAllListBean.OrderGoodsBean) getIntent().getSerializableExtra("orderGoodBean");
        // An empty image URL loads the default drawable instead, with the same rounded transform
        // so both cases look alike. The placeholder and error drawables cover a slow or failed
        // download.
        if(!TextUtils.isEmpty(orderGoodsBean.getGoodsImage())){
            Picasso.get()
                    .load(orderGoodsBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }else{
            Picasso.get()
                    .load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }
        tvProName.setText(orderGoodsBean.getGoodsName());
        tvSize.setText(orderGoodsBean.getGoodsSpeIntro());
        tvPrice.setText("￥"+orderGoodsBean.getGoodsPrice());
        tvCount.setText("×"+orderGoodsBean.getGoodsNum());
        tvTotalCount.setText("共"+orderGoodsBean.getGoodsNum()+"件，合计：");
        tvTotalPrice.setText(StringUtil.priceWithIcon(orderGoodsBean.getOrderAmount(),"",18));

        btnSubmit.setEditText(cetRemark);

        // Fixed reasons shown in the popup. The chosen entry's text is copied as is into tvReason
        // and later sent as applyReason.
        listTypes = new ArrayList<>();
        listTypes.add("商品变质/发霉/有异物");
        listTypes.add("做工问题");
        listTypes.add("少发/漏发");
        listTypes.add("包装/商品破损");
        listTypes.add("假冒品牌");
        listTypes.add("发票问题");
        listTypes.add("已过/临近保质期");
        listTypes.add("其他");

        // Built once here and reused every time the popup opens, so the entries keep the order of
        // listTypes.
        mAdapter = new ArrayAdapter<>(activity, R.layout.item_choose_reason, listTypes);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_reason, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reason:
                initPopWindow();
                // initPopWindow runs first so the popup exists before it is shown. It appears 30
                // px below the reason field.
                popupWindow.showAsDropDown(tvReason, 0, 30);
                break;
            case R.id.btn_submit:
                // Checks run in order, reason first and then remark. Text is trimmed, so a field
                // holding only spaces counts as empty. The first empty field shows its error toast
                // and returns, and no request is sent.
                if(TextUtils.isEmpty(tvReason.getText().toString().trim())){
                    ToastWithIconUtil.error("请选择换货原因");
                    return;
                }
                if(TextUtils.isEmpty(cetRemark.getText().toString().trim())){
                    ToastWithIconUtil.error("请填写更换货物的规格");
                    return;
                }
                presenter.submitData(orderGoodsBean,tvReason.getText().toString().trim(),cetRemark.getText().toString().trim());
                break;
        }
    }


    /**
     * 申请换货成功
     * */
    @Override
    public void submitSuccess(String id) {
        // Result code 100 is set before finish so the screen that started this one receives it.
        // The detail screen is opened with from=exchange and the returned id.
        setResult(100);
        startActivity(new Intent(activity, RefundDetailActivity.class)
                .putExtra("from","exchange")
                .putExtra("id",id));
        finish();
    }



    /**
     * 选择换货原因的popwindow
     * */
    private PopupWindow popupWindow;
    private List<String> listTypes;
    private ListView mLvReason;
    private ArrayAdapter<String> mAdapter;
    /**
     * Builds the popup only on the first call, and its width is taken from tvReason at that moment
     * and kept for later shows. The adapter is assigned again on every call, but it is always the
     * same instance created in initView.
     */
    private void initPopWindow() {
        if (tvReason != null) {
            //dropDown弹窗
            if (popupWindow == null) {
                View pa = View.inflate(activity, R.layout.pop_choose_reason, null);
                mLvReason = pa.findViewById(R.id.lv_selecter);
                mLvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        // position indexes listTypes directly, which matches the rows because the
                        // adapter was built from that same list.
                        tvReason.setText(listTypes.get(position));
                    }
                });
                popupWindow = new PopupWindow(pa, tvReason.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(MyApplication.getRes().getDrawable(R.drawable.frame_blue_fill_white_nocorner));
                // Focusable, together with the background drawable, lets a tap outside the popup
                // or the back key dismiss it.
                popupWindow.setFocusable(true);
            }
            mLvReason.setAdapter(mAdapter);
        }
    }
    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

}
