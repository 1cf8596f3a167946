// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a scrolling list of texts, built on the platform NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

public class WheelView extends NumberPicker {
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int itemCount;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setItems(null);
        // NumberPicker reports each value change made by user scrolling, so this may fire many
        // times per fling, whereas the library's wheel reports once after scrolling stops.
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemSelectedListener != null && itemCount > 0) {
                onItemSelectedListener.onItemSelected(newVal);
            }
        });
    }

    /** Replaces the texts; the current index is kept when still in range, else clamped. */
    public void setItems(List<String> items) {
        int old = getValue();
        itemCount = items == null ? 0 : items.size();
        String[] values = itemCount == 0 ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(old, values.length - 1)));
        setWrapSelectorWheel(cyclic && values.length > 2);
    }

    public int getCurrentItem() {
        return itemCount == 0 ? 0 : getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(Math.max(0, Math.min(currentItem, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic && getMaxValue() > 1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
