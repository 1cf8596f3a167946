// Stand-in for PopTabView's bundled keyboard helper (com.ccj.poptabview.KeyboardUtils): reports soft keyboard height changes of an activity.
package com.ccj.poptabview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardUtils {
    private static final int TAG_KEY = 0x7f0e1f01;

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** One listener per activity: a new registration replaces the previous one. */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        if (content == null || listener == null) {
            return;
        }
        Object old = content.getTag(TAG_KEY);
        if (old instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) old);
        }
        final int[] last = {softInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            int height = softInputHeight(activity);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(TAG_KEY, layoutListener);
    }

    /** How much of the window bottom is covered (more than a system bar's worth counts as the keyboard). */
    static int softInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getBottom() - visible.bottom;
        int threshold = Math.round(100 * activity.getResources().getDisplayMetrics().density);
        return covered > threshold ? covered : 0;
    }
}
