/*
 * Shows nearby clinics, each row with a rounded picture, the clinic name, the clinic type and the
 * formatted distance. A package-visible flag can also give every row a gray top-border background.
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
import com.jalroto.yuesenkeji.app.common.FormatUtils;
import com.jalroto.yuesenkeji.mvp.model.entity.NearClinic;

import java.util.List;

public class NearClinicAdapter extends BaseQuickAdapter<NearClinic, BaseViewHolder> {
    /**
     * When set to true before rows bind, each bound row gets the top-border background; when
     * false, convert leaves the row background alone.
     */
    boolean showTopBorder = false;
    public NearClinicAdapter(List<NearClinic> data) {
        super(R.layout.adapter_near_clinic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearClinic item) {
        //对position，item对象数据进行操作
        if(showTopBorder){
            helper.itemView.setBackgroundResource(R.drawable.public_bg_border_top_gray);
        }
        String picture = item.getClinic_picture();
        ImageView view = helper.getView(R.id.ivPic);
        // A non-empty picture path loads as a full URL with 4-pixel rounded corners behind the
        // error-drawable placeholder, and an empty one shows that drawable straight away.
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

        // The layout ids are reused: the clinic name goes into tvOrderNo and the clinic type name
        // into tvState.
        helper.setText(R.id.tvOrderNo, item.getClinic_name());
        helper.setText(R.id.tvState, item.getClinic_type_name());
        // The raw distance is made into display text by FormatUtils.formatDistance.
        helper.setText(R.id.tvDistance, FormatUtils.formatDistance(item.getDistance()));

    }
}
