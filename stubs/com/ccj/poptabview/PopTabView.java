// Stand-in for PopTabView (com.ccj.poptabview.PopTabView): a row of filter tabs, each opening its drop-down window; results go to OnPopTabSetListener.
package com.ccj.poptabview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoader;
import com.ccj.poptabview.loader.ResultLoader;

import java.util.ArrayList;
import java.util.List;

public class PopTabView extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF333334;
    private static final int COLOR_ACTIVE = 0xFF408BF5;

    private final List<SuperPopWindow> mViewLists = new ArrayList<>();
    private final List<TextView> mTextViewLists = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> filterTypes = new ArrayList<>();
    private PopEntityLoader mPopEntityLoader;
    private ResultLoader mResultLoader;
    private OnPopTabSetListener mOnPopTabSetListener;

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public PopTabView setOnPopTabSetListener(OnPopTabSetListener listener) {
        mOnPopTabSetListener = listener;
        return this;
    }

    public PopTabView setPopEntityLoader(PopEntityLoader loader) {
        mPopEntityLoader = loader;
        return this;
    }

    public PopTabView setResultLoader(ResultLoader loader) {
        mResultLoader = loader;
        return this;
    }

    /** Adds a tab titled title whose window (from the PopEntityLoader) lists data; tabs are indexed in add order. */
    public PopTabView addFilterItem(String title, List data, int filterType, int singleOrMultiply) {
        if (mPopEntityLoader == null) {
            throw new IllegalStateException("setPopEntityLoader() must come before addFilterItem()");
        }
        final int index = mViewLists.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        SuperPopWindow window = mPopEntityLoader.getPopEntity(getContext(), data, filterType, singleOrMultiply,
                new TabFilterListener(index));
        window.setOnDismissListener(() -> tab.setTextColor(COLOR_NORMAL));
        mViewLists.add(window);
        mTextViewLists.add(tab);
        titles.add(title);
        filterTypes.add(filterType);
        tab.setOnClickListener(v -> toggle(index));
        return this;
    }

    private void toggle(int index) {
        SuperPopWindow window = mViewLists.get(index);
        boolean wasShowing = window.isShowing();
        for (SuperPopWindow w : mViewLists) {
            if (w.isShowing()) {
                w.dismiss();
            }
        }
        if (!wasShowing) {
            mTextViewLists.get(index).setTextColor(COLOR_ACTIVE);
            window.show(this, 0);
        }
    }

    /** Checks these rows of tab index's window without reporting a change. */
    public void setDefaultCheckedItems(int index, List<Integer> positions) {
        if (index < 0 || index >= mViewLists.size()) {
            return;
        }
        SuperPopWindow window = mViewLists.get(index);
        if (window.getAdapter() != null) {
            window.getAdapter().setCheckedList(positions);
        }
    }

    public List<SuperPopWindow> getmViewLists() {
        return mViewLists;
    }

    public List<TextView> getmTextViewLists() {
        return mTextViewLists;
    }

    private class TabFilterListener implements OnFilterSetListener {
        private final int index;

        TabFilterListener(int index) {
            this.index = index;
        }

        @Override
        public void OnFilterCanceled() {
            mTextViewLists.get(index).setTextColor(COLOR_NORMAL);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSingleFilterSet(List<BaseFilterTabBean> selectedList) {
            int type = filterTypes.get(index);
            String title = titles.get(index);
            Object params = mResultLoader != null ? mResultLoader.getResultParamsIds(selectedList, type) : selectedList;
            String value = mResultLoader != null ? mResultLoader.getResultShowValues(selectedList, type) : null;
            TextView tab = mTextViewLists.get(index);
            tab.setText(TextUtils.isEmpty(value) ? title : value);
            tab.setTextColor(COLOR_NORMAL);
            if (mOnPopTabSetListener != null) {
                mOnPopTabSetListener.onPopTabSet(index, title, params, value);
            }
        }
    }
}
