/*
 * Displays the details of one withdrawal application, identified by the "id" intent extra, and
 * lets the user revoke it. initView reads the id, initData passes it to
 * WithdrawResultPresenter.getDatas, and the presenter calls back showDatas with the parsed bean.
 * showDatas fills the text rows according to the application type and shows the cancel button only
 * for status 0. Clicking cancel opens a confirmation dialog whose confirm action asks the
 * presenter to revoke the same id. On success, cancelSuccess returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.brirovio.hxp.ui.e_personal.pWithdraw.withdrawResult;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.hBean.WithdrawResultBean;
import com.brirovio.hxp.dialog.DeleteDialog;

@Layout(R.layout.activity_withdraw_result)
public class WithdrawResultActivity extends BaseActivity<WithdrawResultPresenter> implements WithdrawResultView {
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_data1)
    TextView tvData1;
    @BindView(R.id.tv_data2)
    TextView tvData2;
    @BindView(R.id.tv_data3)
    TextView tvData3;
    @BindView(R.id.tv_data4)
    TextView tvData4;
    @BindView(R.id.tv_data5)
    TextView tvData5;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Application id from the launching intent, reused for both the detail request and the revoke
     * request; initData sends it as it stands, so initView must already have read it.
     */
    private String id;
    private WithdrawResultBean withdrawResultBean;
    /**
     * Held in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private DeleteDialog deleteDialog;

    @Override
    public WithdrawResultPresenter initPresenter() {
        return new WithdrawResultPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("提现详情", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        StatusBarUtils.setDarkStatusBarText(this, true);
        setLeftImageResource(R.drawable.ic_left_black);
        // A missing "id" extra leaves this null, and it is then sent unchecked in both requests.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        presenter.getDatas(id);
    }

    @Override
    public void showDatas(WithdrawResultBean withdrawResultBean) {
        // Rows are assigned per applyType. Type 0 uses rows 2–4 for tax fee, received amount and
        // status, and hides row 5. Type 1 uses rows 2–5 for received amount, status, courier
        // number and courier name. Type 2 uses only rows 2–3. Any other type leaves rows 2–5 as
        // the layout set them.
        this.withdrawResultBean = withdrawResultBean;
        tvTypeName.setText(this.withdrawResultBean.getApplyTypeName());
        tvData1.setText("提现金额：" + NumberUtil.formatDecimal(this.withdrawResultBean.getApplyAmount()));
        switch (this.withdrawResultBean.getApplyType()) {
            case 0:
                tvData2.setVisibility(View.VISIBLE);
                tvData3.setVisibility(View.VISIBLE);
                tvData4.setVisibility(View.VISIBLE);
                tvData5.setVisibility(View.VISIBLE);
                tvData2.setText("报税费用：" + NumberUtil.formatDecimal(this.withdrawResultBean.getTaxAmount()));
                tvData3.setText("到账金额：" + NumberUtil.formatDecimal(this.withdrawResultBean.getActualAmount()));
                tvData4.setText("提现状态：" + this.withdrawResultBean.getTaxName());
                // Row 5 was made visible with the others just above and is hidden again here, so
                // type 0 ends with rows 2–4 showing.
                tvData5.setVisibility(View.GONE);
                break;
            case 1:
                tvData2.setVisibility(View.VISIBLE);
                tvData3.setVisibility(View.VISIBLE);
                tvData4.setVisibility(View.VISIBLE);
                tvData5.setVisibility(View.VISIBLE);
                tvData2.setText("到账金额：" + NumberUtil.formatDecimal(this.withdrawResultBean.getActualAmount()));
                tvData3.setText("提现状态：" + this.withdrawResultBean.getTaxName());
                tvData4.setText("物流单号：" + this.withdrawResultBean.getInvExpNum());
                tvData5.setText("物流名称：" + this.withdrawResultBean.getInvExpName());
                break;
            case 2:
                // Only rows 2 and 3 are touched, so rows 4 and 5 keep whatever visibility the
                // layout or an earlier call gave them.
                tvData2.setVisibility(View.VISIBLE);
                tvData3.setVisibility(View.VISIBLE);
                tvData2.setText("到账金额：" + NumberUtil.formatDecimal(this.withdrawResultBean.getActualAmount()));
                tvData3.setText("提现状态：" + this.withdrawResultBean.getTaxName());
                break;
        }
        // Only status 0 shows the revoke button. Statuses -3 to 3 other than 0 hide it, and a
        // status outside that range leaves the button as it was.
        switch (this.withdrawResultBean.getTaxStutas()) {
            case -2:
                btnCancel.setVisibility(View.GONE);
                break;
            case -3:
                btnCancel.setVisibility(View.GONE);
                break;
            case -1:
                btnCancel.setVisibility(View.GONE);
                break;
            case 0://可以撤销申请
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnCancel.setVisibility(View.GONE);
                break;
            case 2:
                btnCancel.setVisibility(View.GONE);
                break;
            case 3:
                btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClick(View v) {
        // Confirming the dialog sends the revoke request for the same id used to load the details;
        // the cancel choice does nothing, so the screen stays unchanged.
        if (v.getId() == R.id.btn_cancel) {
            deleteDialog = new DeleteDialog(activity, "确定要撤销申请吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                @Override
                public void clickDelete() {
                    //确定
                    presenter.cancelApplay(id);
                }

                @Override
                public void clickCancel() {
                    //取消

                }
            });
            deleteDialog.show();
        }
    }

    @Override
    public void cancelSuccess() {
        // RESULT_OK is the only result this screen sets itself; it tells a caller that started it
        // for a result that the revoke succeeded.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it is not left showing on a
        // destroyed activity.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
