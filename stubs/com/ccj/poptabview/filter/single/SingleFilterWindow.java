// Stand-in for PopTabView (com.ccj.poptabview.filter.single.SingleFilterWindow): a drop-down list of entries; a click sets the tab's filter and closes.
package com.ccj.poptabview.filter.single;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.base.SuperAdapter;
import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;
import com.ccj.poptabview.listener.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterWindow extends SuperPopWindow implements OnSingleItemClickListener {
    private RecyclerView recyclerView;

    public SingleFilterWindow(Context context, List data, OnFilterSetListener onFilterSetListener, int filterType,
                              int singleOrMultiply) {
        super(context, data, onFilterSetListener, filterType, singleOrMultiply);
    }

    @Override
    public View initView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(getContext());
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View outside = new View(getContext());
        outside.setBackgroundColor(0x60000000);
        outside.setOnClickListener(this);
        root.addView(outside, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SuperAdapter setAdapter() {
        return new SingleFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    @Override
    public void initAdapter(SuperAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initSelectData() {
    }

    @Override
    public void onSingleItemClickListener(List<Integer> checkedPositions) {
        List<BaseFilterTabBean> selected = new ArrayList<>();
        for (Integer position : checkedPositions) {
            if (position != null && position >= 0 && position < getData().size()) {
                selected.add((BaseFilterTabBean) getData().get(position));
            }
        }
        if (getOnFilterSetListener() != null) {
            getOnFilterSetListener().onSingleFilterSet(selected);
        }
        dismiss();
    }
}
