// Stand-in for saman.zamani.persiandate.PersianDateFormat (not served by any Maven registry):
// formats a PersianDate with a pattern where Y is the year, m the two-digit month and d the
// two-digit day; every other character is copied as it is ("Y/m/d" gives e.g. "1403/01/15").
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == 'Y') {
                out.append(date.getShYear());
            } else if (c == 'm') {
                out.append(String.format(Locale.US, "%02d", date.getShMonth()));
            } else if (c == 'd') {
                out.append(String.format(Locale.US, "%02d", date.getShDay()));
            } else {
                // Other letters such as j or F are copied here; the library formats them as date
                // fields.
                out.append(c);
            }
        }
        return out.toString();
    }
}
