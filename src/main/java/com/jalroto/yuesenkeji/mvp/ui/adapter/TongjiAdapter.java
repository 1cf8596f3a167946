/*
 * Binds each map to a statistics row, with the title taken from key title and the count from key
 * count. Both values must already be strings, and a missing key passes null to setText.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;

import java.util.List;
import java.util.Map;

public class TongjiAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public TongjiAdapter(List<Map<String,String>> data) {
        super(R.layout.adapter_tongji_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        helper.setText(R.id.tvTitle, item.get("title"));
        helper.setText(R.id.tvCount, item.get("count"));
    }

}
