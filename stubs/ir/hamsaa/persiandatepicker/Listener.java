// Stand-in for ir.hamsaa.persiandatepicker.Listener (the Persian date picker library is not served
// by any Maven registry): what PersianDatePickerDialog reports when a day is picked or the dialog
// is dismissed.
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {

    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
