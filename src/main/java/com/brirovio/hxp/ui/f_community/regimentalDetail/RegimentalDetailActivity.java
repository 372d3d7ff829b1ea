/*
 * Shows a community group-buying leader's details and lets the user bind to that leader. The
 * "from" intent extra chooses the flow. In the "app" flow the coordinates, address and
 * RegimentalBean arrive in the intent. In the "h5" flow only a leader id arrives: the activity
 * requests location permission, gets a fix through the Baidu location helper, and then has the
 * presenter fetch the leader, which comes back through showReg. Binding takes two presenter calls:
 * checkBindReg hands an id to checkSuccess, which asks for confirmation in a dialog, and then
 * toBindReg posts the leader, address and coordinates, ending in bindSuccess.
 */
package com.brirovio.hxp.ui.f_community.regimentalDetail;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.group.RegimentalBean;
import com.brirovio.hxp.custom.CenterTextView;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.f_community.chooseRegimental.ChooseRegimentalActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.utils.BaiDuLocationUtil;

@Layout(R.layout.activity_regimental_detail)
public class RegimentalDetailActivity extends BaseActivity<RegimentalDetailPresenter> implements RegimentalDetailView {
    @BindView(R.id.civ_reg_head)
    CircleImageView civRegHead;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pick_address)
    CenterTextView tvPickAddress;
    @BindView(R.id.btn_near)
    Button btnNear;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.tv_show_address)
    TextView tvShowAddress;
    @BindView(R.id.tv_reg_name)
    TextView tvRegName;
    @BindView(R.id.tv_un1)
    TextView tvUn1;
    //选择的当前位置数据
    private String showAddress;
    /**
     * The coordinates come from the intent in the app flow and from the location fix in the h5
     * flow; both flows pass them to toBindReg. A missing intent extra gives 0.
     */
    private double longitude;
    private double latitude;
    /**
     * Must be present, because the String switches in initView and onClick throw on null. Only
     * "app" and "h5" are handled.
     */
    private String from;
    /**
     * Used only in the h5 flow, as the leader id sent to getRegInfo once a location fix arrives.
     */
    private String tzId;
    /**
     * Holds the leader on display. Its id is sent when binding, so it must be set before the
     * choose button can succeed.
     */
    private RegimentalBean regimentalBean;
    /**
     * Holds at most one confirmation dialog at a time; checkSuccess replaces it and onDestroy
     * dismisses it.
     */
    private DeleteDialog deleteDialog;

    @Override
    public RegimentalDetailPresenter initPresenter() {
        return new RegimentalDetailPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("社区团购", 18, Color.parseColor("#ffffff"), Color.parseColor("#70D66C"));
        setLeftImageResource(R.drawable.ic_left_square);
        //深色文字
        StatusBarUtils.setDarkStatusBarText(this, true);
        //沉浸式
        setStatusSpaceVisible(true, Color.parseColor("#70D66C"));

        from = getIntent().getStringExtra("from");
        switch (from) {
            case "app":
                // In the app flow the leader is already known, so both buttons work straight away.
                btnNear.setEnabled(true);
                btnChoose.setEnabled(true);
                longitude = getIntent().getDoubleExtra("longitude", 0);
                latitude = getIntent().getDoubleExtra("latitude", 0);
                showAddress = getIntent().getStringExtra("showAddress");
                tvUn1.setText("当前地址");
                tvShowAddress.setText(showAddress);

                // The "orderGoodBean" extra carries the leader bean in this flow.
                regimentalBean = (RegimentalBean) getIntent().getSerializableExtra("orderGoodBean");
                showInfo(regimentalBean);
                break;
            case "h5":
                // The buttons stay disabled until showReg delivers the leader, so binding cannot
                // start before a location fix and leader data exist.
                btnNear.setEnabled(false);
                btnChoose.setEnabled(false);
                tzId = getIntent().getStringExtra("tzId");
                tvUn1.setText("定位中");
                BaiDuLocationUtil.getInstance();
                BaiDuLocationUtil.requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
                    @Override
                    public void onRequestPermissionsResult(boolean granted) {
                        Log.i("sye_http", "=====================权限" + granted);
                        // If permission is denied nothing more happens: the label stays "定位中" and
                        // both buttons stay disabled.
                        if (granted) {
                            BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation location) {
                                    // The view field is null once the bindings are cleared, so the
                                    // on-screen update is skipped in that case.
                                    if (tvShowAddress != null) {
                                        tvShowAddress.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // For example, address "A" with describe "B" becomes
                                                // "A(B)". With an empty describe, only the address
                                                // is shown.
                                                if (TextUtils.isEmpty(location.getLocationDescribe()))
                                                    showAddress = location.getAddrStr();
                                                else
                                                    showAddress = location.getAddrStr() + "(" + location.getLocationDescribe() + ")";
                                                tvUn1.setText("当前地址");
                                                tvShowAddress.setText(showAddress);
                                            }
                                        });
                                    }
                                    Log.i("sye_http", "=====================onReceiveLocation");
                                    // The coordinates are stored right away in the callback,
                                    // before the posted text update runs.
                                    longitude = location.getLongitude();
                                    latitude = location.getLatitude();

                                    // The leader is requested only after the fix, so the
                                    // coordinates are set before the buttons can be enabled.
                                    presenter.getRegInfo(tzId);
                                    // Stopping after the first result means each request delivers
                                    // one fix.
                                    BaiDuLocationUtil.getInstance().stop();
                                }
                            });
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showReg(RegimentalBean bean) {
        // Re-enables the buttons that the h5 flow disabled while it waited for location and leader
        // data.
        btnNear.setEnabled(true);
        btnChoose.setEnabled(true);
        regimentalBean = bean;
        showInfo(regimentalBean);
    }

    public void showInfo(RegimentalBean bean) {
        // A null bean leaves every field as it was.
        if (bean != null) {
            // The avatar loads only when its URL is non-empty; the same default drawable is used
            // while loading and on failure.
            if (!TextUtils.isEmpty(bean.getAvatar()))
                Picasso.get().load(bean.getAvatar()).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(civRegHead);
            tvRegName.setText(bean.getName());
            tvArea.setText("社区：" + bean.getCommunityName());
            // With no WeChat id, the view keeps its layout text.
            if (!TextUtils.isEmpty(bean.getWeChat()))
                tvWechat.setText("微信号：" + bean.getWeChat());
            tvPhone.setText("电话：" + bean.getPhone());
            // The address and area info are joined with no separator.
            tvPickAddress.setText("取货地址：" +bean.getAddress()+bean.getAreaInfo());
        }
    }

    @OnClick({R.id.btn_near, R.id.btn_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_near:
                // "Near" means go back in the app flow, where this screen was opened from a list.
                // In the h5 flow it opens the leader chooser instead.
                switch (from) {
                    case "app":
                        finish();
                        break;
                    case "h5":
                        startActivity(new Intent(activity, ChooseRegimentalActivity.class));
                        break;
                }
                break;
            case R.id.btn_choose:
                // The result arrives asynchronously in checkSuccess.
                presenter.checkBindReg();
                break;
        }
    }

    @Override
    public void checkSuccess(String id) {
        // Any earlier dialog is dismissed first, so repeated taps never stack dialogs.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new DeleteDialog(activity, "确定选择绑定该团长吗", "", "确定", new DeleteDialog.onBtnDelete() {
            @Override
            public void clickDelete() {
                // Confirming binds using the id from the check together with the current leader,
                // address and coordinates. Cancelling does nothing.
                presenter.toBindReg(id, regimentalBean, showAddress, longitude, latitude);
            }

            @Override
            public void clickCancel() {

            }
        });
        deleteDialog.show();
    }

    @Override
    public void bindSuccess() {
        // Opens the main screen on page 0, then reports RESULT_OK to the caller before closing.
        startActivity(new Intent(activity, MainRegActivity.class).putExtra("selectPage", 0));
        setResult(RESULT_OK);
        finish();
        Log.i("sye_http", "-----bindSuccess-----");

    }

    @Override
    protected void onDestroy() {
        // Dismissed so the dialog's window does not outlive the activity.
        if (deleteDialog != null)
            deleteDialog.dismiss();
        // A location request still pending in the h5 flow is stopped along with the activity.
        if ("h5".equals(from))
            BaiDuLocationUtil.getInstance().stop();
        super.onDestroy();
    }
}
