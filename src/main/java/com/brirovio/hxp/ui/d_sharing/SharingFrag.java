/*
 * Group-buy and share tab showing header counts, a scrolling news marquee and two lists, each with
 * a rules panel shown when its list is empty. initView styles the bars, builds the two rule texts
 * and creates the adapters; initData asks SharingPresenter for news, and the SharingView callbacks
 * showDatas and showNews fill the screen. Both adapters are bound once to field lists that
 * showDatas refills in place, so those lists must not be reassigned. Clicks toggle the rule panels
 * and open the two list screens, and a returning screen with result 1000 or 2000 triggers a
 * refresh.
 */
package com.brirovio.hxp.ui.d_sharing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;
import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.SharingNewsBean;
import com.brirovio.hxp.bean.SharingResponseBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.ListViewForScrollView;
import com.brirovio.hxp.ui.d_sharing.myGroups.MyGroupsActivity;
import com.brirovio.hxp.ui.d_sharing.singleShare.SingleShareActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_sharing)
public class SharingFrag extends BaseFragment<SharingPresenter> implements SharingView {

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.layout_marqueeView)
    LinearLayout layoutMarqueeView;
    @BindView(R.id.tv_my_groups_tip)
    TextView tvMyGroupsTip;
    @BindView(R.id.btn_open_my_groups_rule)
    Button btnOpenMyGroupsRule;
    @BindView(R.id.btn_my_groups_see_rule)
    Button btnMyGroupsSeeRule;
    @BindView(R.id.tv_my_groups_rules)
    TextView tvMyGroupsRules;
    @BindView(R.id.layout_my_groups_rules)
    RelativeLayout layoutMyGroupsRules;
    @BindView(R.id.btn_spell5)
    Button btnSpell5;
    @BindView(R.id.btn_spell3)
    Button btnSpell3;
    @BindView(R.id.lv_my_groups)
    ListViewForScrollView lvMyGroups;
    @BindView(R.id.tv_single_share_tip)
    TextView tvSingleShareTip;
    @BindView(R.id.btn_open_single_share_rule)
    Button btnOpenSingleShareRule;
    @BindView(R.id.btn_single_share_see_rule)
    Button btnSingleShareSeeRule;
    @BindView(R.id.tv_single_share_rules)
    TextView tvSingleShareRules;
    @BindView(R.id.layout_single_share_rules)
    RelativeLayout layoutSingleShareRules;
    @BindView(R.id.lv_single_share)
    ListViewForScrollView lvSingleShare;
    @BindView(R.id.tv_incoming)
    TextView tvIncoming;
    @BindView(R.id.tv_groups)
    TextView tvGroups;
    @BindView(R.id.tv_share_today)
    TextView tvShareToday;
    @BindView(R.id.btn_share_now)
    Button btnShareNow;

    /**
     * Reused by each showNews call: cleared, refilled with item contents, then handed to the
     * marquee.
     */
    private List<String> newsList = new ArrayList<>();
    /**
     * Backing list of mGroupsAdapter; showDatas clears and refills this same object so the adapter
     * sees the new rows.
     */
    private List<SharingResponseBean.UserGoodsVosBean> mUserGoodsVosBeanList = new ArrayList<>();//我的拼团
    /**
     * Backing list of mOrdersAdapter, refilled in place the same way.
     */
    private List<SharingResponseBean.OrderVosBean> mOrderVosBeanList = new ArrayList<>();//单次分享
    private CommonAdapter<SharingResponseBean.UserGoodsVosBean> mGroupsAdapter;
    private CommonAdapter<SharingResponseBean.OrderVosBean> mOrdersAdapter;


    /**
     * Latest non-null response; a null response leaves the previous one here.
     */
    private SharingResponseBean mSharingResponseBean;

    @Override
    public SharingPresenter initPresenter() {
        // Each fragment instance gets its own presenter, which initData and onActivityResult reach
        // through the inherited presenter field.
        return new SharingPresenter();
    }

    @Override
    public void initView() {
        //初始化状态栏和标题栏
        setStatusSpaceVisible(true, Color.parseColor("#ffffff"));
        StatusBarUtils.setDarkStatusBarText(activity, true);
        setTitleBarStyle("分享拼团", 18, Color.parseColor("#333333"),
                Color.parseColor("#ffffff"));

        //我的拼团规则图片占位
        String rule1 = MyApplication.getRes().getString(R.string.rules_my_group);
        // Four placeholder characters follow the rule text, and the ImageSpan below covers exactly
        // those four, so the quote icon replaces them; with a 40-character rule the span runs from
        // index 40 to 44, the end of the string.
        SpannableString ss1 = new SpannableString(rule1 + "图片占位");
        Drawable d1 = MyApplication.getRes().getDrawable(R.drawable.ic_quotation_marks_right);
        // An ImageSpan draws its drawable at the drawable's bounds, so without setBounds the icon
        // would have zero size; here it takes the image's natural size.
        d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
        //ImageSpan supports vertical alignment ALIGN_BOTTOM and ALIGN_BASELINE
        ss1.setSpan(new ImageSpan(d1, ImageSpan.ALIGN_BASELINE), rule1.length(),
                rule1.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMyGroupsRules.setText(ss1);

        //单次分享规则图片占位
        String rule2 = MyApplication.getRes().getString(R.string.rules_single_share);
        SpannableString ss2 = new SpannableString(rule2 + "图片占位");
        Drawable d2 = MyApplication.getRes().getDrawable(R.drawable.ic_quotation_marks_right);
        d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
        //ImageSpan supports vertical alignment ALIGN_BOTTOM and ALIGN_BASELINE
        ss2.setSpan(new ImageSpan(d2, ImageSpan.ALIGN_BASELINE), rule2.length(),
                rule2.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSingleShareRules.setText(ss2);

        // The adapters are created here, so showDatas depends on initView having run first, or
        // notifyDataSetChanged would hit a null adapter.
        initAdapter();
    }

    @Override
    public void initData() {
        // The same request is repeated by onActivityResult to refresh the screen.
        presenter.getNews();
    }

    @Override
    public void showDatas(SharingResponseBean bean) {
        // A null response changes nothing on screen.
        if (bean != null) {
            mSharingResponseBean = bean;

            tvIncoming.setText(mSharingResponseBean.getBalaWait());//待入账
            tvGroups.setText(mSharingResponseBean.getPinCount());//我的拼团
            tvShareToday.setText(mSharingResponseBean.getTodayShare());//今日参与单次分享

            //我的拼团
            tvMyGroupsTip.setText("查看全部(" + mSharingResponseBean.getPinCount() + ")");
            //单次分享
            tvSingleShareTip.setText("查看全部(" + mSharingResponseBean.getTodayShare() + ")");

            // A null sub-list keeps the previous response's rows, while the visibility checks
            // below still treat it as empty and show the rules panel.
            if (bean.getUserGoodsVos() != null) {
                mUserGoodsVosBeanList.clear();
                mUserGoodsVosBeanList.addAll(bean.getUserGoodsVos());
                mGroupsAdapter.notifyDataSetChanged();
            }

            if (bean.getOrderVos() != null) {
                mOrderVosBeanList.clear();
                mOrderVosBeanList.addAll(bean.getOrderVos());
                mOrdersAdapter.notifyDataSetChanged();
            }

            //看列表是否显示，有数据则隐藏规则，无数据则显示规则
            if (bean.getUserGoodsVos() != null && bean.getUserGoodsVos().size() > 0) {
                // Rows present: show the open-rules button and hide the panel; otherwise the
                // reverse, so exactly one of the two is visible.
                btnOpenMyGroupsRule.setVisibility(View.VISIBLE);
                layoutMyGroupsRules.setVisibility(View.GONE);
            } else {
                btnOpenMyGroupsRule.setVisibility(View.GONE);
                layoutMyGroupsRules.setVisibility(View.VISIBLE);
            }

            if (bean.getOrderVos() != null && bean.getOrderVos().size() > 0) {
                btnOpenSingleShareRule.setVisibility(View.VISIBLE);
                layoutSingleShareRules.setVisibility(View.GONE);
            } else {
                btnOpenSingleShareRule.setVisibility(View.GONE);
                layoutSingleShareRules.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showNews(List<SharingNewsBean> mSharingNewsBeans) {
        // The old entries are dropped first, so each call replaces the marquee contents instead of
        // appending.
        newsList.clear();
        for (SharingNewsBean sharingNewsBean : mSharingNewsBeans) {
            newsList.add(sharingNewsBean.getContent());
        }
        // An empty list hides the whole marquee row rather than starting it with nothing to show.
        if (newsList.size() > 0) {
            layoutMarqueeView.setVisibility(View.VISIBLE);
            marqueeView.startWithList(newsList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        } else {
            layoutMarqueeView.setVisibility(View.GONE);
        }
        // The listener is set again on every call, replacing the previous one; tapping any item
        // only shows a toast.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                ToastWithIconUtil.error("干啥");
            }
        });
    }

    /**
     * Binds each list view to an adapter over its field list; convert runs for each row as it is
     * shown, and every view it touches is set on each call so a recycled row carries nothing over.
     */
    public void initAdapter() {
        //我的拼团
        mGroupsAdapter = new CommonAdapter<SharingResponseBean.UserGoodsVosBean>(activity, R.layout.item_sharing_my_groups, mUserGoodsVosBeanList) {
            @Override
            protected void convert(ViewHolder holder, SharingResponseBean.UserGoodsVosBean bean, int position) {
                //拼团条件(3人/5人)
                ImageView ivType = holder.getView(R.id.iv_type);
                // Only "3" and "5" set a label. Any other value, or none, clears the background the
                // recycled row already had.
                switch (String.valueOf(bean.getShowType())) {
                    // String.valueOf lets the switch work whether the show type is numeric or
                    // text, and a null value becomes "null" and reaches default.
                    case "3":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell3);
                        break;
                    case "5":
                        ivType.setBackgroundResource(R.drawable.ic_label_spell5);
                        break;
                    default:
                        ivType.setBackgroundResource(0);
                        break;
                }

                //商品图
                ImageView ivPro = holder.getView(R.id.iv_pro);
                // With an image URL, the default product image serves as placeholder and error
                // fallback; without one the default itself is loaded with the same rounding, so
                // every row's image has one shape.
                if (!TextUtils.isEmpty(bean.getGoodsImage())) {
                    Picasso.get().load(bean.getGoodsImage())
                            .placeholder(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .error(R.drawable.ic_default_pro)
                            .into(ivPro);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .into(ivPro);
                }
                //商品标题
                holder.setText(R.id.tv_pro_name, bean.getGoodsName());
                //拼团结束时间
                holder.setText(R.id.tv_end_time, "截止时间：" + bean.getEndTime());
                //拼团价格
                TextView tvSpellPrice = holder.getView(R.id.tv_spell_price);
                tvSpellPrice.setText(StringUtil.linkTwoColorStrTwoSize("拼团价：", bean.getTogetherPrice(),
                        true, Color.parseColor("#FF6126"), 18));
                //原价
                TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
                // setFlags replaces the paint's flags instead of adding to them, leaving only
                // anti-aliasing and strike-through, and it runs on every bind so recycled rows
                // keep the strike.
                tvOriginalPrice.setText("￥" + bean.getMarketPrice());
                tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                //查看
                holder.setOnClickListener(R.id.btn_see, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastWithIconUtil.error("查看什么");
                    }
                });
            }
        };

        mOrdersAdapter = new CommonAdapter<SharingResponseBean.OrderVosBean>(activity, R.layout.item_sharing_single_share, mOrderVosBeanList) {
            @Override
            protected void convert(ViewHolder holder, SharingResponseBean.OrderVosBean bean, int position) {
                //商品图
                ImageView ivPro = holder.getView(R.id.iv_pro);
                if (!TextUtils.isEmpty(bean.getGoodsImage())) {
                    Picasso.get().load(bean.getGoodsImage())
                            .placeholder(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .error(R.drawable.ic_default_pro)
                            .into(ivPro);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro)
                            .transform(new CircleTransformation(ivPro, 10, CircleTransformation.HalfType.ALL))
                            .into(ivPro);
                }
                //头像
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                // The avatar uses the default head picture as both placeholder and error image and
                // gets no rounding transform, unlike the product image.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    Picasso.get().load(bean.getAvatar())
                            .placeholder(R.drawable.default_headpic)
                            .error(R.drawable.default_headpic)
                            .into(civAvatar);
                } else {
                    Picasso.get().load(R.drawable.default_headpic).into(civAvatar);
                }
                //商品名
                holder.setText(R.id.tv_pro_name, bean.getGoodsName());
                //拼客名称
                holder.setText(R.id.tv_spell_name, bean.getNickName());
                //分享拼客的时间
                holder.setText(R.id.tv_spell_time, bean.getCreateTime());
                //奖励好豆
                holder.setText(R.id.tv_reward_bean, "奖励好豆:" + bean.getBeanCount());
                //分享状态
                holder.setText(R.id.tv_des, bean.getShareStatusMsg());
            }
        };

        // Both lists start empty and fill only after showDatas refills the backing lists and calls
        // notifyDataSetChanged.
        lvMyGroups.setAdapter(mGroupsAdapter);
        lvSingleShare.setAdapter(mOrdersAdapter);
    }

    /**
     * ButterKnife attaches this one method to each listed view, and the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({2131231449, R.id.btn_open_my_groups_rule, R.id.btn_open_single_share_rule,
            R.id.btn_my_groups_see_rule, R.id.layout_my_groups,
            R.id.layout_single_share, R.id.btn_single_share_see_rule,
            R.id.btn_spell5, R.id.btn_spell3, R.id.btn_share_now,
            R.id.layout_my_groups_rules, R.id.layout_single_share_rules, R.id.iv_suspension})
    public void onClick(View view) {
        switch (view.getId()) {
            //开启拼团列表的规则
            case R.id.btn_open_my_groups_rule:
                // Opening or closing a rules panel always flips the button and panel together,
                // matching the state showDatas sets.
                btnOpenMyGroupsRule.setVisibility(View.GONE);
                layoutMyGroupsRules.setVisibility(View.VISIBLE);
                break;
            //开启单次分享列表的规则
            case R.id.btn_open_single_share_rule:
                btnOpenSingleShareRule.setVisibility(View.GONE);
                layoutSingleShareRules.setVisibility(View.VISIBLE);
                break;
            //收起拼团规则
            case R.id.layout_my_groups_rules:
                btnOpenMyGroupsRule.setVisibility(View.VISIBLE);
                layoutMyGroupsRules.setVisibility(View.GONE);
                break;
            //收起单次分享规则
            case R.id.layout_single_share_rules:
                btnOpenSingleShareRule.setVisibility(View.VISIBLE);
                layoutSingleShareRules.setVisibility(View.GONE);
                break;
            //跳转清单（拼团列表）
            case R.id.layout_my_groups:
                // The list screens are started without a request code, so their results never
                // reach onActivityResult here.
                startActivity(new Intent(activity,MyGroupsActivity.class));
                break;
            //跳转清单(单次分享列表)
            case R.id.layout_single_share:
                startActivity(new Intent(activity,SingleShareActivity.class));
                break;
            //3人拼团
            case R.id.btn_spell3:
                ToastWithIconUtil.error("我要三人拼团");
                break;
            //5人拼团
            case R.id.btn_spell5:
                ToastWithIconUtil.error("我要五人拼团");
                break;
            //立即分享
            case R.id.btn_share_now:
                ToastWithIconUtil.error("立即分享");
                break;
            //悬浮窗
            case R.id.iv_suspension:
                ToastWithIconUtil.error("分享赚钱");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping runs only while the fragment is started; onStop pauses it, so the marquee does
        // no animation work off screen.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result codes 1000 and 2000 trigger a refresh; any other code, including a cancelled
        // result, leaves the screen as it is.
        super.onActivityResult(requestCode, resultCode, intent);
        //使用resultCode区分不同的Activity，刷新数据
        if(resultCode == 1000 || resultCode == 2000)
            presenter.getNews();
    }
}
