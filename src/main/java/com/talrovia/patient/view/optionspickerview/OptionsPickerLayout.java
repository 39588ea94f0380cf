/*
 * Two side-by-side NumberPicker wheels whose labels come from string lists. setPicker fills both,
 * taking the second column from options2Items either at the first wheel's value or always at index
 * 0. When the columns are linked, a user change on the first wheel and setSelectOptions both
 * refill the second. fill keeps each wheel's previous index where the new list allows it.
 */
package com.talrovia.patient.view.optionspickerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 直接放在页面里的两列滚轮选择器（如 时 : 分）。
 * linkage 为 true 时第二列的内容随第一列的选中项变化（options2Items.get(第一列)），否则第二列固定为 options2Items.get(0)。
 */
public class OptionsPickerLayout extends LinearLayout {

    private final NumberPicker[] wheels = new NumberPicker[2];
    private List<? extends List<String>> options2Items;
    private boolean linkage;

    public OptionsPickerLayout(Context context) {
        this(context, null);
    }

    public OptionsPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocking descendant focus stops the embedded text field from taking focus and
            // opening the keyboard.
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Requires options2Items to hold a list for every first-column index.
                    fill(wheels[1], options2Items.get(newVal));
                }
            }
        });
    }

    private static void fill(NumberPicker wheel, List<String> items) {
        int value = wheel.getValue();
        // Labels are cleared before resizing, because a labels array shorter than a widened range
        // would not cover every value.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        wheel.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // The old index is clamped; e.g. 5 against a new three-item list becomes 2, and an empty
        // list leaves a single unlabeled value 0.
        wheel.setValue(Math.min(value, wheel.getMaxValue()));
    }

    public void setPicker(List<String> options1Items, List<? extends List<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        fill(wheels[0], options1Items);
        fill(wheels[1], options2Items.get(linkage ? wheels[0].getValue() : 0));
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** 去掉中间选中行上下的分隔线 */
    public void setEmptyMiddleBg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker wheel : wheels) {
                wheel.setSelectionDividerHeight(0);
            }
        }
    }

    /** 选中位置，-1 表示该列不变 */
    public void setSelectOptions(int option1, int option2) {
        if (option1 >= 0 && option1 <= wheels[0].getMaxValue()) {
            wheels[0].setValue(option1);
            if (linkage) {
                // A programmatic setValue doesn't fire the change listener, so the second column
                // is refilled here before option2 is checked against its new size.
                fill(wheels[1], options2Items.get(option1));
            }
        }
        if (option2 >= 0 && option2 <= wheels[1].getMaxValue()) {
            wheels[1].setValue(option2);
        }
    }

    /** column：0 或 1 */
    public int getCurrentItemIndex(int column) {
        return wheels[column].getValue();
    }
}
