package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.b.e.c_2;
import com.jess.arms.d.a;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.app.image.config.ImageLoader;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import java.util.List;

/**
 * Team member row with avatar, name, region and phone. The team performance button reports clicks
 * to the child-click listener.
 */
public class SubordinateAdapter extends BaseQuickAdapter<Subordinate, BaseViewHolder> {

    public SubordinateAdapter(List<Subordinate> data) {
        super(R.layout.adapter_subordinate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Subordinate item) {
        // A null or empty avatar uses the default boy image directly and starts no load.
        if(TextUtils.isEmpty(item.getAvatar())){
            helper.setImageResource(R.id.ivHeader, R.drawable.user_boy);
        }else{
            ImageView imageView = helper.getView(R.id.ivHeader);
            c_2 imageLoader = a.c(mContext).h();
            ImageLoader.ImageLoadRequest loadRequest = ImageLoader.newRequest();
            // The stored avatar value passes through CommonUtils.toFullUrl before loading.
            loadRequest.setUrl(CommonUtils.toFullUrl(item.getAvatar()));
            loadRequest.into(imageView);
            loadRequest.placeholder(R.drawable.user_boy);
            imageLoader.c(mContext, loadRequest.build());
        }
        helper.setText(R.id.tvName, item.getTruename());
        // Province and city are joined with no separator, each passed through u.b first.
        helper.setText(R.id.tvAddress, u.b(item.getProvince_name())+u.b(item.getCity_name()));
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.addOnClickListener(R.id.tvTeamPerformance);
    }

}
