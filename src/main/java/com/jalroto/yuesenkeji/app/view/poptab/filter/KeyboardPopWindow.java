/*
 * Single-choice filter popup whose last row has a text input and which resizes itself while the
 * soft keyboard is open. On show() it registers a soft-input listener. The first callback records
 * the popup's natural height in anchorHeight. A keyboard that would push the popup past the screen
 * shrinks it to fit above the keyboard, and hiding the keyboard restores the recorded height.
 */
package com.jalroto.yuesenkeji.app.view.poptab.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.ccj.poptabview.KeyboardUtils;
import com.ccj.poptabview.base.SuperAdapter;
import com.ccj.poptabview.base.SuperPopWindow;
import com.ccj.poptabview.filter.single.SingleFilterWindow;
import com.ccj.poptabview.listener.OnFilterSetListener;

import java.util.List;

/**
 * 键盘弹出或收起时调整弹窗高度
 */
public class KeyboardPopWindow extends SingleFilterWindow {
    /**
     * Popup root height before any shrink; it stays 0 until the first keyboard callback.
     */
    int anchorHeight;

    public KeyboardPopWindow(Context context, List titles, OnFilterSetListener listener, int filterType, int singleOrMultiply) {
        super(context, titles, listener, filterType, singleOrMultiply);
    }

    // 获取实际屏幕高度
    public static int screenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics, available from API 17, counts the system bars in the height. Older
        // versions fall back to getMetrics, which leaves out some system decor.
        if (Build.VERSION.SDK_INT >= 17) d.getRealMetrics(metrics);
        else d.getMetrics(metrics);
        return metrics.heightPixels;
    }

    @Override
    public SuperAdapter setAdapter() {
        return new InputFilterAdapter(getData(), this, getSingleOrMultiply());
    }

    /**
     * 显示弹窗，并随键盘高度调整弹窗高度
     */
    @Override
    public void show(final View anchor, int gravity) {
        super.show(anchor, gravity);
        // Reapplies the recorded height on later shows; -1 leaves the width unchanged.
        if (anchorHeight > 0) update(anchor, 0, 0, -1, anchorHeight);
        // getContext() must be an Activity, or the cast throws.
        KeyboardUtils.registerSoftInputChangedListener(
                (Activity) getContext(),
                new KeyboardUtils.OnSoftInputChangedListener() {
                    @Override
                    public void onSoftInputChanged(int height) {
                        // Recorded only once, so heights applied while the popup is shrunk never
                        // replace the natural one.
                        if (anchorHeight <= 0) anchorHeight = getmRootView().getHeight();
                        int sh = screenHeight(getContext());
                        Log.i("gyb", "preAnchorHeight: " + anchorHeight + "<-keyborad height->" + height + "<-screenHeight->" + sh);
                        Log.i("gyb", "anchor.getHeight(): " + anchor.getHeight());

                        if (height > 0) {  // 键盘起来了
                            // Shrinks only if the recorded height plus the keyboard exceeds the
                            // screen. For example, screen 2000, keyboard 800 and popup 1300 give
                            // 2100 > 2000. With the anchor top at 300 and height 100, the new
                            // height is 2000-300-100-800 = 800, minus the status and navigation bar
                            // heights.
                            if ((anchorHeight + height - sh) > 0) {
                                int[] location = new int[2];
                                anchor.getLocationOnScreen(location);
                                int hei = sh - location[1] - anchor.getHeight() - SuperPopWindow.getStatusBarHeight(getContext()) - SuperPopWindow.getDaoHangHeight(getContext()) - height;
                                update(anchor, 0, 0, -1, hei);
                            }
                        }
                        else update(anchor, 0, 0, -1, anchorHeight);
                    }
                }
        );
    }
}
