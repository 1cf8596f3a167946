/*
 * Drives a shared empty-state layout, whose id getEmptyLayoutId returns, by toggling its child
 * views: a loading spinner, a picture-and-message block, and a tip area. setEmptyState maps an
 * integer code to one of the show methods or to hideEmptyView. Each show method first makes the
 * container visible and then sets which children appear, so the states can follow one another in
 * any order. Every method returns quietly on a null view. The show methods cast findViewById
 * results and call them without null checks, so the ids they use must exist in the view passed in.
 */
package com.jalroto.yuesenkeji.app.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;

/**
 * 空状态布局 助手类
 * <p>
 * 用于根据相应的状态，显示列表等容器不同状态的布局
 * 支持四种状态：加载中、默认空界面、网络错误界面、加载错误界面
 */
public class EmptyViewHelper {


    public static int getEmptyLayoutId() {
        return R.layout.public_include_list_empty_view;
    }


    /**
     * 隐藏空状态view
     * @param emptyView 空状态 view
     */
    public static void hideEmptyView(ViewGroup emptyView) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }


    //根据状态值显示相应的空状态view：1=加载中，2=默认空界面，3=网络错误，4=加载错误，其他=隐藏
    public static void setEmptyState(View emptyView, int state) {
        // A view that is not a ViewGroup is ignored too, because every branch below casts to
        // ViewGroup.
        if (emptyView == null || !(emptyView instanceof ViewGroup)) {
            return;
        }
        if (state == 1) {
            showLoading((ViewGroup) emptyView);
        } else if (state == 2) {
            showDefaultEmpty((ViewGroup) emptyView);
        } else if (state == 3) {
            showNetworkError((ViewGroup) emptyView);
        } else if (state == 4) {
            showLoadError((ViewGroup) emptyView);
        } else {
            hideEmptyView((ViewGroup) emptyView);
        }
    }

    //显示空界面
    public static void showEmpty(ViewGroup emptyView, String title, int icon) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // The spinner is hidden and the picture block shown, but the tip area is hidden here,
        // while both error states show it.
        emptyView.findViewById(R.id.pb_empty_loading).setVisibility(View.GONE);
        emptyView.findViewById(R.id.layEmptyPicAndText).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.layEmptyTip).setVisibility(View.GONE);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_pic)).setImageResource(icon == 0 ? R.drawable.public_img_empty_no_data : icon);
        ((TextView) emptyView.findViewById(R.id.tv_empty_message)).setText(TextUtils.isEmpty(title) ? "暂无数据" : title);
        // setOnClickListener replaces any earlier listener on each call, so repeated state changes
        // do not stack handlers.
        emptyView.findViewById(R.id.layContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dialServicePhone(v.getContext());
            }
        });
    }

    //显示加载等待框
    public static void showLoading(ViewGroup emptyView) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // Only the spinner and the picture block are switched here; the tip area keeps whatever
        // visibility the previous state gave it.
        emptyView.findViewById(R.id.pb_empty_loading).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.layEmptyPicAndText).setVisibility(View.GONE);
    }

    //显示网络错误界面
    public static void showNetworkError(ViewGroup emptyView) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.pb_empty_loading).setVisibility(View.GONE);
        emptyView.findViewById(R.id.layEmptyPicAndText).setVisibility(View.VISIBLE);
        // The network error and load error states differ only in their picture and message; both
        // show the tip area and attach the same dial action.
        emptyView.findViewById(R.id.layEmptyTip).setVisibility(View.VISIBLE);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_pic)).setImageResource(R.drawable.public_img_empty_error_network);
        ((TextView) emptyView.findViewById(R.id.tv_empty_message)).setText("\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5");
        emptyView.findViewById(R.id.layContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dialServicePhone(v.getContext());
            }
        });
    }

    //显示默认空界面
    public static void showDefaultEmpty(ViewGroup emptyView) {
        // An empty title and a zero icon make showEmpty fall back to its default message and
        // picture.
        showEmpty(emptyView, "", 0);
    }


    //显示加载错误
    public static void showLoadError(ViewGroup emptyView) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.pb_empty_loading).setVisibility(View.GONE);
        emptyView.findViewById(R.id.layEmptyPicAndText).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.layEmptyTip).setVisibility(View.VISIBLE);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_pic)).setImageResource(R.drawable.public_img_empty_error_other);
        ((TextView) emptyView.findViewById(R.id.tv_empty_message)).setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        emptyView.findViewById(R.id.layContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dialServicePhone(v.getContext());
            }
        });

    }
}
