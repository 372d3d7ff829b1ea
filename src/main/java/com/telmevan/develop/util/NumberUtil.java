/*
 * Parses strings to numbers with 0 on failure, checks decimal strings with regexes, and formats
 * numbers with two decimals, trailing zeros dropped, or km and 万 units. formatDistance,
 * formatDealAmount and formatShow chain parseDouble, formatDecimal and subZeroAndDot. All three
 * return null, or any string containing "-", as given.
 */
package com.telmevan.develop.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：数字辅助类，字符串、double、小数保留处理
 */

public class NumberUtil {

    public static boolean onlyTwoDecimalPlaces(String number){
        // Whole-string match of 1–10 digits, optionally followed by one dot and up to 2 digits.
        // A null number throws.
        String regex = "\\d{1,10}(\\.\\d{0,2})?";
        return number.matches(regex);
    }

    /**
     * 转为int类型，int超出范围或不能转为int类型返回0
     * @param value
     * @return
     */
    public static int parseInt(String value) {
        // Any failure, such as null, "abc" or the out-of-range "2147483648", returns 0, so callers
        // cannot tell it from a real "0".
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 转为long类型
     * @param value
     * @return
     */
    public static long parseLong(String value){
        // Like parseInt: null, malformed or out-of-range input returns 0.
        long result = 0;
        try {
            result = Long.parseLong(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 转为double类型，若没不能转为double返回0
     * @param value
     * @return
     */
    public static double parseDouble(String value) {
        // Double.parseDouble throws NullPointerException on null. That is caught here too, giving
        // 0.0.
        double result = 0.0d;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Runs only when a dot follows at least one character. "1.50" gives "1.5" and "2.00" gives
        // "2." then "2", while "100" has no dot and keeps its zeros.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }

    /**
     *  将一个double类型的数向上取整
     * @return
     */
    public static double formatMathCeil(double value){
        return Math.ceil(value);
    }

    /**
     *  将一个double类型的数向下取整
     * @return
     */
    public static double formatMathFloor(double value){
        return Math.floor(value);
    }

    /**
     * 保留整数
     *
     * @param value
     * @return
     */
    public static String formatDecimalInt(double value) {
        // DecimalFormat rounds half-even by default: 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("###");
        return df.format(value);
    }

    /**
     * 保留两位小数，例如：1.00
     *
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        // Always two decimals: 3.1 gives "3.10" and 12 gives "12.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String formatDecimal(String value) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Unparsable input goes through parseDouble as 0, giving "0.00".
        return df.format(parseDouble(value));
    }

    /**
     * 将距离变成km单位
     * @param distance
     * @return
     */
    public static String formatDistance(String distance, boolean contailUnit) {
        // For "1500" with a unit: 1.5, then "1.50", then "1.5", then "1.5km". "800" becomes "800m"
        // as written, with no reformatting, and exactly 1000 stays in metres.
        if(distance!=null&&!distance.contains("-")){
            if (parseDouble(distance)>1000){
                //大于1000时需要转成km
                if(contailUnit){
                    distance = subZeroAndDot(formatDecimal(parseDouble(distance)/1000))+"km";
                }else {
                    distance = subZeroAndDot(formatDecimal(parseDouble(distance)/1000));
                }
            }else {
                if(contailUnit){
                    distance = distance+"m";
                }
            }
        }
        return distance;
    }

    /**
     * 交易量特殊处理，大于1w均显示万
     * @param dealAmount
     * @return
     */
    public static String formatDealAmount(String dealAmount) {
        String result = dealAmount;
        if(dealAmount!=null&&!dealAmount.contains("-")){
            // "25000": 2.5, then "2.50", then "2.5万". "10000" is not above the limit and is
            // returned unchanged.
            if (parseDouble(dealAmount)>10000){
                result = subZeroAndDot(formatDecimal(parseDouble(dealAmount)/10000))+"万";
            }
        }
        return result;
    }

    public static String formatShow(String dealAmount) {
        String result = dealAmount;
        if(dealAmount!=null&&!dealAmount.contains("-")){
            if (parseDouble(dealAmount)>10000){
                // Keeps both decimals: "12000" -> "1.20万". The quotient is formatted through
                // formatDecimal(String).
                result = formatDecimal(String.valueOf(parseDouble(dealAmount)/10000))+"万";
            }
        }
        return result;
    }

    /**
     * 判断是否合法数字
     * @return
     */
    public static boolean isNumber(String number){
        // Unlike onlyTwoDecimalPlaces, this forbids leading zeros except a lone 0 and has no digit
        // limit. "012" fails here but passes there, and "5." passes both. A null number throws.
        String regstr = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"; //判断小数点后2位的数字的正则表达式
        Pattern p = Pattern.compile(regstr);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 获取最小数量
     * @param x
     * @param y
     * @param z
     * @return
     */
    public static double getMin(double x, double y, double z) {
        //首先选出x和y中较小的一个值min
        double min = x < y ? x : y;

        //再将min与z进行比较，选出最小值
        min = min < z ? min : z;

        return min;
    }
}
