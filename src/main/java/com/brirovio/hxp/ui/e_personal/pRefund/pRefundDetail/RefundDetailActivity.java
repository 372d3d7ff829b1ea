/*
 * Shows one after-sale request (exchange, return, or refund only) and lets the user act on it.
 * initView reads the request id and the "from" mode from the Intent and sets the title and tips
 * for that mode. initData asks the presenter for the record, and the presenter hands it back
 * through showDatas, which picks the visible sections from the mode and retreat status. Button
 * clicks go to the presenter (logistics list then submit, confirm receipt, withdraw), and each
 * success callback sets result 100 and finishes.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.OrderRefundDetailBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.dialog.LogisticNameDialog;
import com.brirovio.hxp.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 退换款详情
 */
@Layout(R.layout.activity_refund_detail)
public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter> implements RefundDetailView {
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_return)
    LinearLayout layoutReturn;
    @BindView(R.id.tv_ret_reason)
    TextView tvRetReason;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_pro_info)
    LinearLayout layoutProInfo;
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
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_info5)
    TextView tvInfo5;
    @BindView(R.id.tv_info6)
    TextView tvInfo6;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_state_msg)
    TextView tvStateMsg;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.layout_give_pro)
    LinearLayout layoutGivePro;
    @BindView(R.id.tv_give_pro)
    TextView tvGivePro;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private String id;//退换款单Id
    private String title;//标题
    private String from;//哪里来
    /**
     * Latest record passed to showDatas; kept only as a holder for its sub-objects.
     */
    private OrderRefundDetailBean mDetailBean;
    /**
     * Request part of the record; showDatas reads it for every status and for each label. It is
     * replaced only when a new bean carries one, so a reload that lacks it keeps the earlier
     * value.
     */
    private OrderRefundDetailBean.ReturnApplayVo mReturnApplayVo;
    /**
     * Return address shown for status 1 outside refund-only mode; like mReturnApplayVo, it keeps
     * its old value if a later bean has none.
     */
    private OrderRefundDetailBean.RetAddressInfo mRetAddressInfo;
    private LogisticNameDialog logisticNameDialog;
    /**
     * The one list instance handed to each LogisticNameDialog; getLogisticSuccess clears and
     * refills it rather than replacing it.
     */
    private List<LogisticNameBean> beanList = new ArrayList<>();
    /**
     * Shared by the confirm-receipt and withdraw prompts, so at most one of them is open at a
     * time.
     */
    private DeleteDialog deleteDialog;

    @Override
    public RefundDetailPresenter initPresenter() {
        return new RefundDetailPresenter();
    }

    @Override
    public void initView() {
        // Reads id and from before initData runs, because initData sends id to the presenter.
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this,true);
        id=getIntent().getStringExtra("id");
        from=getIntent().getStringExtra("from");

        // Sets mode text; refund-only hides the address block at once, since no goods are sent
        // back. If from matches no case, title stays null and the tips keep whatever text the
        // layout gives them.
        switch (from){
            case "exchange"://换货
                title="换货详情";
                tvTip.setText("请换货并填写物流信息");
                tvTip2.setText("商家已同意换货申请，请尽快发货");
                tvTip3.setText("换货信息");
                break;
            case "returnMoney"://退款
                title="退款详情";
                tvTip.setText("");
                layoutAddress.setVisibility(View.GONE);
                tvTip3.setText("退款信息");
                break;
            case "return"://退货
                title="退货详情";
                tvTip.setText("请退货并填写物流信息");
                tvTip2.setText("商家已同意退货申请，请尽快发货");
                tvTip3.setText("退货信息");
                break;
            default:

                break;
        }

        setTitleBarStyle(title,18, Color.parseColor("#333333"),Color.parseColor("#ffffff"));

        // viewTop and viewBottom are hidden in every mode, and the product block gets a white
        // background.
        viewTop.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);

        layoutProInfo.setBackgroundResource(R.color.white_bg);
    }

    @Override
    public void initData() {
        // Loads the record for the id taken from the Intent; onActivityResult makes the same call
        // to refresh.
        presenter.getDatas(id);
    }

    @Override
    public void showDatas(OrderRefundDetailBean bean) {
        mDetailBean=bean;

        // Copies the sub-objects only when present; the code below reads mReturnApplayVo, and
        // mRetAddressInfo for status 1, with no further null checks.
        if (mDetailBean!=null&&mDetailBean.getRetAddressInfo()!=null){
            mRetAddressInfo=mDetailBean.getRetAddressInfo();
        }

        if (mDetailBean!=null&&mDetailBean.getReturnApplayVo()!=null){
            mReturnApplayVo=mDetailBean.getReturnApplayVo();
        }



        // The gift row needs all three: mode "return", status 1, and a non-empty getRetGive. For
        // example, from "exchange" at status 1 with a gift text still hides the row.
        if ("return".equals(from)&&mReturnApplayVo.getRetreatStatus()==1&&mDetailBean.getRetGive()!=null
                &&!TextUtils.isEmpty(mDetailBean.getRetGive())){
            layoutGivePro.setVisibility(View.VISIBLE);
            tvGivePro.setText(mDetailBean.getRetGive());
        }else {
            layoutGivePro.setVisibility(View.GONE);
        }

        // Status picks the icon and which blocks show. -2 hides everything; -1 also shows the
        // reason text; 0 shows only the withdraw button; 1 shows the address and tip outside
        // refund-only mode; 2 uses the success icon; 3 and 4 hide all blocks. A value outside
        // these cases leaves every view as it was.
        switch (mReturnApplayVo.getRetreatStatus()){
            case -2:
                ivState.setImageResource(R.drawable.ic_state_fail);
                tvTip.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                break;
            case -1:
                ivState.setImageResource(R.drawable.ic_state_fail);
                tvTip.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.VISIBLE);
                tvRetReason.setText(mReturnApplayVo.getRetReason());
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                break;
            case 0:
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvTip.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivState.setImageResource(R.drawable.ic_state_ing);
                layoutReturn.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                if ("returnMoney".equals(from)){
                    tvTip.setVisibility(View.GONE);
                    layoutAddress.setVisibility(View.GONE);
                }else {
                    tvTip.setVisibility(View.VISIBLE);
                    layoutAddress.setVisibility(View.VISIBLE);
                    // Fills the address card with name, phone, and getAddress followed directly by
                    // getAreaInfo, with no separator.
                    tvName.setText(mRetAddressInfo.getTrueName());
                    tvPhone.setText(mRetAddressInfo.getMobPhone());
                    tvAddress.setText(mRetAddressInfo.getAddress()+mRetAddressInfo.getAreaInfo());
                }
                break;
            case 2:
                ivState.setImageResource(R.drawable.ic_state_success);
                // For return and refund-only, the tip becomes the label "退款金额 " followed by cash,
                // bean deduction and points, each run through NumberUtil.formatDecimal.
                // StringUtil.linkTwoColorStrTwoSize styles it with color #FF4226 and size 12. For
                // an exchange the tip is hidden, since no money is refunded.
                switch (from){
                    case "return"://退货
                    case "returnMoney"://退款
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText(StringUtil.linkTwoColorStrTwoSize("退款金额 ",
                                "￥"+ NumberUtil.formatDecimal(mReturnApplayVo.getPayPrice())+
                                        "；好豆：" +NumberUtil.formatDecimal(mReturnApplayVo.getBeanDeduction())
                                        +"个；积分："+NumberUtil.formatDecimal(mReturnApplayVo.getEmployIntegral()),false
                                ,Color.parseColor("#FF4226"),12));
                        break;
                    case "exchange"://换货
                        tvTip.setVisibility(View.GONE);
                        break;
                }
                layoutReturn.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                break;
            case 3:
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvTip.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                break;
            case 4:
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvTip.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                tvRemove.setVisibility(View.GONE);
                break;
        }

        // Status message, image and name are filled for every status and mode.
        tvStateMsg.setText(mReturnApplayVo.getOrderStateMsg());
        // Loads the goods image with the default picture as placeholder and error fallback. The
        // else branch loads the default picture with the same CircleTransformation, so both paths
        // give the image the same shape.
        if (!TextUtils.isEmpty(mReturnApplayVo.getGoodsImage())){
            Picasso.get().load(mReturnApplayVo.getGoodsImage()).
                    placeholder(R.drawable.ic_default_pro).
                    error(R.drawable.ic_default_pro).
                    transform(new CircleTransformation(ivImg,10, CircleTransformation.HalfType.ALL)).
                    into(ivImg);
        }else {
            Picasso.get().load(R.drawable.ic_default_pro).
                    transform(new CircleTransformation(ivImg,10, CircleTransformation.HalfType.ALL)).
                    into(ivImg);
        }

        tvProName.setText(mReturnApplayVo.getGoodsName());

        // Fills the six info lines for the mode; only exchange hides tvInfo6 and puts the
        // requested spec in tvInfo2 instead of the refund amounts.
        switch (from){
            case "return"://退货
                tvInfo6.setVisibility(View.VISIBLE);
                tvInfo1.setText("退货原因："+mReturnApplayVo.getApplyReason());
                // getRetMode "0" shows the original-route text; any other value shows the
                // return-to-beans text.
                if (mReturnApplayVo.getRetMode().equals("0")){
                    tvInfo6.setText("退回方式：原路返回");
                }else {
                    tvInfo6.setText("退回方式：返回好豆");
                }
                tvInfo2.setText("退款金额：￥"+NumberUtil.formatDecimal(mReturnApplayVo.getPayPrice())+
                        "；好豆："+NumberUtil.formatDecimal(mReturnApplayVo.getBeanDeduction())
                        +"个；积分："+NumberUtil.formatDecimal(mReturnApplayVo.getEmployIntegral()));
                tvInfo3.setText("申请件数："+mReturnApplayVo.getGoodsNum());
                tvInfo4.setText("申请时间："+mReturnApplayVo.getApplyTime());
                tvInfo5.setText("退款编号："+mReturnApplayVo.getOrderNum());
                break;
            case "returnMoney"://退款
                tvInfo6.setVisibility(View.VISIBLE);
                tvInfo1.setText("退款原因："+mReturnApplayVo.getApplyReason());
                tvInfo2.setText("退款金额：￥"+NumberUtil.formatDecimal(mReturnApplayVo.getPayPrice())+
                        "；好豆："+NumberUtil.formatDecimal(mReturnApplayVo.getBeanDeduction())
                        +"个；积分："+NumberUtil.formatDecimal(mReturnApplayVo.getEmployIntegral()));
                tvInfo3.setText("申请件数："+mReturnApplayVo.getGoodsNum());
                tvInfo4.setText("申请时间："+mReturnApplayVo.getApplyTime());
                tvInfo5.setText("退款编号："+mReturnApplayVo.getOrderNum());
                break;
            case "exchange"://换货
                tvInfo6.setVisibility(View.GONE);
                tvInfo1.setText("换货原因："+mReturnApplayVo.getApplyReason());
                tvInfo2.setText("更换规格："+mReturnApplayVo.getApplyExplain());
                tvInfo3.setText("申请件数："+mReturnApplayVo.getGoodsNum());
                tvInfo4.setText("申请时间："+mReturnApplayVo.getApplyTime());
                tvInfo5.setText("退款编号："+mReturnApplayVo.getOrderNum());
                break;
        }

        // The confirm-receipt button is shown only for an exchange at status 4; every other case
        // hides it, so a reload also hides it again.
        if ("exchange".equals(from)&&mReturnApplayVo.getRetreatStatus()==4){
            tvConfirm.setVisibility(View.VISIBLE);
        }else {
            tvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Logistics entry fetches the carrier list first, and the dialog opens from
     * getLogisticSuccess. Confirm and withdraw each open a yes/no prompt.
     */
    @OnClick({R.id.layout_input_logistics,R.id.tv_confirm,R.id.tv_remove})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_input_logistics://输入物流信息
                presenter.getLogisticName();
                break;
            case R.id.tv_confirm://确认收货

                // Dismisses and drops any open prompt before making the new one, so taps in a row
                // never stack dialogs.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }

                deleteDialog = new DeleteDialog(activity, "确认已经收到商品了吗？",
                        "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // Confirming sends the request id; the activity closes only when the
                        // presenter calls confirmSuccess. Cancel does nothing.
                        presenter.confrimPro(id);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });

                deleteDialog.show();
                break;
            case R.id.tv_remove://撤销
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }

                deleteDialog = new DeleteDialog(activity, "确定要撤销申请吗？",
                        "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // Withdrawing sends the same id; removeSuccess closes the screen.
                        presenter.removeApply(id);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });

                deleteDialog.show();
                break;
        }
    }


    @Override
    public void confirmSuccess() {
        // This sets result 100 and finishes, like withdrawing or submitting logistics.
        setResult(100);
        finish();
    }

    @Override
    public void removeSuccess() {
        // Same result code as the other success paths, so the caller can treat each one alike.
        setResult(100);
        finish();
    }

    @Override
    public void getLogisticSuccess(List<LogisticNameBean> list) {
        // Refills the shared list in place, so the new dialog sees the fresh carriers.
        beanList.clear();
        beanList.addAll(list);

        // Closes any earlier carrier dialog before replacing the reference, so the old one is not
        // left open when a new one is built.
        if (logisticNameDialog!=null){
            logisticNameDialog.dismiss();
        }
        logisticNameDialog=new LogisticNameDialog(activity, beanList, new LogisticNameDialog.OnButtonClick() {
            @Override
            public void clickOk(String code,String number) {
                // Submits the chosen carrier code and tracking number for this request;
                // submitLogisticSuccess closes the dialog and the screen.
                presenter.submitLogisticInfo(id,code,number);
            }
        });

        logisticNameDialog.show();
    }

    @Override
    public void submitLogisticSuccess() {
        // Dismisses the carrier dialog before finish so it does not outlive the activity's window.
        if (logisticNameDialog!=null){
            logisticNameDialog.dismiss();
        }
        setResult(100);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs if they still exist, since an open dialog attached to a destroyed
        // activity leaks its window.
        if (logisticNameDialog!=null){
            logisticNameDialog.dismiss();
        }
        if (deleteDialog!=null){
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 coming back with result code 2000 reloads the record; showDatas
        // then rebuilds the screen from it.
        if (requestCode==1000&&resultCode==2000){
            presenter.getDatas(id);
        }
    }
}
