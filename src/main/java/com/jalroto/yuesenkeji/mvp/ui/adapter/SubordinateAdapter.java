/*
 * Binds each Subordinate to a member row showing avatar, name, joined province and city, and
 * phone. The team-performance view is registered for child clicks. The avatar is either the
 * bundled default or loaded through the app's shared ImageLoader.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import java.util.List;

public class SubordinateAdapter extends BaseQuickAdapter<Subordinate, BaseViewHolder> {

    public SubordinateAdapter(List<Subordinate> data) {
        super(R.layout.adapter_subordinate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Subordinate item) {
        // An empty or null avatar path shows the bundled boy image directly and skips the loader.
        if(TextUtils.isEmpty(item.getAvatar())){
            helper.setImageResource(R.id.ivHeader, R.drawable.user_boy);
        }else{
            ImageView imageView = helper.getView(R.id.ivHeader);
            // The loader comes from the app component reached through the context, so the request
            // goes through whichever image engine the app configured.
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
            ImageConfigImpl.Builder loadRequest = ImageConfigImpl.builder();
            // The stored avatar path becomes a full URL through CommonUtils.toFullUrl before
            // loading. The default image shows as a placeholder until the load finishes.
            loadRequest.url(CommonUtils.toFullUrl(item.getAvatar()));
            loadRequest.imageView(imageView);
            loadRequest.placeholder(R.drawable.user_boy);
            imageLoader.loadImage(mContext, loadRequest.build());
        }
        helper.setText(R.id.tvName, item.getTruename());
        // Province and city are joined with no separator, each passed through StringUtils.null2Length0 first.
        helper.setText(R.id.tvAddress, StringUtils.null2Length0(item.getProvince_name())+StringUtils.null2Length0(item.getCity_name()));
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.addOnClickListener(R.id.tvTeamPerformance);
    }

}
