/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), a library no registry
 * serves. Written from the app's callers: one wheel per level of the options given to setPicker (the second
 * level follows the first), and returnData hands the selected positions to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<? extends List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheel2 != null && options2Items != null) {
                    int keep = mPickerOptions.restoreItem ? 0 : wheel2.getValue();
                    setWheelValues(wheel2, texts(level2(newVal)), keep);
                }
                changed();
            }
        });
    }

    /** One wheel of options. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Two linked wheels: the second shows options2Items.get(selected first). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options2Items = options2Items;
        setWheelValues(wheel1, texts(options1Items), mPickerOptions.option1);
        if (options2Items != null) {
            if (wheel2 == null) {
                wheel2 = addWheel();
                wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        changed();
                    }
                });
            }
            setWheelValues(wheel2, texts(level2(wheel1.getValue())), mPickerOptions.option2);
        }
    }

    /** Hands the current positions to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 != null ? wheel2.getValue() : 0, 0, contentView);
        }
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(),
                    wheel2 != null ? wheel2.getValue() : 0, 0);
        }
    }

    private List<T> level2(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(items.get(i));
        }
        return out;
    }
}
