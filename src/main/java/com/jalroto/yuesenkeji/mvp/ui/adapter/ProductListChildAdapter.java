/*
 * Shows each product category as a titled row that holds its own nested list of products, and
 * turns taps in that nested list into EventBus posts tagged app/mainPage. Every bind creates a
 * fresh inner adapter over the category's product list and sets up the nested RecyclerView.
 * Tapping a product flips its selection flag, redraws the whole outer list and posts event 10000.
 * Tapping the collect icon posts event 10001.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.mvp.model.entity.ProductInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductListChildAdapter extends BaseQuickAdapter<ProductInfo.ChildrenBean, BaseViewHolder> {

    public ProductListChildAdapter(List<ProductInfo.ChildrenBean> data) {
        super(R.layout.adapter_product_list_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo.ChildrenBean item) {
        helper.setText(R.id.tvTitle, item.getProduct_cate_name());

        // Created anew on each bind so the nested list reflects the category this row now holds;
        // its listeners close over this item.
        ProductListChildSubAdapter adapter = new ProductListChildSubAdapter(item.getProduct_list());
        RecyclerView rcvChildSub = helper.getView(R.id.rcvChildSub);
        ArmsUtils.configRecyclerView(rcvChildSub, new LinearLayoutManager(mContext));
        rcvChildSub.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Flips the flag on the product object itself, then refreshes the outer adapter so
            // that every row, and with it every nested list, is bound again and shows the new dot.
            item.getProduct_list().get(position).setSelect(!item.getProduct_list().get(position).isSelect());
            ProductListChildAdapter.this.notifyDataSetChanged();
            //选中状态变化事件
            EventMessage eventMessage = new EventMessage(10000);
            // The payload is the product id and its flag after the toggle, so a product that was
            // unselected is sent as id, true.
            eventMessage.data = new Object[]{item.getProduct_list().get(position).getId(),
                    item.getProduct_list().get(position).isSelect()};
            EventBus.getDefault().post(eventMessage, "app/mainPage");
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if(view.getId() == R.id.ivCollect){
                //收藏事件
                EventMessage eventMessage = new EventMessage(10001);
                // The payload is the product id and its current is_collect value. This listener
                // does not change the flag, so the star changes only after the flag is changed
                // elsewhere and the list is rebound.
                eventMessage.data = new String[]{item.getProduct_list().get(position).getId(),
                        item.getProduct_list().get(position).getIs_collect()};
                EventBus.getDefault().post(eventMessage, "app/mainPage");
            }
        });
    }

    /**
     * Row adapter for one category's products, bound once per outer row. It shows the same fields
     * as the collect list and adds a collect star.
     */
    class ProductListChildSubAdapter extends BaseQuickAdapter<ProductInfo.ChildrenBean.ProductListBean, BaseViewHolder> {

        public ProductListChildSubAdapter(List<ProductInfo.ChildrenBean.ProductListBean> data) {
            super(R.layout.adapter_product_list_child_item_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo.ChildrenBean.ProductListBean item) {
            helper.setText(R.id.tvTitleSub, item.getProduct_name())
                    .setText(R.id.tvPrice, "￥" + item.getProduct_price());
            helper.addOnClickListener(R.id.ivCollect);
            helper.setImageResource(R.id.ivSelect,
                    item.isSelect() ? R.drawable.point_selected : R.drawable.point_no_selected);
            // An is_collect of "1" shows the selected star; other values show the normal star.
            helper.setImageResource(R.id.ivCollect,
                    item.getIs_collect().equals("1") ? R.drawable.star_selected : R.drawable.star_normal);
        }
    }

}
