// Stand-in for PopTabView (com.ccj.poptabview.filter.single.SingleFilterAdapter): plain text rows; checked rows are highlighted.
package com.ccj.poptabview.filter.single;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.base.SuperAdapter;
import com.ccj.poptabview.base.SuperListener;
import com.ccj.poptabview.listener.OnSingleItemClickListener;

import java.util.List;

public class SingleFilterAdapter extends SuperAdapter {
    public SingleFilterAdapter(List<BaseFilterTabBean> data, SuperListener listener, int singleOrMultiply) {
        super(data, listener, singleOrMultiply);
    }

    @Override
    public void onFilterItemClick() {
        if (getListener() instanceof OnSingleItemClickListener) {
            ((OnSingleItemClickListener) getListener()).onSingleItemClickListener(getCheckedLists());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad * 2, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackgroundColor(Color.WHITE);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SuperFilterViewHolder(text, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(getData().get(position).getTab_name());
        boolean checked = getCheckedLists().contains(position);
        text.setSelected(checked);
        text.setTextColor(checked ? 0xFF408BF5 : 0xFF333334);
    }
}
