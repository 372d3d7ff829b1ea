/*
 * Flattens order confirmation groups into one list of typed rows for a ListView-style multi-type
 * adapter. add converts the groups through changeData and appends the rows to mDatas. initItem
 * registers one delegate for each row type: type 1 for discount labels, type 0 for products and
 * gifts, and type 2 for a blank spacer. Each delegate's isForViewType picks rows by the item's
 * type field. add does not notify the list itself, so the caller must call notifyDataSetChanged
 * before the new rows appear.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.util.NumberUtil;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.ConfirnShowProItemBean;
import com.brirovio.hxp.bean.NewConfirmFirstBean;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.custom.RadiusBgSpan;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ConfrimShowProAdapter  extends MultiItemTypeAdapter<ConfirnShowProItemBean> {
    public ConfrimShowProAdapter(Context context) {
        // Starts with an empty list. Rows come only through add.
        super(context, new ArrayList<ConfirnShowProItemBean>());
        initItem();
    }

    private void initItem() {
        addItemViewDelegate(new ItemViewDelegate<ConfirnShowProItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_new_confirm_show_coupon;
            }

            @Override
            public boolean isForViewType(ConfirnShowProItemBean item, int position) {
                return item.type==1;
            }

            @Override
            public void convert(ViewHolder holder, ConfirnShowProItemBean confirnShowProItemBean, int position) {
                //优惠里的标
                TextView tvShowCoupon = holder.getView(R.id.tv_show_coupon);
                // Labels are copied into a new list, and null labels count as none.
                List<String> labelStr = new ArrayList<>();
                labelStr.clear();
                if (confirnShowProItemBean.getLabel() != null) {
                    labelStr.addAll(confirnShowProItemBean.getLabel());
                }
                if (labelStr.size()>0){
                    // Rows are recycled and append adds to existing text, so the text is reset
                    // before labels are appended.
                    tvShowCoupon.setText("");
                    for (String s:labelStr){
                        // Each label gets its own RadiusBgSpan over its full length, and the
                        // favorable text follows unstyled. Labels ["A","B"] with favorable "x"
                        // give "ABx", where only "A" and "B" are styled.
                        SpannableString spannableString = new SpannableString(s);
                        RadiusBgSpan span = new RadiusBgSpan(Color.parseColor("#FF6B3D"),Color.parseColor("#FF6B3D"),1,1);
                        spannableString.setSpan(span,0,s.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvShowCoupon.append(spannableString);
                    }
                    tvShowCoupon.append(TextUtils.isEmpty(confirnShowProItemBean.getFavorable())?"":confirnShowProItemBean.getFavorable());
                }else {
                    // With no labels the row shows only the favorable text.
                    tvShowCoupon.setText(confirnShowProItemBean.getFavorable());
                }
            }
        });

        addItemViewDelegate(new ItemViewDelegate<ConfirnShowProItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_new_confirm_show_pro;
            }

            @Override
            public boolean isForViewType(ConfirnShowProItemBean item, int position) {
                return item.type==0;
            }

            @Override
            public void convert(ViewHolder holder, ConfirnShowProItemBean confirnShowProItemBean, int position) {
                ImageView logo = holder.getView(R.id.iv_img);
                // An empty image URL loads the default product drawable directly. A URL that fails
                // to load falls back to the same drawable, and both paths go through the same
                // CircleTransformation.
                if (!TextUtils.isEmpty(confirnShowProItemBean.getGoodsImage())) {
                Picasso.get().load(confirnShowProItemBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(logo, 0, CircleTransformation.HalfType.ALL)).into(logo);
                } else {
                    Picasso.get().load(R.drawable.ic_default_pro)
                        .transform(new CircleTransformation(logo, 0, CircleTransformation.HalfType.ALL)).into(logo);
                }
                // Gift rows hide view_line and show iv_zengpin, and other rows do the reverse.
                holder.setVisible(R.id.view_line,confirnShowProItemBean.isGift()?false:true);
                holder.setVisible(R.id.iv_zengpin,confirnShowProItemBean.isGift()?true:false);
                holder.setText(R.id.tv_pro_name,confirnShowProItemBean.getGoodsName());
                holder.setText(R.id.tv_size,confirnShowProItemBean.getGoodsSpeIntro());
                // The price reaches this point as a string made in changeData. It is formatted by
                // NumberUtil and shown after a yuan sign.
                holder.setText(R.id.tv_price,"￥"+NumberUtil.formatDecimal(confirnShowProItemBean.getGoodsPrice()));
                holder.setText(R.id.tv_count,"×"+confirnShowProItemBean.getGoodsNum());
                // The delivery flag shows a notice that delivery to the region is not supported.
                // Otherwise the notice is hidden, so a recycled row does not keep it.
                if (confirnShowProItemBean.isDelivery()){
                    holder.setVisible(R.id.tv_delivery, true);
                    holder.setText(R.id.tv_delivery,"该地区不支持配送");
                }else {
                    holder.setVisible(R.id.tv_delivery, false);
                }
            }
        });

        addItemViewDelegate(new ItemViewDelegate<ConfirnShowProItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_order_list_space;
            }

            @Override
            public boolean isForViewType(ConfirnShowProItemBean item, int position) {
                return item.type==2;
            }

            // The spacer row has a layout only and nothing to bind.
            @Override
            public void convert(ViewHolder holder, ConfirnShowProItemBean confirnShowProItemBean, int position) {

            }

        });

    }

    /**
     * Null or empty input gives an empty list, and null groups and items are skipped. For a group
     * with labels, two goods and one gift, the output is five rows: 1, 0, 0, 0 (gift), then 2.
     */
    private List<ConfirnShowProItemBean> changeData(List<NewConfirmFirstBean.ListVosBean> controlList) {
        List<ConfirnShowProItemBean> result = new ArrayList<>();
        if (controlList!=null&&controlList.size()>0){
            for (NewConfirmFirstBean.ListVosBean bean:controlList){
                if (bean!=null) {
                    // A discount row is added only when there is at least one label or non-empty
                    // favorable text.
                    if ((bean.getLabel()!=null&&bean.getLabel().size()>0)||!TextUtils.isEmpty(bean.getFavorable())) {
                        result.add(new ConfirnShowProItemBean(1,bean.getLabel(),bean.getFavorable()));
                    }
                    if (bean.getCharList()!=null&&bean.getCharList().size()>0){
                        for (NewConfirmFirstBean.ListVosBean.CharListBean charListBean:bean.getCharList()){
                            if (charListBean!=null){
                                // Regular goods are marked as not gifts and keep their own
                                // delivery flag.
                                result.add(new ConfirnShowProItemBean(0,false,charListBean.getGoodsId(), charListBean.getGoodsImage(), charListBean.getGoodsName(), String.valueOf(charListBean.getGoodsPrice()), charListBean.getGoodsNum(), charListBean.getGoodsSpeIntro(), charListBean.isDelivery()));
                            }
                        }
                    }
                    if (bean.getGiftgoodsList()!=null&&bean.getGiftgoodsList().size()>0){
                        for (NewConfirmFirstBean.ListVosBean.GiftgoodsListBean giftgoodsListBean:bean.getGiftgoodsList()){
                            if (giftgoodsListBean!=null){
                                // Gift rows take their quantity from getGoodsCount and are never
                                // marked as undeliverable.
                                result.add(new ConfirnShowProItemBean(0, true, giftgoodsListBean.getGoodsId(), giftgoodsListBean.getGoodsImage(), giftgoodsListBean.getGoodsName(), String.valueOf(giftgoodsListBean.getGoodsPrice()), giftgoodsListBean.getGoodsCount(),giftgoodsListBean.getGoodsSpeIntro(), false));
                            }
                        }
                    }
                    // Every non-null group ends with a spacer, even a group that produced no
                    // product rows.
                    result.add(new ConfirnShowProItemBean(2));
                }
            }
        }
        return result;
    }

    public void add(List<NewConfirmFirstBean.ListVosBean> mAddressList) {
        this.mDatas.addAll(changeData(mAddressList));
    }
}
