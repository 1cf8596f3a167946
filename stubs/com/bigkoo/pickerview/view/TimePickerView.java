// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): year..second wheels kept inside the allowed date range.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            List<WheelView> found = new ArrayList<>();
            // The wheels are the first six WheelViews met in depth-first order, and any that are
            // missing become new wheels outside the layout; the library instead finds each wheel
            // by its resource id.
            collectWheels(custom, found);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = i < found.size() ? found.get(i) : new WheelView(context);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(createTopBar());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(row);
        }
        for (int i = 0; i < wheels.length; i++) {
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(options.cyclic);
            wheels[i].setOnItemSelectedListener(index -> onWheelChanged());
        }
        Calendar from = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        Calendar to = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        if (from.after(to)) {
            Calendar swap = from;
            from = to;
            to = swap;
        }
        start = from;
        end = to;
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    public void setDate(Calendar date) {
        selected = clamp((Calendar) date.clone());
        syncWheels();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    private void onWheelChanged() {
        Calendar next = (Calendar) selected.clone();
        int year = start.get(Calendar.YEAR) + wheels[0].getCurrentItem();
        int month = wheels[1].getCurrentItem();
        Calendar firstOfMonth = calendar(year, month, 1, 0, 0, 0);
        int day = Math.min(wheels[2].getCurrentItem() + 1, firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        next.set(year, month, day, wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        selected = clamp(next);
        syncWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    private void syncWheels() {
        int[] lows = {start.get(Calendar.YEAR), 0, 1, 0, 0, 0};
        int[] highs = {end.get(Calendar.YEAR), 11, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            String label = mPickerOptions.labels != null && i < mPickerOptions.labels.length
                    && mPickerOptions.labels[i] != null ? mPickerOptions.labels[i] : "";
            List<String> items = new ArrayList<>();
            for (int v = lows[i]; v <= highs[i]; v++) {
                items.add((i == 1 ? v + 1 : v) + label);
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(selected.get(FIELDS[i]) - lows[i]);
        }
    }
}
