/*
 * Display formatting helpers. formatDistance turns a distance in metres into a short metre or
 * kilometre label, using isNumeric to check the input and formatDecimal to trim kilometre values.
 * getWeekdayName maps a day number to a one-character name.
 */
package com.jalroto.yuesenkeji.app.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * The value is treated as metres. Empty, non-numeric or below 10 gives "<10m".
     * Below 1000 is rounded to whole metres. From 1000 on it is shown in km, e.g. "1500" gives "1.5km".
     */
    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance) || !isNumeric(distance))
            return "<10m";
        else if (Double.valueOf(distance) < 1000) {
            if (Double.valueOf(distance) < 10) return "<10m";
            else
                return Math.round(Double.valueOf(distance)) + "m";
        } else if (Double.valueOf(distance) > 1)
            return formatDecimal(Double.valueOf(distance) / 1000) + "km";
        else
            return "<10m";
    }

    ///小数格式化
    public static String formatDecimal(double value) {
        // The pattern keeps at most two decimals and drops trailing zeros, so 1.5 gives "1.5" and
        // 2.0 gives "2". Rounding follows DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(value);
    }

    public static boolean isNumeric(String str) {
        try {
            //先用 BigDecimal 解析，无法解析时返回 false
            BigDecimal bigDecimal = new BigDecimal(str);
            //利用正则表达式判断字符串是否是数字
            Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
            return pattern.matcher(bigDecimal.toString()).matches();
        } catch (Exception e) {
            return false;
        }

    }

    public static String getWeekdayName(int weekday) {
        // Values 1 to 7 follow java.util.Calendar's DAY_OF_WEEK numbering, where 1 is Sunday. Any
        // other value gives an empty string.
        switch (weekday) {
            case 1:
                return "日";
            case 2:
                return "一";
            case 3:
                return "二";
            case 4:
                return "三";
            case 5:
                return "四";
            case 6:
                return "五";
            case 7:
                return "六";
            default:
                return "";
        }
    }

}
