// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker; setPicker sets a first column and,
// for each of its items, the second column's items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker first, second;
    private List<List<String>> seconds;

    public OptionsPickerView(Context context, String titleText, OnOptionsSelectListener listener) {
        super(context, titleText);
        this.listener = listener;
        first = addWheel();
        second = addWheel();
        first.setOnValueChangedListener((p, o, n) -> fill(second, seconds == null ? null : seconds.get(n)));
    }

    private static void fill(NumberPicker p, List<String> items) {
        p.setDisplayedValues(null);
        int n = items == null ? 0 : items.size();
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, n - 1));
        p.setDisplayedValues(n == 0 ? new String[]{""} : items.toArray(new String[0]));
        p.setValue(0);
        p.setWrapSelectorWheel(false);
    }

    public void setPicker(List<String> options1, List<List<String>> options2) {
        seconds = options2;
        fill(first, options1);
        fill(second, seconds == null || seconds.isEmpty() ? null : seconds.get(0));
    }

    @Override
    protected void onConfirm() {
        // The third index is always 0 and the view is null in this stub, unlike
        // Android-PickerView, which passes the third wheel's index and the tapped confirm view.
        if (listener != null) listener.onOptionsSelect(first.getValue(), second.getValue(), 0, null);
    }
}
