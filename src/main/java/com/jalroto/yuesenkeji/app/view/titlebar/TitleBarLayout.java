/*
 * Builds the pieces of a title bar in code. There is a horizontal row, left and right text slots
 * each paired with a custom container, a weighted title slot with its own container, and a
 * one-pixel divider. The constructor only creates and configures these views and never adds any
 * child to mainLayout, so the holder of this object must attach them through the getters. Static
 * helpers convert dp and sp to pixels, choose a bar height, derive a title from an Activity and
 * check a TextView for compound drawables.
 */
package com.jalroto.yuesenkeji.app.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;

/**
 * Package-private and final. Each instance owns one fixed set of views, created once in the
 * constructor and never replaced.
 */
final class TitleBarLayout {
    private final TextView leftView;
    private final LinearLayout leftCustomView;
    private final TextView titleView;
    private final LinearLayout titleCustomView;
    private final TextView rightView;
    private final LinearLayout rightCustomView;
    /**
     * Carries FrameLayout params with bottom gravity, so that gravity only applies when its parent
     * is a FrameLayout.
     */
    private final View lineView;
    private final LinearLayout mainLayout;

    TitleBarLayout(Context context) {
        mainLayout = new LinearLayout(context);
        mainLayout.setId(R.id.public_titleBar_id_main_layout);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        leftView = new TextView(context);
        leftView.setId(R.id.public_titleBar_id_left_view);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // The 12dp side padding becomes 24px at density 2.0, which widens the tap area around the
        // text or icon.
        leftView.setPadding(dpToPx(context, 12), 0, dpToPx(context, 12), 0);
        leftView.setCompoundDrawablePadding(dpToPx(context, 2));
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setSingleLine();
        leftView.setEllipsize(TextUtils.TruncateAt.END);

        leftCustomView = new LinearLayout(context);
        leftCustomView.setId(R.id.public_titleBar_id_left_custom_view);
        leftCustomView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        leftCustomView.setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        titleView.setId(R.id.public_titleBar_id_title_view);
        // Width 0 with weight 1 lets the title take all the width left over by the wrap-content
        // side slots. The 5dp margins keep it off their edges.
        final LinearLayout.LayoutParams titleViewParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleViewParams.weight = 1f;
        titleViewParams.leftMargin = dpToPx(context, 5);
        titleViewParams.rightMargin = dpToPx(context, 5);
        titleView.setLayoutParams(titleViewParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        titleCustomView = new LinearLayout(context);
        titleCustomView.setId(R.id.public_titleBar_id_title_custom_view);
        // The same LayoutParams object is given to titleView, so changing its weight or margins on
        // one view changes both.
        titleCustomView.setLayoutParams(titleViewParams);
        titleCustomView.setGravity(Gravity.CENTER);

        rightView = new TextView(context);
        rightView.setId(R.id.public_titleBar_id_right_view);
        rightView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rightView.setPadding(dpToPx(context, 12), 0, dpToPx(context, 12), 0);
        rightView.setCompoundDrawablePadding(dpToPx(context, 2));
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setSingleLine();
        rightView.setEllipsize(TextUtils.TruncateAt.END);

        rightCustomView = new LinearLayout(context);
        rightCustomView.setId(R.id.public_titleBar_id_right_custom_view);
        rightCustomView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rightCustomView.setGravity(Gravity.CENTER_VERTICAL);

        lineView = new View(context);
        lineView.setId(R.id.public_titleBar_id_line_view);
        // The height of 1 is in raw pixels, not dp, so the line stays one pixel thick at any
        // density.
        final FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.gravity = Gravity.BOTTOM;
        lineView.setLayoutParams(lineParams);
    }

    /**
     * Adds 0.5 before the int cast so positive results round to the nearest pixel. For example,
     * 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8.
     */
    static int dpToPx(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A positive height is treated as dp. Otherwise, on API 11 and up, the theme's actionBarSize
     * is returned as-is in pixels when it is positive. If neither applies, the result falls back
     * to 50dp, which is 150px at density 3.
     */
    static int resolveBarHeight(final Context context, final int height) {
        float defHeight = 50f;
        if (height > 0) {
            defHeight = height;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final TypedArray actionBarTypedArray = context.obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize});
            // getDimension yields pixels, and the cast truncates them. A theme without
            // actionBarSize gives the default 0, which triggers the 50dp fallback.
            final int actionBar = (int) actionBarTypedArray.getDimension(0, 0);
            // Recycled right after the single read so the pooled TypedArray is not held.
            actionBarTypedArray.recycle();
            if (actionBar > 0) {
                return actionBar;
            }
        }
        return dpToPx(context, defHeight);
    }

    /**
     * Returns the Activity title only when it is non-empty and differs from the application label.
     * It returns null otherwise, including when the package lookup throws NameNotFoundException.
     * An Activity whose title equals the app label therefore yields null.
     */
    static CharSequence getCustomTitle(final Activity activity) {
        final CharSequence title = activity.getTitle();

        if (title != null && !title.toString().equals("")) {
            try {
                final PackageManager pm = activity.getPackageManager();
                final PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
                ApplicationInfo applicationInfo = info.applicationInfo;
                if (!title.toString().equals(applicationInfo.loadLabel(pm).toString())) {
                    return title;
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return null;
    }

    /**
     * getCompoundDrawables has four slots, for start, top, end and bottom. Returns true as soon as
     * any slot is non-null.
     */
    static boolean hasCompoundDrawables(final TextView textView) {
        final Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null) {
            for (final Drawable drawable : drawables) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses scaledDensity, which follows the user's font size setting, and applies the same +0.5
     * rounding as dpToPx.
     */
    static int spToPx(final Context context, final float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * The getters return the live views built in the constructor, the same instance on every call.
     */
    LinearLayout getLeftCustomView() {
        return leftCustomView;
    }

    TextView getLeftView() {
        return leftView;
    }

    View getLineView() {
        return lineView;
    }

    LinearLayout getMainLayout() {
        return mainLayout;
    }

    LinearLayout getRightCustomView() {
        return rightCustomView;
    }

    TextView getRightView() {
        return rightView;
    }

    LinearLayout getTitleCustomView() {
        return titleCustomView;
    }

    TextView getTitleView() {
        return titleView;
    }
}
