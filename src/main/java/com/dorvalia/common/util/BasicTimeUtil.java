/*
 * Formats, parses and shifts dates with SimpleDateFormat and Calendar, builds lists of "yyyy-MM"
 * and "yyyy-MM-dd" strings, and picks weekday names and greetings from string resources. Each
 * method creates its own formatter and Calendar, so calls share no state. The resource-based
 * methods read text through BasicApplication.getContext() or a passed Context. Many methods catch
 * failures and return null, 0 or an empty list instead of throwing, so callers must check the
 * result. The list builders expect a "yyyy-MM-dd" string and read the year from characters 0–4 and
 * the month from characters 5–7.
 */
package com.dorvalia.common.util;

import android.content.Context;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具类包括：
 * 获取当前时间
 * 时间转为 字符串；字符串转为时间；字符串转为long；long转为时间字符串
 * 获取当月天数；获取指定天数的月份天数
 */
public class BasicTimeUtil {
    /***
     * 获取日期和星期
     * @return String string
     */
    public static String getDayOfYear() {
        String week = dateToWeek(new Date());
        // Formats the date with the pattern4 string resource plus one space, then appends the
        // weekday name from dateToWeek, giving "<date> <weekday>".
        String date = getDay(new Date(), BasicApplication.getContext().getString(R.string.pattern4) + " ");
        return date + week;
    }

    /***
     * 获取日期和星期
     * @return String string
     */
    public static String getDayOfYear(Date now) {
        String week = dateToWeek(now);
        // Same as the no-argument form, but for the given date instead of the current time.
        String date = getDay(now, BasicApplication.getContext().getString(R.string.pattern4) + " ");
        return date + week;
    }

    /***
     * 获取日期和星期
     * @return String string
     */
    public static String getDayOfYear(Date now, String format) {
        String week = dateToWeek(now);
        // The caller's pattern replaces pattern4, and the separating space is still added here.
        String date = getDay(now, format + " ");
        return date + week;
    }

    /***
     * 获取当前时间 （格式yyyy-MM-dd）
     * @return String string
     */
    public static String getDay() {
        try {
            // A new formatter per call keeps SimpleDateFormat's mutable state out of reach of
            // other threads; the default locale and time zone apply.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return df.format(new Date());// new Date()为获取当前系统时间
        } catch (Exception e) {
            // Any failure gives null instead of an exception.
            return null;
        }
    }

