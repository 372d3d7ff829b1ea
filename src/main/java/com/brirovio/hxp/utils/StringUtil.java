/*
 * Text helpers. They cut the last path segment out of a URL, split and join strings around a
 * separator, build SpannableStrings whose trailing part gets its own color or size, and fill a
 * ViewGroup with one TextView per label. The price and decimal helpers format numbers through
 * NumberUtil.formatDecimal before styling them.
 */
package com.brirovio.hxp.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevan.develop.util.NumberUtil;

import java.util.Arrays;
import java.util.List;

public class StringUtil {

    // 截取图片的图片id
    public static String getCode(String url) {
        // Drops everything from the first "?" on, then takes what follows the last "/". For
        // example, "a/b/img01?x=1" gives "img01". split discards trailing empty pieces, so "a/b/"
        // gives "b".
        String beforAddr = url;
        if (url.contains("?")) {
            String[] array = url.split("[?]");
            beforAddr = array[0];
        }
        String[] arrays = beforAddr.split("/");
        String code = arrays[arrays.length - 1];
        return code;
    }


    /**
     * Returns the text between the end of the first str1 and the first str2, or "" when either is
     * absent. For example, "x[ab]y" with "[" and "]" gives "ab". The first str2 must not start
     * before the first str1 ends, or substring throws.
     */
    public String getInsideString(String str, String str1, String str2) {
        if (str.indexOf(str1) < 0) {
            return "";
        }
        if (str.indexOf(str2) < 0) {
            return "";
        }
        return str.substring(str.indexOf(str1) + str1.length(), str
                .indexOf(str2));
    }

    /**
     * 以","分隔的字符串转为List
     */
    public static List<String> stringToList(String str) {
        String[] strs = str.split(",");
        // Arrays.asList returns a fixed-size view, so add or remove on the result throws. Trailing
        // empty pieces are dropped, so "a,b," gives [a, b].
        return Arrays.asList(strs);
    }


    // 这方法会自动去掉最后的","号
    public static String join(String symbol, String... separator) {
        // Appends the symbol after every element, then cuts the last symbol off. For example,
        // join(",", "a", "b") builds "a,b," and returns "a,b". No elements gives "".
        StringBuilder result = new StringBuilder();
        for (String str : separator) {
            result.append(str + symbol);
        }
        int length = result.length();
        if (length > 0) {
            return result.substring(0, length - symbol.length());
        }
        return "";
    }

    /**
     * Works the same as the varargs version. A null list counts as empty and returns "".
     */
    public static String join(String symbol, List<String> lists) {
        StringBuilder result = new StringBuilder();
        if (lists != null) {
            for (String str : lists) {
                result.append(str + symbol);
            }
        }
        int length = result.length();
        if (length > 0) {
            return result.substring(0, length - symbol.length());
        }
        return "";
    }

    // 这个会保留最后的","号
    public static String joinAndLast(String symbol, List<String> lists) {
        // Keeps the trailing symbol, so ["a", "b"] with "," gives "a,b,". A null list gives "".
        StringBuilder result = new StringBuilder();
        if (lists != null) {
            for (String str : lists) {
                result.append(str + symbol);
            }
        }
        return result.toString();
    }

    public static SpannableString priceWithIcon(String real_payfee, String unit, int paySize) {

        // The currency sign is a single character, so the span from 1 to (payFee + unit).length()
        // + 1 ends exactly at the end of the text. Only the sign keeps the view's own size, and
        // paySize is read in dip. INCLUSIVE_EXCLUSIVE makes text inserted at the span start take
        // the new size too.
        String payFee = NumberUtil.formatDecimal(real_payfee);
        String showSymbol = "￥" + payFee + unit;
        SpannableString priceStr = new SpannableString(showSymbol);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(paySize, true);
        priceStr.setSpan(absoluteSizeSpan, 1, (payFee + unit).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceStr;
    }

    // 连接两段字符串，字体大小相同，颜色不同
    public static SpannableString linkTwoColorStrSameSize(String str1, String str2, int color) {
        String showSymbol = str1 + str2;
        SpannableString result = new SpannableString(showSymbol);
        // ForegroundColorSpan takes a resolved color int, not a resource id. The span starts at
        // str1.length(), so only str2 is recolored.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        result.setSpan(foregroundColorSpan, str1.length(), showSymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    // 连接两段字符串，字体颜色相同，大小不同
    public static SpannableString linkSameColorStrTwoSize(String str1, String str2, int color) {
        String showSymbol = str1 + str2;
        SpannableString result = new SpannableString(showSymbol);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(color, true);
        // The span starts at str1.length(), so only the appended str2 part is resized, and in dip.
        // str1 keeps the view's own size.
        result.setSpan(absoluteSizeSpan, str1.length(), showSymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static SpannableString linkTwoColorStrTwoSize(String str1, String str2, boolean isDecimal, int color, int size) {
        String showSymbol;
        // Both spans are measured on showSymbol after formatting, so they cover str2 as shown,
        // which may differ in length from the raw str2.
        if (isDecimal) {
            showSymbol = str1 + NumberUtil.formatDecimal(str2);
        } else {
            showSymbol = str1 + str2;
        }
        SpannableString result = new SpannableString(showSymbol);
        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        result.setSpan(foregroundColorSpan, str1.length(), showSymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        result.setSpan(absoluteSizeSpan, str1.length(), showSymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 展示标签
     */
    public static void showLabels(ViewGroup viewGroup, String[] labels, int textSize, int textColor, @DrawableRes int bgResId, int marginLeft) {
        // The group is cleared before the labels null check, so passing null labels still empties
        // it.
        if(viewGroup != null) viewGroup.removeAllViews();
        if (viewGroup == null || labels == null) return;

        Context context = viewGroup.getContext();
        if (context == null) return;

        for (String label : labels) {
            TextView tv = new TextView(context);
            tv.setText(label);
            if (textColor != 0) {
                // Here textColor is a color resource id, resolved through ContextCompat, unlike
                // the span helpers, which take color ints. A textColor, textSize or bgResId of 0
                // keeps the TextView default.
                tv.setTextColor(ContextCompat.getColor(context, textColor));
            }
            if (textSize != 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            if (bgResId != 0) {
                tv.setBackgroundResource(bgResId);
            }
            tv.setGravity(Gravity.CENTER);
            // Layout params are fetched only after addView, because the parent assigns them when
            // the view is added. The cast needs a parent whose params are MarginLayoutParams, such
            // as LinearLayout. Every label, the first included, gets the left margin.
            viewGroup.addView(tv);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            layoutParams.setMargins(marginLeft, 0, 0, 0);
            tv.setLayoutParams(layoutParams);
        }
    }

}
