// Small stand-in for Android-PickerView (com.contrarywind:Android-PickerView) OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Choice dialog. One level is a plain list: tapping an entry reports its index. Two or three
 * levels are side-by-side NumberPickers (tags "options1", "options2", "options3") whose lower
 * levels follow the upper selection (scrolled or set with setValue); "确定" reports the indexes.
 * Levels not shown report 0.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int submitColor;
    private final int cancelColor;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            // This stub shows one level as a plain tap list and more levels as platform
            // NumberPickers. The library draws its own wheel views for every level and reports
            // through its confirm button.
            dialog = options2Items == null ? buildList() : buildWheels();
        }
        dialog.show();
        if (submitColor != 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0 && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    private AlertDialog buildList() {
        return new AlertDialog.Builder(context)
                .setItems(labels(options1Items), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Here a tap on an entry reports at once and closes the list, with no
                        // confirm step.
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) d).getListView());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private AlertDialog buildWheels() {
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final LevelPicker picker1 = addPicker(row, "options1");
        final LevelPicker picker2 = addPicker(row, "options2");
        final LevelPicker picker3 = options3Items == null ? null : addPicker(row, "options3");
        fill(picker1, options1Items);
        fillLower(picker1, picker2, picker3);
        picker1.onChange = new Runnable() {
            @Override
            public void run() {
                fillLower(picker1, picker2, picker3);
            }
        };
        if (picker3 != null) {
            picker2.onChange = new Runnable() {
                @Override
                public void run() {
                    fill(picker3, level3(picker1.getValue(), picker2.getValue()));
                }
            };
        }
        return new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(picker1.getValue(), picker2.getValue(),
                                picker3 == null ? 0 : picker3.getValue(), row);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private LevelPicker addPicker(LinearLayout row, String tag) {
        LevelPicker picker = new LevelPicker(context);
        picker.setTag(tag);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillLower(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3) {
        int index1 = picker1.getValue();
        fill(picker2, index1 < options2Items.size() ? options2Items.get(index1) : null);
        if (picker3 != null) {
            fill(picker3, level3(index1, picker2.getValue()));
        }
    }

    private List<T> level3(int index1, int index2) {
        if (index1 >= options3Items.size() || options3Items.get(index1) == null
                || index2 >= options3Items.get(index1).size()) {
            return null;
        }
        return options3Items.get(index1).get(index2);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] values = labels(items);
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * A wheel that refills the levels below it when its value changes, whether by scrolling or by
     * setValue.
     */
    private static class LevelPicker extends NumberPicker {

        Runnable onChange;

        LevelPicker(Context context) {
            super(context);
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changed();
                }
            });
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            changed();
        }

        private void changed() {
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        return values;
    }
}
