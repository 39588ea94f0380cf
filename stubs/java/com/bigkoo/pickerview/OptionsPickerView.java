// Stand-in for Android-PickerView, old API (not served): one to three option wheels, linked or independent.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final TextView tvTime;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private boolean linkage;
    private boolean cyclic = true;
    private OnOptionsSelectListener selectListener;
    private OnOptionsScrollListener scrollListener;

    public OptionsPickerView(Context context) {
        super(context);
        tvTime = new TextView(context);
        tvTime.setVisibility(View.GONE);
        contentContainer.addView(tvTime);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && picker == wheels[0]) {
                    fillWheel(1);
                    fillWheel(2);
                } else if (linkage && picker == wheels[1]) {
                    fillWheel(2);
                }
                if (scrollListener != null) {
                    scrollListener.onOptionsScroll(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            labels[i] = new TextView(context);
            wheels[i] = addWheel(labels[i]);
            wheels[i].setOnValueChangedListener(onChange);
            wheels[i].setVisibility(View.GONE);
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** Not linked: every first option shows options2Items.get(0) and options3Items.get(0).get(0). */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        this.linkage = linkage;
        fillWheel(0);
        fillWheel(1);
        fillWheel(2);
    }

    private void fillWheel(int index) {
        List<?> items = null;
        int i1 = linkage ? wheels[0].getValue() : 0;
        int i2 = linkage ? wheels[1].getValue() : 0;
        if (index == 0) {
            items = options1;
        } else if (index == 1 && options2 != null && i1 < options2.size()) {
            items = options2.get(i1);
        } else if (index == 2 && options3 != null && i1 < options3.size() && i2 < options3.get(i1).size()) {
            items = options3.get(i1).get(i2);
        }
        String[] values = null;
        if (items != null) {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(items.get(i));
            }
        }
        setWheelValues(wheels[index], values, cyclic);
        labels[index].setVisibility(wheels[index].getVisibility());
    }

    public void setLabels(String... labelTexts) {
        for (int i = 0; i < labelTexts.length && i < 3; i++) {
            labels[i].setText(labelTexts[i]);
        }
    }

    public void setSelectOptions(int... options) {
        for (int i = 0; i < options.length && i < 3; i++) {
            NumberPicker wheel = wheels[i];
            if (options[i] >= wheel.getMinValue() && options[i] <= wheel.getMaxValue()) {
                wheel.setValue(options[i]);
            }
            if (linkage && i < 2) {
                fillWheel(i + 1);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** Shows the text set with setTimeText beside the wheels. */
    public void showText(boolean show) {
        tvTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTimeText(String text) {
        tvTime.setText(text);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnOptionsScrollListener(OnOptionsScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public interface OnOptionsScrollListener {
        void onOptionsScroll(int options1, int options2, int options3);
    }
}
