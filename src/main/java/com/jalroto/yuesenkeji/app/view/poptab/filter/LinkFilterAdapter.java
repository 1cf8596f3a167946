/*
 * Binds rows for AreaPickerPopWindow's list. Each row shows its tab name and its selected state
 * follows the checked positions, while the last row also shows a text input. Item clicks report
 * the whole checked-position list to the owning window.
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

public class LinkFilterAdapter extends SuperAdapter {

    public LinkFilterAdapter(List<BaseFilterTabBean> datas, SuperListener callBack, int type) {
        super(datas, callBack, type);
    }

    @Override
    public void onFilterItemClick() {
        // Throws ClassCastException unless getListener() returns an OnSingleItemClickListener.
        OnSingleItemClickListener selectionListener = (OnSingleItemClickListener) getListener();
        // Forwards all checked positions, not just the clicked one.
        selectionListener.onSingleItemClickListener(getCheckedLists());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinkItemViewHolder viewHolder = (LinkItemViewHolder) holder;
        viewHolder.textView.setText(getData().get(position).getTab_name());

        // Both branches set the state because a recycled holder keeps whatever its previous
        // binding left.
        if (getCheckedLists().contains(position)) {
            viewHolder.textView.setSelected(true);
        } else {
            viewHolder.textView.setSelected(false);
        }

        // 最后一项显示输入框
        int lastPos = getData().size()-1;
        // Reset on every bind for the same reason; only the last index shows the input.
        if (position == lastPos) viewHolder.inputEdit.setVisibility(View.VISIBLE);
        else viewHolder.inputEdit.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Apart from the holder class, this row layout is the only difference from
        // InputFilterAdapter.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gcy_adpter_poptabview_item_my_link_filter, parent, false);
        return new LinkItemViewHolder(itemView, this);
    }

    /**
     * The row layout must provide textView and etInput, which onBindViewHolder uses without a null
     * check.
     */
    public static class LinkItemViewHolder extends SuperAdapter.SuperFilterViewHolder {
        private TextView textView;
        private EditText inputEdit;

        public LinkItemViewHolder(View itemView, OnHolderClickedListener adapter) {
            super(itemView, adapter);
            textView = itemView.findViewById(R.id.textView);
            inputEdit = itemView.findViewById(R.id.etInput);
        }
    }

}
