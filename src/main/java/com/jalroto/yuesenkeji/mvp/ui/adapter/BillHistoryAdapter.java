/*
 * Shows a bill history list that mixes section titles with bill rows, picking the row layout from
 * each item's runtime type.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jalroto.yuesenkeji.R;

import java.util.List;

public class BillHistoryAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public BillHistoryAdapter(List<Object> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object entity) {
                // Any String item counts as a section title (type 0), and every other object
                // counts as a bill row (type 1).
                if (entity instanceof String) return 0;
                return 1;
            }
        });
        // The type numbers registered here must match those returned by getItemType, or the row
        // has no layout.
        getMultiTypeDelegate().registerItemType(0, R.layout.adapter_bill_history_pinner_title)
                .registerItemType(1, R.layout.adapter_bill_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        //对position，item对象数据进行操作
        if (holder.getItemViewType() == 0) {
            //Header
            holder.setText(R.id.tvTitle, (String) item);
        }
    }
}
