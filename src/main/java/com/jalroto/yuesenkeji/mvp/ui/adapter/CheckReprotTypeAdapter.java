/*
 * Shows a list of check report types, one row per map, with each map's "title" value in tvTitle.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;

import java.util.List;
import java.util.Map;

public class CheckReprotTypeAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public CheckReprotTypeAdapter(List<Map<String,String>> data) {
        super(R.layout.adapter_check_report_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvTitle,item.get("title"));
    }
}