    /**
     * Gives null for any exception, such as an illegal pattern letter or a null date.
     */
    public static String getDay(Date date, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls into
     * the next year instead of failing; unparseable text gives null.
     */
    public static Date getDay(String date, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * time is epoch milliseconds, shown in the default time zone.
     */
    public static String getDay(long time, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(new Date(time));
        } catch (Exception e) {
            return null;
        }
    }

    /***
     *日期转换为星期
     */
    public static String dateToWeek(Date date) {
        // The array is indexed from Sunday at 0 and needs at least seven entries.
        String[] weeks = BasicApplication.getContext().getResources().getStringArray(R.array.week);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indexes 0–6;
        // for example, Wednesday is 4, which gives index 3.
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /***
     *日期转换为星期
     */
    public static String dateToWeek2(Date date) {
        // Same Sunday-first mapping as dateToWeek, but reads the week2 array.
        String[] weeks = BasicApplication.getContext().getResources().getStringArray(R.array.week2);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /***
     * 根据与当前日期相差的天数获取星期
     * @return String string
     */
    private static String getDayOfWeek(Calendar date, Date nowDate) {
        String day = null;
        // A whole-day count between nowDate and the current time, never negative, because
        // getDistanceOfTwoDate truncates and takes the absolute value.
        int days = (int) getDistanceOfTwoDate(nowDate, new Date());
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        // For example, a Tuesday (3) with days 1 gives |2 % 7| = 2, which is Monday; a result
        // outside 1–7 reaches the default branch and returns null.
        int weekDay = Math.abs((dayOfWeek - days) % 7);
        int shiftedDay = dayOfWeek - days;
        // A shift of exactly zero would give 0 from the modulo, so it is mapped to Saturday
        // instead; for example, a Tuesday (3) with days 3 gives Saturday.
        weekDay = shiftedDay == 0 ? Calendar.SATURDAY : weekDay;
        switch (weekDay) {
            case Calendar.SUNDAY:
                day = "星期天";
                break;
            case Calendar.MONDAY:
                day = "星期一";
                break;
            case Calendar.TUESDAY:
                day = "星期二";
                break;
            case Calendar.WEDNESDAY:
                day = "星期三";
                break;
            case Calendar.THURSDAY:
                day = "星期四";
                break;
            case Calendar.FRIDAY:
                day = "星期五";
                break;
            case Calendar.SATURDAY:
                day = "星期六";
                break;
            default:
                break;
        }
        return day;
    }

    /***
     * 获取问候语
     * 0：0:00 - 9:00早上
     * 1：9:00 - 11:00上午
     * 2：11:00 - 13:00中午
     * 3：13:00 - 18:00下午
     * 4：18:00 - 24:00晚上
     * @return String 问候语
     */
    public static String getGreetingNowByDayTime(Context context) {
        Date myDate = new Date();
        //sdf.format(myDate)得到的是现在24小时格式的时间,然后Integer.parseInt整形
        int hour = Integer.parseInt((new SimpleDateFormat("HH")).format(myDate));
        // "HH" gives 0–23. Hours 0–8 map to greeting1, 9–11 to greeting2, 12–13 to greeting3,
        // 14–18 to greeting4 and 19–23 to greeting5; for example, 11:45 gives hour 11, which is
        // greeting2.
        if (hour >= 0 && hour <= 8) {
            return context.getResources().getString(R.string.diary_add_greeting1);
        } else if (hour > 8 && hour <= 11) {
            return context.getResources().getString(R.string.diary_add_greeting2);
        } else if (hour > 11 && hour <= 13) {
            return context.getResources().getString(R.string.diary_add_greeting3);
        } else if (hour > 13 && hour <= 18) {
            return context.getResources().getString(R.string.diary_add_greeting4);
        } else if (hour > 18 && hour <= 24) {
            return context.getResources().getString(R.string.diary_add_greeting5);
        } else {
            return null;
        }
    }

    /**
     * 获取两个日期之间的间隔天数
     */
    public static double getDistanceOfTwoDate(Date before, Date after) {
        long beforeTime = before.getTime();
        long afterTime = after.getTime();
        // The long division truncates before the absolute value is taken, so 36 hours apart gives
        // 1; the result is always a whole number even though the type is double.
        return Math.abs((afterTime - beforeTime) / (1000 * 60 * 60 * 24));
    }

    /***
     * String转时间戳
     * @return long
     */
    public static long stringToLong(String str, String pattern) {
        Date date = stringToDate(str, pattern);
        if (date == null) {
            // A parse failure gives 0, the same value as the epoch itself.
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /***
     * String转date
     * @return Date
     */
    public static Date stringToDate(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // On ParseException the stack trace is printed and date stays null.
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     * date转时间戳
     * @return long
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /***
     * 时间戳转yyyy-MM-dd日期字符串
     * @return String
     */
    public static String formatLong2yyyyMMdd(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(time));
        return date;
    }

    /**
     * 判断日期1是否大于日期2,是true 否false  相等false
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger;
        // A date that does not parse gives false, and so do equal dates.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = format.parse(str1);
            dt2 = format.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Both dates parse to local midnight, so only the calendar day is compared.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        } else {
            isBigger = false;
        }
        return isBigger;
    }

    /***
     * 获取当月共有多少天
     * @return int
     */
    public static int getCurrentMonthDayCount() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DATE, 1);
        // Rolling the 1st back one day wraps to the last day of the same month without changing
        // the month; in a leap-year February this gives 29.
        time.roll(Calendar.DATE, -1);
        int maxDate = time.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 根据字符串表示的时间获取某月共多少天
     */
    public static int getDaysCountOfMonth(String str) {
        int count = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(str);
            Calendar time = Calendar.getInstance();
            time.setTime(date);
            // getActualMaximum takes leap years into account, giving 29 for a leap-year February.
            count = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }
        // Stays 0 when parsing fails, because the empty catch swallows the error.
        return count;
    }

    /**
     * 根据时间获取某月共多少天
     */
    public static int getDaysCountOfMonth(Date date) {
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        int count = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        return count;
    }

    /***
     * 获取当前是本月的第几天
     * @return int
     */
    public static int getCurrentDayOfMonth() {
        // The day of the month now, in the default time zone, from 1 to 31.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * 根据字符串时间获取当前年到12月的日期列表
     */
    public static List<String> getMonthListOfYear(String str) {
        try {
            List<String> res = new ArrayList<>();
            // Only the first four characters are used and nothing is validated; a string shorter
            // than four characters throws, and the method returns null.
            String currentYear = str.substring(0, 4);
            for (int i = 1; i < 13; i++) {
                res.add((i < 10 ? currentYear + "-0" + i : currentYear + "-" + i));
            }
            return res;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据字符串时间获取当前年到出入月的日期列表
     */
    public static List<String> getMonthListOfYearBeForeNowDate(String str) {
        try {
            List<String> res = new ArrayList<>();
            String currentYear = str.substring(0, 4);
            String currentMonth = str.substring(5, 7);
            // The bound is inclusive, so month "03" gives three entries, "-01" to "-03"; a
            // non-numeric month throws NumberFormatException, and the method returns null.
            for (int i = 1; i < Integer.parseInt(currentMonth) + 1; i++) {
                res.add((i < 10 ? currentYear + "-0" + i : currentYear + "-" + i));
            }
            return res;
        } catch (Exception e) {
            return null;
        }
    }

    /***
     * 获取指定时间当前月的所有日期
     * @return String xxxx-xx-xx
     */
    public static List<String> getDayListOfMonth(String str) {
        List<String> res = new ArrayList<>();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(str);
            // The parse above rejects badly formed input before the helper counts the days, and
            // the helper returns 0 on its own failure.
            int count = getDaysCountOfMonth(str);
            String yearMonth = str.substring(0, 7);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            for (int i = 0; i < count; ) {
                // The pre-increment makes i run from 1 to count inside the expression, so a 30-day
                // month gives "-01" through "-30".
                res.add(yearMonth + "-" + ((++i) < 10 ? "0" + i : i));
            }
        } catch (Exception e) {
        }
        // On failure the list is returned empty, because the exception comes before any add.
        return res;
    }

    /**
     * 获取当前周的周日期列表
     */
    public static List<String> getDayListOfWeek(String time) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(time);
            //java.util.Calendar.DAY_OF_WEEK  星期：1表示周日；2表示周一；7表示周六
            Calendar calDay = Calendar.getInstance();
            calDay.setTime(date);
            //修复周日的bug
            if (Calendar.SUNDAY == calDay.get(Calendar.DAY_OF_WEEK)) {
                // Moving Sunday back to Saturday keeps it as the last day of its Monday-started
                // week; without this, Sunday (1) would give +1 below and jump to the following
                // Monday.
                calDay.add(Calendar.DATE, -1);
            }
            //java.util.Calendar.DATE  一个月的日期：一号则为1，二号为2，......，三十号则为30，三十一则为31
            calDay.setFirstDayOfWeek(Calendar.MONDAY);
            int d = calDay.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK keeps Sunday = 1 numbering even after setFirstDayOfWeek, so MONDAY (2)
            // minus d moves back to Monday; for example, Thursday (5) gives −3.
            calDay.add(Calendar.DATE, calDay.getFirstDayOfWeek() - d);
            //计算出周一的日期
            list.add(getDay(calDay.getTime(), "yyyy-MM-dd"));
            //计算出周二至周日的日期
            for (int i = 1; i < 7; i++) {
                calDay.add(Calendar.DATE, 1);
                //日期累加
                list.add(getDay(calDay.getTime(), "yyyy-MM-dd"));
            }
            // Seven "yyyy-MM-dd" strings, Monday to Sunday.
            return list;
        } catch (Exception e) {
            // Any parse or formatting failure gives null, not an empty list.
            return null;
        }
    }

    /***
     * 根据日期返回相邻月
     * @param dateStr 日期字符串
     * @param pattern 日期格式
     * @param isNextOrBefore true下一月 false上一月
     * @return 相邻月的日期字符串，解析失败返回null
     */
    public static String getMonthNearBy(String dateStr, String pattern, boolean isNextOrBefore) {
        SimpleDateFormat sim = new SimpleDateFormat(pattern);
        try {
            Date date = sim.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Setting day 1 first makes the result's day always 01, so the original day number is
            // not carried into the next or previous month.
            calendar.set(Calendar.DATE, 1);
            if (isNextOrBefore) {
                calendar.add(Calendar.MONTH, 1);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
            // Formatted with the same pattern it was parsed with, so a pattern with a day field
            // shows day 01.
            return sim.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 根据字符串时间 当前周开始天和结束天时间（比如周四，获取周一和周日对应的时间）
     * @param index 偏移的周数
     * @param time 日期字符串（yyyy-MM-dd）
     * @return 周一和周日的日期，解析失败返回null
     */
    public static Date[] getWeekDateByDate(int index, String time) {
        Date[] mDate = new Date[2];
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(time);
            //java.util.Calendar.DAY_OF_WEEK  星期：1表示周日；2表示周一；7表示周六
            Calendar calDay = Calendar.getInstance();
            calDay.setTime(date);
            //修复周日的bug
            if (Calendar.SUNDAY == calDay.get(Calendar.DAY_OF_WEEK)) {
                // Same Sunday adjustment as getDayListOfWeek, so a Sunday belongs to the week that
                // starts on the Monday before it.
                calDay.add(Calendar.DATE, -1);
            }
            //java.util.Calendar.DATE  一个月的日期：一号则为1，二号为2，......，三十号则为30，三十一则为31
            //设置每周第一天为周一
            calDay.setFirstDayOfWeek(Calendar.MONDAY);
            // For example, a Wednesday (4) with index −1 moves 2 − 4 − 7 = −9 days, landing on the
            // previous week's Monday.
            int d = calDay.get(Calendar.DAY_OF_WEEK);
            //index为负数表示向前的周数，正数表示向后的周数
            calDay.add(Calendar.DATE, calDay.getFirstDayOfWeek() - d + (index * 7));
            //计算出周一的日期
            mDate[0] = calDay.getTime();
            // Six days after that Monday is the Sunday of the same week.
            calDay.add(Calendar.DATE, 6);
            //计算出周日的日期
            mDate[1] = calDay.getTime();
            return mDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取两个日期相差的月数
     */
    public static int getDifferMonth(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d1);
        c2.setTime(d2);
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        // The months between the two, in either order and within one year too. For example, Nov 2020
        // to Feb 2021 gives 3, and so does Feb 2021 to Nov 2020.
        return Math.abs((year2 - year1) * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH));
    }

    /**
     * 根据传入的date和pattern（格式） 获取上一个月的日期
     */
    public static String getLastYearMonth(Date date, String pattern) {
        // Delegates with an offset of −1 month.
        return getLastYearMonth(date, -1, pattern);
    }
    /**
     * 根据传入的date和pattern（格式） 获取上几个月的日期
     */
    public static String getLastYearMonth(Date date, int months, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative month offset goes back.
        calendar.add(Calendar.MONTH, months);
        // Calendar.add clamps the day to the target month's length, so day 31 shifted into a
        // 30-day month becomes day 30.
        Date dateLast = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(dateLast);
    }

    /**
     * 根据传入的date和pattern（格式） 获取下几天的日期
     */
    public static String getNextDayOfDate(Date date, int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // days may be negative; month and year boundaries are crossed as needed.
        calendar.add(Calendar.DATE, days);
        Date dateNext = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(dateNext);
    }

    /**
     * 根据传入的date和数值（向后为负值） 获取上几年的年份
     */
    public static String getLastYear(Date date, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // year is added, so a negative value goes back; only the four-digit year is returned.
        calendar.add(Calendar.YEAR, year);
        Date dateNext = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(dateNext);
    }
}
