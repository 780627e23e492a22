// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (library not served):
// a DatePickerDialog starting at now, followed by a TimePickerDialog when hours or minutes are
// picked too; the result goes to OnTimeSelectListener.onTimeSelect with the picker view.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            // Year, month and day are always asked and seconds are never set, whatever type says;
            // the library's picker shows only the wheels that type enables.
            if (type.length > 4 && (type[3] || type[4])) {
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    select(calendar, timePicker);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                select(calendar, picker);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void select(Calendar calendar, View view) {
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), view);
        }
    }
}
