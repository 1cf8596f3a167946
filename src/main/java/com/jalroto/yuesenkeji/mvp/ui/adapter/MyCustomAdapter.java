/*
 * Shows a list of clinics with a rounded picture, the contact person and the clinic name in each
 * row.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import java.util.List;

public class MyCustomAdapter extends BaseQuickAdapter<NearClinic, BaseViewHolder> {
    public MyCustomAdapter(List<NearClinic> data) {
        super(R.layout.adapter_my_custom_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearClinic item) {
        //对position，item对象数据进行操作

        String picture = item.getClinic_picture();
        ImageView view = helper.getView(R.id.ivPic);
        // A non-empty picture path becomes a full URL through CommonUtils.toFullUrl and loads with
        // 4-pixel rounded corners, showing the error drawable until then. An empty or null path
        // sets that drawable directly, so a recycled row never keeps an old picture.
        if (!TextUtils.isEmpty(picture)) {


            ImageLoader loader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url(CommonUtils.toFullUrl(picture));
            builder.imageView(view);
            builder.imageRadius(4);
            builder.placeholder(R.drawable.public_img_load_error);
            loader.loadImage(mContext, builder.build());


        } else {
            view.setImageResource(R.drawable.public_img_load_error);
        }

        // The contact person's name goes into the view with id tvDoctorName.
        helper.setText(R.id.tvDoctorName, item.getContact_man());
        helper.setText(R.id.tvClinicName, item.getClinic_name());

    }
}
