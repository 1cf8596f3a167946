// Stand-in for PopTabView (com.ccj.poptabview.base.SuperPopWindow): the drop-down window of a filter tab; subclasses supply the view and adapter.
package com.ccj.poptabview.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ccj.poptabview.listener.OnFilterSetListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperPopWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final List mData = new ArrayList();
    private final OnFilterSetListener mOnFilterSetListener;
    private final int mSingleOrMultiply;
    private final View mRootView;
    private final SuperAdapter mAdapter;

    @SuppressWarnings("unchecked")
    public SuperPopWindow(Context context, List data, OnFilterSetListener onFilterSetListener, int filterType,
                          int singleOrMultiply) {
        super(context);
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
        mOnFilterSetListener = onFilterSetListener;
        mSingleOrMultiply = singleOrMultiply;
        mRootView = initView();
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        mAdapter = setAdapter();
        initAdapter(mAdapter);
        initSelectData();
    }

    /** Builds and returns the window's root view. */
    public abstract View initView();

    /** Creates the adapter over getData(). */
    public abstract SuperAdapter setAdapter();

    /** Attaches the adapter to the window's list, if it has one. */
    public abstract void initAdapter(SuperAdapter adapter);

    public abstract void initSelectData();

    /** Shows below anchor, offset down by paddingTop pixels. */
    public void show(View anchor, int paddingTop) {
        showAsDropDown(anchor, 0, paddingTop);
    }

    /** The cancel area: reports a cancelled filter and closes. */
    @Override
    public void onClick(View v) {
        if (mOnFilterSetListener != null) {
            mOnFilterSetListener.OnFilterCanceled();
        }
        dismiss();
    }

    /** Replaces the entries (the adapter sees them at once) and clears the checked rows. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.getCheckedLists().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List getData() {
        return mData;
    }

    public OnFilterSetListener getOnFilterSetListener() {
        return mOnFilterSetListener;
    }

    public int getSingleOrMultiply() {
        return mSingleOrMultiply;
    }

    public SuperAdapter getAdapter() {
        return mAdapter;
    }

    public View getmRootView() {
        return mRootView;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /** Navigation bar height. */
    public static int getDaoHangHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
