/*
 * Shows the shipment packages of one order, whose id comes from the "orderId" intent extra.
 * initView sets up the list, pull-to-refresh with load-more off, and the row adapter; initData and
 * every later reload call presenter.getDatas, which answers through showDatas or loadError, and
 * both of those end the refresh. Each row shows the package status, its carrier and waybill, and
 * an image grid, and can open a detail screen or a receipt confirmation dialog. When that dialog
 * is confirmed, presenter.confirmReceived runs, and operateSuccess then sets a result and reloads
 * the list.
 */
package com.brirovio.hxp.ui.other.logisticsPackage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.LogisticsImgsGridAdapter;
import com.brirovio.hxp.bean.LogisticsPackgeBean;
import com.brirovio.hxp.custom.GridViewForScrollView;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.ui.other.logisticsInfo.LogisticsInfoActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看包裹
 */
@Layout(R.layout.activity_logistics_package)
public class LogisticsPackageActivity extends BaseActivity<LogisticsPackagePresenter> implements OnRefreshListener, LogisticsPackageView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_express)
    TextView tvExpress;

    private CommonAdapter<LogisticsPackgeBean> mAdapter;

    /**
     * The row adapter is built over this list, so showDatas refills it in place instead of
     * assigning a new list.
     */
    private List<LogisticsPackgeBean> mDatas = new ArrayList<>();


    private LogisticsImgsGridAdapter mImgsAdapter;

    private List<String> mImgs = new ArrayList<>();


    /**
     * Holds at most one receipt confirmation dialog. It is replaced on each button tap and
     * dismissed in onDestroy.
     */
    private DeleteDialog deleteDialog;

    /**
     * Null when the extra is missing. initData then skips the first fetch.
     */
    private String orderId;

    @Override
    public LogisticsPackagePresenter initPresenter() {
        return new LogisticsPackagePresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("查看包裹", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        orderId = getIntent().getStringExtra("orderId");
        initAdapter();
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(orderId)) {
            presenter.getDatas(orderId);
        }
    }

    @Override
    public void showDatas(String configValue, List<LogisticsPackgeBean> list) {
        tvExpress.setText(configValue);
        // Clearing and then adding keeps the adapter's list object the same, so
        // notifyDataSetChanged shows the new rows.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        // finishRefresh is guarded so that a failure there cannot undo the list update above.
        try {
            refreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadError() {
        // Only stops the refresh indicator. The presenter shows the error message itself.
        try {
            refreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAdapter() {
        mAdapter = new CommonAdapter<LogisticsPackgeBean>(activity, R.layout.item_logistics_package, mDatas) {
            @Override
            protected void convert(ViewHolder holder, LogisticsPackgeBean bean, int pos) {
                holder.setText(R.id.tv_order_state, bean.getOrderStateMsg());
                // Status values 2 and 3 get the highlight colour, and every other status gets the
                // default text colour.
                if (bean.getOrderStatus() == 2 || bean.getOrderStatus() == 3) {
                    holder.setTextColor(R.id.tv_order_state, Color.parseColor("#FF4226"));
                } else {
                    holder.setTextColor(R.id.tv_order_state, Color.parseColor("#333333"));
                }
                // With no carrier name the row shows a placeholder waybill text. Otherwise it
                // shows name and code joined by a full-width colon, so carrier "A" with code "123"
                // gives "A：123".
                if (bean.getShoppingName() == null || TextUtils.isEmpty(bean.getShoppingName())) {
                    holder.setText(R.id.tv_express_num, "运单：暂无");
                } else {
                    holder.setText(R.id.tv_express_num, bean.getShoppingName() + "：" + bean.getShoppingCode());
                }

                // The top info line is hidden entirely when there is no orderExpress text, so it
                // leaves no empty gap.
                if (bean.getOrderExpress() == null || TextUtils.isEmpty(bean.getOrderExpress())) {
                    holder.setVisible(R.id.tv_top_info, false);
                } else {
                    holder.setVisible(R.id.tv_top_info, true);
                    holder.setText(R.id.tv_top_info, bean.getOrderExpress());
                }


                // The receipt confirmation button appears only for status 3.
                if (bean.getOrderStatus() == 3) {
                    holder.setVisible(R.id.btn_confirm, true);
                } else {
                    holder.setVisible(R.id.btn_confirm, false);
                }

                GridViewForScrollView gvImgs = holder.getView(R.id.gv_imgs);
                gvImgs.setOnTouchInvalidPositionListener(new GridViewForScrollView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
                // A new image adapter is made on every bind, so a recycled row never keeps the
                // images of the row it showed before.
                mImgsAdapter = new LogisticsImgsGridAdapter(activity, mDatas.get(pos).getGoodsImages());
                gvImgs.setAdapter(mImgsAdapter);


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows without a shipping code ignore taps, because the detail screen
                        // needs expressCode, shoppingName and shoppingCode.
                        if (bean.getShoppingCode() == null || TextUtils.isEmpty(bean.getShoppingCode())) {

                        } else {
                            //物流信息
                            startActivity(new Intent(activity, LogisticsInfoActivity.class)
                                    .putExtra("expressCode", bean.getExpressCode())
                                    .putExtra("shoppingName", bean.getShoppingName())
                                    .putExtra("shoppingCode", bean.getShoppingCode())
                            );
                        }
                    }
                });


                holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any earlier dialog is dismissed before a new one is made, so only one is
                        // ever referenced.
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                            deleteDialog = null;
                        }
                        deleteDialog = new DeleteDialog(activity, "确认已经收到商品了吗？", "", "确认", new DeleteDialog.onBtnDelete() {
                            @Override
                            public void clickDelete() {
                                // Confirming sends this row's orderExpressId. Cancelling does
                                // nothing.
                                presenter.confirmReceived(bean.getOrderExpressId());
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                        deleteDialog.show();
                    }
                });


            }
        };
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void operateSuccess() {
        // Gives the calling screen result code 100 when this one finishes, then reloads so
        // statuses and buttons match the server.
        setResult(100);
        presenter.getDatas(orderId);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.getDatas(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for request code 1000 paired with result code 2000.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(orderId);
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing before super keeps a dialog from outliving its activity's window.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }


}
