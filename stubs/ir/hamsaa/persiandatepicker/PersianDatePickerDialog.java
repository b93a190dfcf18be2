// Stand-in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (the Persian date picker library
// is not served by any Maven registry): an AlertDialog with year, month and day pickers in the
// Persian calendar, starting on today. The positive button reports the picked day to the Listener,
// the negative button and cancelling report onDismissed(), the today button jumps back to today.
// setMaxYear(-1) means "this year"; title type 2 shows "weekday day month year". The numbers are
// drawn light on a dark picker background and dark on a light one.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

public class PersianDatePickerDialog {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /** Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    private static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه", "شنبه"};

    private final Context context;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private String todayButtonString = "امروز";
    private boolean todayButtonVisible = false;
    private int minYear = 1300;
    private int maxYear = -1;
    private Integer actionTextColor;
    private Integer backgroundColor;
    private Integer pickerBackgroundColor;
    private int titleType = 0;
    private boolean showInBottomSheet = false;
    private Listener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private AlertDialog dialog;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String positiveButtonString) {
        this.positiveButtonString = positiveButtonString;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String negativeButtonString) {
        this.negativeButtonString = negativeButtonString;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String todayButtonString) {
        this.todayButtonString = todayButtonString;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean todayButtonVisible) {
        this.todayButtonVisible = todayButtonVisible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
        return this;
    }

    public PersianDatePickerDialog setTitleType(int titleType) {
        this.titleType = titleType;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean showInBottomSheet) {
        this.showInBottomSheet = showInBottomSheet;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar today = new PersianCalendar();
        // The dark theme's text colour reads on a dark picker background.
        Context pickerContext = pickerBackgroundColor != null && Color.luminance(pickerBackgroundColor) < 0.5f
                ? new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault) : context;
        yearPicker = new NumberPicker(pickerContext);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear == -1 ? today.getPersianYear() : maxYear);
        monthPicker = new NumberPicker(pickerContext);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        dayPicker = new NumberPicker(pickerContext);
        dayPicker.setMinValue(1);

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (pickerBackgroundColor != null) {
            pickers.setBackgroundColor(pickerBackgroundColor);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(" ")
                .setView(pickers)
                .setPositiveButton(positiveButtonString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onDateSelected(picked());
                    }
                })
                .setNegativeButton(negativeButtonString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onDismissed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onDismissed();
                    }
                });
        if (todayButtonVisible) {
            builder.setNeutralButton(todayButtonString, null);
        }
        dialog = builder.create();
        // Only moves this AlertDialog's window to the bottom of the screen, whereas the library
        // shows the picker in a bottom sheet dialog when this is set.
        if (showInBottomSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        if (backgroundColor != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        selectToday();
        dialog.show();

        if (todayButtonVisible) {
            // Set after show() so that the today button keeps the dialog open.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectToday();
                }
            });
        }
        if (actionTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(actionTextColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(actionTextColor);
            if (todayButtonVisible) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(actionTextColor);
            }
        }
    }

    private void selectToday() {
        PersianCalendar today = new PersianCalendar();
        yearPicker.setValue(today.getPersianYear());
        monthPicker.setValue(today.getPersianMonth());
        updateDays();
        dayPicker.setValue(today.getPersianDay());
        updateDays();
    }

    /** Fits the day picker to the picked month and shows the picked day in the title. */
    private void updateDays() {
        int month = monthPicker.getValue();
        int length = month <= 6 ? 31 : month <= 11 ? 30 : PersianDate.isLeap(yearPicker.getValue()) ? 30 : 29;
        dayPicker.setMaxValue(length);
        PersianCalendar picked = picked();
        if (titleType == 2) {
            dialog.setTitle(WEEKDAY_NAMES[picked.get(PersianCalendar.DAY_OF_WEEK) - 1] + " "
                    + picked.getPersianDay() + " " + MONTH_NAMES[picked.getPersianMonth() - 1] + " "
                    + picked.getPersianYear());
        } else {
            dialog.setTitle(picked.getPersianYear() + "/" + picked.getPersianMonth() + "/" + picked.getPersianDay());
        }
    }

    private PersianCalendar picked() {
        PersianCalendar picked = new PersianCalendar();
        picked.setPersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        return picked;
    }
}
