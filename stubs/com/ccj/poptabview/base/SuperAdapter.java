// Stand-in for PopTabView (com.ccj.poptabview.base.SuperAdapter): a filter list adapter that keeps the checked rows (single or multiple choice).
package com.ccj.poptabview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.listener.OnHolderClickedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnHolderClickedListener {
    /** single_or_mutiply value for multiple choice; anything else is single choice. */
    public static final int MULTIPLE = 2;

    private final List<BaseFilterTabBean> mData;
    private final SuperListener mListener;
    private final int mSingleOrMultiply;
    private final List<Integer> mCheckedLists = new ArrayList<>();

    public SuperAdapter(List<BaseFilterTabBean> data, SuperListener listener, int singleOrMultiply) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mListener = listener;
        this.mSingleOrMultiply = singleOrMultiply;
    }

    /** Called after a click changed the checked rows. */
    public abstract void onFilterItemClick();

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (mSingleOrMultiply == MULTIPLE) {
            if (mCheckedLists.contains(position)) {
                mCheckedLists.remove(Integer.valueOf(position));
            } else {
                mCheckedLists.add(position);
            }
        } else {
            mCheckedLists.clear();
            mCheckedLists.add(position);
        }
        notifyDataSetChanged();
        onFilterItemClick();
    }

    public List<BaseFilterTabBean> getData() {
        return mData;
    }

    public SuperListener getListener() {
        return mListener;
    }

    public List<Integer> getCheckedLists() {
        return mCheckedLists;
    }

    /** Pre-checks rows without reporting a click. */
    public void setCheckedList(List<Integer> checked) {
        mCheckedLists.clear();
        if (checked != null) {
            for (Integer position : checked) {
                if (position != null && position >= 0 && position < mData.size()) {
                    mCheckedLists.add(position);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class SuperFilterViewHolder extends RecyclerView.ViewHolder {
        public SuperFilterViewHolder(View itemView, final OnHolderClickedListener listener) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
