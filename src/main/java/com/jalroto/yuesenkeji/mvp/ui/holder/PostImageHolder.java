/*
 * Banner page holder that shows one picture per page. initView caches the ImageView. updateUI
 * reads the page's data as a map and takes its URL from "img", falling back to "imgUrl". A
 * non-empty URL is made absolute and loaded with Glide; if both keys are empty, a fixed local
 * drawable is shown instead.
 */
package com.jalroto.yuesenkeji.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;

import java.util.Map;

public class PostImageHolder extends Holder<Object> {

    ImageView imageView;

    public PostImageHolder(View itemView) {
        super(itemView);
    }

    /**
     * imageView is only assigned here, and updateUI depends on it.
     */
    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(Object data) {

        // The data must be a Map whose URL values are Strings; any other type fails here with a
        // ClassCastException.
        Map<String, Object> map = (Map<String, Object>) data;
        String imageUrl = (String) map.get("img");

        if(TextUtils.isEmpty(imageUrl)){
            imageUrl = (String) map.get("imgUrl");
        }

        if(TextUtils.isEmpty(imageUrl)) {

            // A local drawable is used here, so no network load happens for pages without a URL.
            imageView.setImageResource(R.drawable.img_main_brgl);

        }else {
            // The same drawable serves as both placeholder and error image, so a failed load looks
            // like one that is still pending.
            Glide.with(imageView.getContext())
                    .load(CommonUtils.toFullUrl(imageUrl))
                    .placeholder(R.drawable.public_img_load_error)
                    .error(R.drawable.public_img_load_error)
                    .into(imageView);
        }
    }
}
