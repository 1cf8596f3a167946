/*
 * Shows a tube list where each row has the tube's picture, color block, name, quantity and an
 * editable barcode. The barcode EditText writes every edit back into the matching TubeInfo in
 * getData(), so the adapter's list holds the entered codes. Minus, plus and scan taps go out as
 * child clicks for the screen to handle.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.CommonUtils;
import com.jalroto.yuesenkeji.mvp.model.entity.TubeInfo;

import java.util.List;

public class InputBarAdapter extends BaseQuickAdapter<TubeInfo, BaseViewHolder> {
    public InputBarAdapter(List<TubeInfo> data) {
        super(R.layout.adapter_input_bar_code_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TubeInfo item) {
        //对position，item对象数据进行操作

        String cover = item.getTube_cover();
        ImageView view = helper.getView(R.id.ivPic);
        // A non-empty cover is turned into a full URL and loaded with a cross-fade, showing the
        // error drawable until it loads. An empty or null cover sets that drawable at once.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader loader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url(CommonUtils.toFullUrl(cover));
            builder.imageView(view);
            builder.isCrossFade(true);
            builder.placeholder(R.drawable.public_img_load_error);
            loader.loadImage(mContext, builder.build());

        } else {
            view.setImageResource(R.drawable.public_img_load_error);
        }

        // The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException.
        if (!TextUtils.isEmpty(item.getTube_color())) {
            helper.setBackgroundColor(R.id.vBlock, Color.parseColor(item.getTube_color()));
        }

        helper.setText(R.id.tvTitle,item.getTube_name());
        // tvSuggest and tvCount both start from tube_quantity, turned into a string with "".
        helper.setText(R.id.tvSuggest,item.getTube_quantity()+"");
        helper.setText(R.id.tvCount,item.getTube_quantity()+"");

        EditText etCode = helper.getView(R.id.etCode);
        // The position is kept in the tag and read when the text changes, so edits go to the row
        // this EditText is currently bound to; one watcher per EditText, added on its first bind.
        etCode.setTag(helper.getAdapterPosition());
        // The tag under key R.id.etCode marks that a watcher is attached. A recycled EditText
        // keeps that tag, so it gets no second watcher, which would write the same text twice.
        if (etCode.getTag(R.id.etCode) == null) etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each change stores the full current text as the barcode of the item at the
                // tagged position.
                getData().get((int) etCode.getTag()).setTube_barcode(s.toString());
            }
        });
        // The marker is set only after the check above, so the first bind adds the watcher and
        // later binds skip it.
        etCode.setTag(R.id.etCode, Boolean.TRUE);
        // The position tag is set before this setText, so the watcher it triggers writes the
        // restored barcode back into the same row's item, not into the row this view showed
        // before.
        etCode.setText(getData().get((int) etCode.getTag()).getTube_barcode());
        // These three icons report through the child click listener, where the screen changes the
        // quantity or starts a scan for the row.
        helper.addOnClickListener(R.id.ivMinus);
        helper.addOnClickListener(R.id.ivPlus);
        helper.addOnClickListener(R.id.ivScan);

    }
}
