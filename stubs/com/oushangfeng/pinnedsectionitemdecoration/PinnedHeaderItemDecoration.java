// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration): draws the current section's header row pinned at the top.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only draws the header: the library also handles touches on the pinned header, while here a tap
 * on it falls through to whatever row is drawn beneath.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int[] pinnedTypes;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedType = -1;
    private int pinnedPosition = -1;

    private PinnedHeaderItemDecoration(Builder builder) {
        this.pinnedTypes = builder.types;
    }

    private boolean isPinned(int viewType) {
        for (int type : pinnedTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) {
            return;
        }
        int headerPosition = -1;
        for (int p = firstPosition; p >= 0; p--) {
            if (isPinned(adapter.getItemViewType(p))) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        int type = adapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || pinnedType != type) {
            pinnedHolder = adapter.createViewHolder(parent, type);
            pinnedType = type;
            pinnedPosition = -1;
        }
        View header = pinnedHolder.itemView;
        if (pinnedPosition != headerPosition) {
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next section's header pushes the pinned one up as it arrives.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition
                    && isPinned(adapter.getItemViewType(position))) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getHeight()) {
                    offset = top - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int[] types;

        public Builder(int... viewTypes) {
            this.types = viewTypes == null ? new int[0] : viewTypes.clone();
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
