/*
 * Day-of-week constants numbered 1 for Monday to 7 for Sunday, plus None as 0, with helpers that
 * build and classify repeat schedules given as day lists. The factory methods return a fresh list
 * on every call, and the is* checks fold a list into a seven-bit mask with bitsCalc, then compare
 * that mask with fixed patterns. A null or empty list means a one-time schedule.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public enum Weekday {

    None(0x00),
    Monday(0x01),
    Tuesday(0x02),
    Wednesday(0x03),
    Thursday(0x04),
    Friday(0x05),
    Saturday(0x06),
    Sunday(0x07);

    private final int dayValue;

    /**
     * 自定义
     *
     * @return 自定义
     */
    public static List<Weekday> custom() {
        // Returns an empty list, the same as once(), so isOnce classifies the result as once, not
        // custom.
        return new ArrayList<>();
    }

    /**
     * 天次数
     *
     * @return 一次
     */
    public static List<Weekday> once() {
        return new ArrayList<>();
    }

    /**
     * 天次数
     *
     * @return 每天
     */
    public static List<Weekday> everyday() {
        // A new list on every call, so a caller can change it without touching lists handed to
        // others.
        List<Weekday> list = new ArrayList<>();
        list.add(Weekday.Monday);
        list.add(Weekday.Tuesday);
        list.add(Weekday.Wednesday);
        list.add(Weekday.Thursday);
        list.add(Weekday.Friday);
        list.add(Weekday.Saturday);
        list.add(Weekday.Sunday);
        return list;
    }

    /**
     * 天次数
     *
     * @return 工作日
     */
    public static List<Weekday> workday() {
        List<Weekday> list = new ArrayList<>();
        list.add(Weekday.Monday);
        list.add(Weekday.Tuesday);
        list.add(Weekday.Wednesday);
        list.add(Weekday.Thursday);
        list.add(Weekday.Friday);
        return list;
    }

    /**
     * 天次数
     *
     * @return 周末
     */
    public static List<Weekday> weekend() {
        List<Weekday> list = new ArrayList<>();
        list.add(Weekday.Saturday);
        list.add(Weekday.Sunday);
        return list;
    }

    /***
     * 是否一次
     *
     * @param list
     *            week set
     * @return TRUE, 一次<br />
     *         FALSE, 非一次
     */
    public static boolean isOnce(List<Weekday> list) {
        // Null and empty both mean once; any non-empty list, even one holding only None, is not
        // once.
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 是否为自定义
     *
     * @param list
     *            week set
     * @return true 自定义<br />
     *         false 非自定义
     */
    public static boolean isCustom(List<Weekday> list) {
        int bits = bitsCalc(list);
        // Exact masks exclude the presets: 0x7f is all seven days, 0x60 is Saturday plus Sunday,
        // 0x1f is Monday to Friday. Monday plus Wednesday gives 0x05 and counts as custom, and so
        // does a list holding only None, since its mask is 0 but the list is not empty.
        if (isOnce(list) || bits == 0x7f || bits == 0x60 || bits == 0x1f) {
            return false;
        }
        return true;
    }

    /***
     * 是否为每天
     *
     * @param list
     *            week set
     * @return TRUE, 每天<br />
     *         FALSE, 非每天
     */
    public static boolean isEveryday(List<Weekday> list) {
        int bits = bitsCalc(list);

        // Masking with 0x7f tests that all seven day bits are set; duplicate days make no
        // difference because bits are ORed.
        if ((bits & 0x7f) == 0x7f) {
            return true;
        }
        return false;
    }

    /***
     * 是否为周末
     *
     * @param list
     *            week set
     * @return TRUE, 周末<br />
     *         FALSE, 非周末
     */
    public static boolean isWeekend(List<Weekday> list) {
        int bits = bitsCalc(list);

        // Passes whenever Saturday and Sunday are both present, even alongside weekdays, so an
        // everyday list also counts as weekend.
        if ((bits & 0x60) == 0x60) {
            return true;
        }
        return false;
    }

    /***
     * 是否为工作日
     *
     * @param list
     *            week set
     * @return TRUE, 工作日<br />
     *         FALSE, 非工作日
     */
    public static boolean isWorkday(List<Weekday> list) {
        int bits = bitsCalc(list);

        // Needs bits 0 to 4 for Monday to Friday; e.g. an everyday mask 0x7f gives 0x7f & 0x1f ==
        // 0x1f, so it counts as workday too.
        if ((bits & 0x1f) == 0x1f) {
            return true;
        }
        return false;
    }

    /**
     * 按位计算 Weekday枚举里的值
     * 例如星期一星期三的{ Monday(0x01), Tuesday(0x02), Wednesday(0x04),} 返回 0x05
     *
     * @param list weekSet
     * @return 按位返回计算值
     */
    private static int bitsCalc(List<Weekday> list) {
        // Each day sets bit dayValue minus 1, from Monday at bit 0 to Sunday at bit 6, while None
        // and null elements set nothing; Monday and Wednesday give 0x01 | 0x04 = 0x05.
        int bits = 0x00;

        if (list != null && !list.isEmpty()) {

            for (Weekday tmp : list) {

                if (tmp == Weekday.Monday) {
                    bits |= 1;
                } else if (tmp == Weekday.Tuesday) {
                    bits |= 1 << 1;
                } else if (tmp == Weekday.Wednesday) {
                    bits |= 1 << 2;
                } else if (tmp == Weekday.Thursday) {
                    bits |= 1 << 3;
                } else if (tmp == Weekday.Friday) {
                    bits |= 1 << 4;
                } else if (tmp == Weekday.Saturday) {
                    bits |= 1 << 5;
                } else if (tmp == Weekday.Sunday) {
                    bits |= 1 << 6;
                }
            }
        }
        return bits;
    }

    Weekday(int dayValue) {
        this.dayValue = dayValue;
    }

    public static Weekday getWeekday(int value) {
        // Only 1 to 7 are searched, so 0 returns null rather than None.
        if (value <= 7 && value >= 1) {
            for (Field field : Weekday.class.getFields()) {
                if (field.getDeclaringClass() == Weekday.class && field.isEnumConstant()) {
                    try {
                        // get(null) reads the static constant; an access failure returns null at
                        // once.
                        Weekday weekday = (Weekday) field.get(null);
                        if (weekday.getDayValue() == value) {
                            return weekday;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public int getDayValue() {
        return dayValue;
    }
}
