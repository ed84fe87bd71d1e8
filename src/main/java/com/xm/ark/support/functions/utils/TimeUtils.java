/*
 * Formats times for display. It pads single digits, describes how long ago a timestamp was by
 * sorting the elapsed milliseconds into under a minute, minutes, hours, or a formatted date, and
 * shows a remaining duration as hours, minutes and seconds. Every pattern and fixed text comes
 * from StringDecoder.decode, and getRemainTimeText pads each of its parts through addZeroSymbol.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * All three are in milliseconds; ONE_DAY is 86,400,000, which still fits the int arithmetic
     * before widening to long.
     */
    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * 给时间空位添加时间符号
     *
     * @param time 秒/分钟/小时
     */
    public static String addZeroSymbol(int time) {
        String string;
        // Only values below 10 take the pattern branch, so negative values are formatted with it
        // too.
        if (time < 10) {
            string = String.format(StringDecoder.decode(""), time);
        } else {
            string = Integer.toString(time);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    /**
     * 计算距离给定时间的时间描述：
     * 1. 1分钟之内
     * 2. 1分钟 ~ 60分钟，显示分钟数
     * 3. 1小时 ~ 24小时，显示小时数
     * 4. 1天以上显示格式化后的时间
     */
    public static String distanceTime(long time) {
        String distanceTimeStr;

        // A timestamp in the future gives a negative distance and falls into the under-a-minute
        // case.
        long timeDistance = System.currentTimeMillis() - time;

        if (timeDistance < ONE_MIN) {
            // 1分钟之内
            distanceTimeStr = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return distanceTimeStr;
        }

        if (timeDistance < ONE_HOUR) {
            // 1小时之内
            int minuteCount = (int) (timeDistance / 1000 / 60);
            // The count is truncated, for example 150,000 ms gives 2 minutes.
            distanceTimeStr = String.format(StringDecoder.decode(""), minuteCount);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return distanceTimeStr;
        }

        if (timeDistance < ONE_DAY) {
            // 1天之内
            int hourCount = (int) (timeDistance / 1000 / 60 / 60);
            // The count is truncated, for example 5,400,000 ms gives 1 hour.
            distanceTimeStr = String.format(StringDecoder.decode(""), hourCount);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return distanceTimeStr;
        }

        // 1天以上
        distanceTimeStr = new SimpleDateFormat(StringDecoder.decode(""))
                .format(time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return distanceTimeStr;
    }

    /**
     * 剩余时间转换成时、分、秒的样式显示
     */
    public static String getRemainTimeText(long remainTime) {
        // Zero or negative time returns fixed text without doing any arithmetic.
        if (remainTime <= 0) {
            String s = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }
        // 小时
        int hour = (int) (remainTime / ONE_HOUR);
        // 分钟
        int minute = (int) (remainTime % ONE_HOUR / ONE_MIN);
        // 秒
        int second = (int) (remainTime % ONE_MIN / 1000);

        // Hours are not capped at 24, for example 90,061,000 ms gives 25 hours, 1 minute and 1
        // second, each passed through addZeroSymbol.
        String hourStr = addZeroSymbol(hour);
        String minuteStr = addZeroSymbol(minute);
        String secondStr = addZeroSymbol(second);

        // Locale.CHINA is fixed here, so the output does not follow the device locale.
        String format = String.format(Locale.CHINA, StringDecoder.decode(""), hourStr, minuteStr, secondStr);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return format;
    }
}
