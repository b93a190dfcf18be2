// Stand-in for saman.zamani.persiandate.PersianDate (not served by any Maven registry): a day of the
// Persian (Jalali, Solar Hijri) calendar made from a java.util.Date, with the Gregorian <-> Jalali
// conversion that the date picker stand-in (ir.hamsaa.persiandatepicker) uses too.
// The conversion counts days from 1 Farvardin 1 with the 33-year arithmetic leap rule
// (year y is leap when (25 * y + 11) mod 33 < 8).
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;

public class PersianDate {

    /** Julian day number of 1 Farvardin of year 1. */
    private static final int EPOCH_JDN = 1948320;

    private final int shYear;
    private final int shMonth;
    private final int shDay;

    public PersianDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int[] jalali = toJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        shYear = jalali[0];
        shMonth = jalali[1];
        shDay = jalali[2];
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public static boolean isLeap(int year) {
        return (25 * year + 11) % 33 < 8;
    }

    /** Gregorian year, month (1-12), day to Jalali {year, month (1-12), day}. */
    public static int[] toJalali(int gy, int gm, int gd) {
        int days = gregorianToJdn(gy, gm, gd) - EPOCH_JDN;
        int year = (int) ((33L * days) / 12053) + 1;
        while (daysBeforeYear(year + 1) <= days) {
            year++;
        }
        while (daysBeforeYear(year) > days) {
            year--;
        }
        int dayOfYear = days - daysBeforeYear(year);
        if (dayOfYear < 186) {
            return new int[]{year, dayOfYear / 31 + 1, dayOfYear % 31 + 1};
        }
        return new int[]{year, (dayOfYear - 186) / 30 + 7, (dayOfYear - 186) % 30 + 1};
    }

    /** Jalali year, month (1-12), day to Gregorian {year, month (1-12), day}. */
    public static int[] toGregorian(int jy, int jm, int jd) {
        int dayOfYear = jm <= 6 ? (jm - 1) * 31 : 186 + (jm - 7) * 30;
        return jdnToGregorian(EPOCH_JDN + daysBeforeYear(jy) + dayOfYear + jd - 1);
    }

    /** Days from 1 Farvardin 1 to 1 Farvardin of the given year. */
    private static int daysBeforeYear(int year) {
        int past = year - 1;
        return 365 * past + Math.floorDiv(8 * past + 29, 33);
    }

    private static int gregorianToJdn(int year, int month, int day) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    private static int[] jdnToGregorian(int jdn) {
        int a = jdn + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        int year = 100 * b + d - 4800 + m / 10;
        return new int[]{year, month, day};
    }
}
