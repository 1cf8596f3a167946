/*
 * Gives the list adapter's load-more footer its layout and the ids of the loading, failed and end
 * views inside it, which it switches between by load state; the layout must contain all three ids.
 */
package com.jalroto.yuesenkeji.app.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jalroto.yuesenkeji.R;

/**
 * 列表底部加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.public_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
