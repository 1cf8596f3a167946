package com.jalroto.yuesenkeji.app.view;

/**
 * 与 CustomLoadMoreView 相同的列表底部加载更多
 */
public class LoadMoreView extends CustomLoadMoreView {
}
