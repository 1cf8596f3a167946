/*
 * Binds the rows of a filter list in which only the last row carries a text input. Item clicks are
 * reported to the owning window as the list of checked positions.
 */
package com.jalroto.yuesenkeji.app.view.poptab.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.base.SuperAdapter;
import com.ccj.poptabview.base.SuperListener;
import com.ccj.poptabview.listener.OnHolderClickedListener;
import com.ccj.poptabview.listener.OnSingleItemClickListener;
import com.jalroto.yuesenkeji.R;

import java.util.List;

public class InputFilterAdapter extends SuperAdapter {

    public InputFilterAdapter(List<BaseFilterTabBean> datas, SuperListener callBack, int type) {
        super(datas, callBack, type);
    }

    @Override
    public void onFilterItemClick() {
        // Throws ClassCastException unless getListener() returns an OnSingleItemClickListener.
        OnSingleItemClickListener selectionListener = (OnSingleItemClickListener) getListener();
        // Passes the whole checked-position list, not just the clicked row.
        selectionListener.onSingleItemClickListener(getCheckedLists());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InputItemViewHolder viewHolder = (InputItemViewHolder) holder;
        viewHolder.textView.setText(getData().get(position).getTab_name());

        // Selected is set in both branches because holders are recycled. A row bound earlier to a
        // checked position must be cleared when it is rebound to an unchecked one.
        if (getCheckedLists().contains(position)) {
            viewHolder.textView.setSelected(true);
        } else {
            viewHolder.textView.setSelected(false);
        }

        // 最后一项显示输入框
        int lastPos = getData().size()-1;
        // Visibility is reset on every bind for the same recycling reason. With a single row, that
        // row is also the last one and shows the input.
        if (position == lastPos) viewHolder.inputEdit.setVisibility(View.VISIBLE);
        else viewHolder.inputEdit.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gcy_adpter_poptabview_item_my_filter, parent, false);
        return new InputItemViewHolder(itemView, this);
    }

    /**
     * Holds the row's label and input views, and hands the adapter to the base holder as its
     * OnHolderClickedListener.
     */
    public static class InputItemViewHolder extends SuperAdapter.SuperFilterViewHolder {
        private TextView textView;
        private EditText inputEdit;

        public InputItemViewHolder(View itemView, OnHolderClickedListener adapter) {
            super(itemView, adapter);
            textView = itemView.findViewById(R.id.textView);
            inputEdit = itemView.findViewById(R.id.etInput);
        }
    }

}
