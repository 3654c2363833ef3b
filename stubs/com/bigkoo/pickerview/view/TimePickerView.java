// Small stand-in for Android-PickerView (com.contrarywind:Android-PickerView) TimePickerView.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Date/time dialog: a DatePicker (tag "date") when year, month or day is pickable, a 24-hour
 * TimePicker (tag "time") when hours or minutes are. The picker range is the builder's range, it
 * opens on the builder's date (default now), and "确定" reports the picked fields over that date.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int submitColor;
    private final int cancelColor;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    private AlertDialog build() {
        final Calendar initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker;
        // This stub uses the platform DatePicker and TimePicker instead of the library's wheels.
        // Unlike the library, it never reads type[5] (seconds), so no seconds field is shown. The
        // seconds keep the value of the opening date, which is the build time when no date was
        // set.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.setTag("date");
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        } else {
            datePicker = null;
        }
        final TimePicker timePicker;
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setTag("time");
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            root.addView(timePicker);
        } else {
            timePicker = null;
        }
        return new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = (Calendar) initial.clone();
                        if (datePicker != null) {
                            if (type[0]) picked.set(Calendar.YEAR, datePicker.getYear());
                            if (type[1]) picked.set(Calendar.MONTH, datePicker.getMonth());
                            if (type[2]) picked.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                        }
                        if (timePicker != null) {
                            if (type[3]) picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            if (type[4]) picked.set(Calendar.MINUTE, timePicker.getMinute());
                        }
                        listener.onTimeSelect(picked.getTime(), root);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
