/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), a library no registry
 * serves. Written from the app's callers: wheels for the date and time fields that setType turns on (year,
 * month, day, hours, minutes, seconds, with their labels), starting at the builder's date; returnData hands
 * the chosen Date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    /**
     * Years are fixed at 1900 to 2100. These are Android-PickerView's default bounds too, but
     * there a range date can change them, and nothing in this stub can.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        start = Calendar.getInstance();
        if (options.date != null) {
            start.setTimeInMillis(options.date.getTimeInMillis());
        }
        NumberPicker.OnValueChangeListener dayFollows = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    setWheelValues(wheels[2], range(1, chosen().getActualMaximum(Calendar.DAY_OF_MONTH), 2), wheels[2].getValue());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            wheels[i] = addWheel();
            int value = start.get(FIELDS[i]);
            switch (i) {
                case 0:
                    setWheelValues(wheels[i], range(START_YEAR, END_YEAR, i), value - START_YEAR);
                    wheels[i].setOnValueChangedListener(dayFollows);
                    break;
                case 1:
                    setWheelValues(wheels[i], range(1, 12, i), value);
                    wheels[i].setOnValueChangedListener(dayFollows);
                    break;
                case 2:
                    setWheelValues(wheels[i], range(1, start.getActualMaximum(Calendar.DAY_OF_MONTH), i), value - 1);
                    break;
                case 3:
                    setWheelValues(wheels[i], range(0, 23, i), value);
                    break;
                default:
                    setWheelValues(wheels[i], range(0, 59, i), value);
                    break;
            }
        }
    }

    /** The start date with the shown wheels' values put in. */
    private Calendar chosen() {
        Calendar c = (Calendar) start.clone();
        if (wheels[0] != null) {
            c.set(Calendar.YEAR, START_YEAR + wheels[0].getValue());
        }
        if (wheels[1] != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, wheels[1].getValue());
        }
        if (wheels[2] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (wheels[1] != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(start.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue());
            }
        }
        return c;
    }

    private String[] range(int from, int to, int wheel) {
        String label = mPickerOptions.labels[wheel] == null ? "" : mPickerOptions.labels[wheel];
        String[] out = new String[to - from + 1];
        for (int v = from; v <= to; v++) {
            // Every item gets the label after its value, whatever centerLabel holds. In
            // Android-PickerView, centerLabel true draws the label only beside the selected item.
            out[v - from] = (wheel >= 3 && v < 10 ? "0" + v : String.valueOf(v)) + label;
        }
        return out;
    }

    /** Hands the chosen date to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(chosen().getTime(), contentView);
        }
    }
}
