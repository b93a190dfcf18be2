// Stand-in for ir.hamsaa.persiandatepicker.util.PersianCalendar (the Persian date picker library is
// not served by any Maven registry): a GregorianCalendar that also reads and sets its day in the
// Persian (Jalali) calendar, using the conversion of the PersianDate stand-in.
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

import saman.zamani.persiandate.PersianDate;

public class PersianCalendar extends GregorianCalendar {

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /** Moves this calendar to the given Persian day (month 1-12), keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        int[] gregorian = PersianDate.toGregorian(year, month, day);
        set(gregorian[0], gregorian[1] - 1, gregorian[2]);
    }

    private int[] toPersian() {
        return PersianDate.toJalali(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }
}
