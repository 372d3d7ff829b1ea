/*
 * Shows an order's shipment tracking timeline. initView reads the express code, carrier name and
 * tracking number from the launching intent and builds the list adapter. initData asks
 * LogisticsInfoPresenter to load, and the presenter answers through showDatas, which fills the
 * header and refills the list shared with the adapter. The header offers a copy action for the
 * tracking number, and one specific activity result triggers a reload.
 */
package com.brirovio.hxp.ui.other.logisticsInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.LogisticsInfoBean;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_logistics_info)
public class LogisticsInfoActivity extends BaseActivity<LogisticsInfoPresenter> implements LogisticsInfoView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;
    @BindView(R.id.tv_shopping_code)
    TextView tvShoppingCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * Backing list handed to the adapter; it is refilled in place and never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private List<LogisticsInfoBean> mDatas = new ArrayList<>();
    /**
     * Wraps mAdapter and shows the empty_data layout when there are no rows; this wrapper is what
     * the RecyclerView holds, so change notifications go to it.
     */
    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter<LogisticsInfoBean> mAdapter;
    private String expressCode;
    private String shoppingName;
    private String shoppingCode;
    private ClipboardManager clipboardManager;

    @Override
    public LogisticsInfoPresenter initPresenter() {
        return new LogisticsInfoPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("订单跟踪", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        expressCode = getIntent().getStringExtra("expressCode");
        shoppingName = getIntent().getStringExtra("shoppingName");
        shoppingCode = getIntent().getStringExtra("shoppingCode");
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initAdapter();
    }

    @Override
    public void initData() {
        presenter.getDatas(expressCode, shoppingName, shoppingCode);
    }

    @Override
    public void showDatas(String shoppingName, String shoppingCode, List<LogisticsInfoBean> mDatas) {
        // The fields are overwritten with the server's carrier and number, so later reloads and
        // the copy action use these values rather than the intent extras.
        this.shoppingName = shoppingName;
        this.shoppingCode = shoppingCode;

        tvShoppingName.setText("快递公司：" + this.shoppingName);
        tvShoppingCode.setText("快递单号：" + this.shoppingCode);
        // The copy action is hidden when there is no tracking number, so an empty value cannot be
        // copied.
        if (TextUtils.isEmpty(this.shoppingCode)) {
            tvCopy.setVisibility(View.GONE);
        } else {
            tvCopy.setVisibility(View.VISIBLE);
        }

        // Clear and addAll keep the same list instance the adapter was built with; assigning a new
        // list would leave the adapter showing stale rows.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        mEmptyWrapper.notifyDataSetChanged();
    }

    public void initAdapter() {
        // Draws each row as a timeline node: the top and bottom connector lines and the large icon
        // are toggled by position so that the line runs only between rows.
        mAdapter = new CommonAdapter<LogisticsInfoBean>(activity, R.layout.item_logistics_info, mDatas) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean item, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                // A single row has no neighbours, so both connector lines are hidden, and it gets
                // the large icon and dark text like a first entry.
                if (mDatas.size() == 1) {
                    holder.getView(R.id.view_left_line_top).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.view_left_line_bottom).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_img_big).setVisibility(View.VISIBLE);
                    tvContent.setTextColor(Color.parseColor("#333333"));
                } else {
                    // With three rows, position 0 hides its top line and shows the large icon,
                    // position 1 shows both lines, and position 2 shows only its top line, which
                    // joins the three rows into one line.
                    if (position == 0) {
                        holder.getView(R.id.view_left_line_top).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.view_left_line_bottom).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_img_big).setVisibility(View.VISIBLE);
                        tvContent.setTextColor(Color.parseColor("#333333"));
                    } else if (mAdapter.getDatas().size() - 1 == position) {
                        holder.getView(R.id.view_left_line_top).setVisibility(View.VISIBLE);
                        holder.getView(R.id.view_left_line_bottom).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.iv_img_big).setVisibility(View.INVISIBLE);
                    } else {

                        holder.getView(R.id.view_left_line_top).setVisibility(View.VISIBLE);
                        holder.getView(R.id.view_left_line_bottom).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_img_big).setVisibility(View.INVISIBLE);
                    }
                }

                holder.setText(R.id.tv_time, item.getAcceptTime());
                holder.setText(R.id.tv_content, item.getAcceptStation());
            }
        };

        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_data);
        rvList.setAdapter(mEmptyWrapper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the current carrier and number when a started activity returns requestCode
        // 1000 with resultCode 2000; other results are ignored.
        if (requestCode == 1000 && resultCode == 2000) {
            presenter.getDatas(expressCode, shoppingName, shoppingCode);
        }
    }

    @OnClick({R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the tracking number as shown in the header, which may have been replaced
                // by the server's value.
                clipboardManager.setText(shoppingCode);
                ToastWithIconUtil.success("复制成功");
                break;
        }
    }
}
