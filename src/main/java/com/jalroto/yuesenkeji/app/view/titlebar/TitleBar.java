/*
 * Builds a title bar in code: the constructor reads XML attributes, styles the text views from
 * DefaultTitleBarStyle and stacks a horizontal row over a bottom line; onFinishInflate then moves
 * views written inside the tag into the row's custom containers, and onAttachedToWindow falls back
 * to the activity's title. The getters return the live views held by layout.
 */
package com.jalroto.yuesenkeji.app.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.theme.DefaultTitleBarStyle;

/**
 * 标题栏：左侧返回、中间标题、右侧文字，以及三处可放自定义 View 的容器。
 * 布局里写在 TitleBar 内的子 View 按 layout_gravity 放入容器：start/left 放左侧，end/right 放右侧，其余放标题处。
 * 未设置标题时取所在 Activity 的标题；左侧默认调用 Activity 的 onBackPressed()。
 */
public class TitleBar extends FrameLayout {
    private final TitleBarLayout layout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new TitleBarLayout(context);
        TitleBarStyle style = new DefaultTitleBarStyle();
        // The strings and flag are read before recycle; all are optional, and backButton defaults
        // to true.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = array.getString(R.styleable.TitleBar_titleBar_title);
        String leftTitle = array.getString(R.styleable.TitleBar_titleBar_leftTitle);
        String rightTitle = array.getString(R.styleable.TitleBar_titleBar_rightTitle);
        boolean backButton = array.getBoolean(R.styleable.TitleBar_titleBar_backButton, true);
        array.recycle();

        setBackgroundColor(style.getBackgroundColor());
        TextView leftView = layout.getLeftView();
        leftView.setTextColor(style.getLeftTextColor());
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getLeftTextSize());
        leftView.setBackgroundResource(style.getSelectableBackground());
        // With backButton false there is neither icon nor click handler, but leftTitle text is
        // still shown.
        if (backButton) {
            leftView.setCompoundDrawablesWithIntrinsicBounds(style.getBackIcon(), 0, 0, 0);
            // The activity is looked up at click time; if the context wraps none, the click does
            // nothing.
            leftView.setOnClickListener(v -> {
                Activity activity = findActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            });
        }
        leftView.setText(leftTitle);
        TextView titleView = layout.getTitleView();
        titleView.setTextColor(style.getTitleColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTitleTextSize());
        titleView.setText(title);
        TextView rightView = layout.getRightView();
        rightView.setTextColor(style.getRightTextColor());
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getRightTextSize());
        rightView.setBackgroundResource(style.getRightSelectableBackground());
        rightView.setText(rightTitle);
        layout.getTitleCustomView().setVisibility(GONE);

        // Adding order sets left-to-right order: back text, left container, title, title
        // container, right container, right text, so right-side custom views sit before the right
        // text.
        LinearLayout mainLayout = layout.getMainLayout();
        mainLayout.addView(leftView);
        mainLayout.addView(layout.getLeftCustomView());
        mainLayout.addView(titleView);
        mainLayout.addView(layout.getTitleCustomView());
        mainLayout.addView(layout.getRightCustomView());
        mainLayout.addView(rightView);
        View lineView = layout.getLineView();
        lineView.setBackgroundColor(style.getLineColor());
        lineView.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
        // These two become children 0 and 1; onFinishInflate treats every later child as a
        // layout-written view, so nothing else may be added before them.
        addView(mainLayout);
        addView(lineView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced EXACTLY from the default style, whatever layout_height or the parent
        // asks; the width spec passes through unchanged.
        int height = TitleBarLayout.resolveBarHeight(getContext(), new DefaultTitleBarStyle().getHeight());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 前两个子 View 是 mainLayout 和分割线，之后的是布局里写的自定义 View
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            // Start and end resolve against the layout direction, so in a right-to-left layout a
            // start child goes to the right container. -1 (no layout_gravity) and centered gravity
            // such as center_horizontal fall to the title slot.
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            LinearLayout target;
            if (gravity != -1 && horizontal == Gravity.LEFT) {
                target = layout.getLeftCustomView();
            } else if (gravity != -1 && horizontal == Gravity.RIGHT) {
                target = layout.getRightCustomView();
            } else {
                // A title-slot child hides the text title; setTitle still writes to that hidden
                // TextView.
                target = layout.getTitleCustomView();
                target.setVisibility(VISIBLE);
                layout.getTitleView().setVisibility(GONE);
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only width and height are copied, so margins and weight set in the layout do not
            // carry over.
            target.addView(child, new LinearLayout.LayoutParams(params.width, params.height));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity();
        // Only fills an empty title, so an attribute or an earlier setTitle wins; a null from
        // getCustomTitle leaves it empty.
        if (activity != null && TextUtils.isEmpty(layout.getTitleView().getText())) {
            CharSequence title = TitleBarLayout.getCustomTitle(activity);
            if (title != null) {
                setTitle(title);
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers, e.g. a ContextThemeWrapper around the activity, until an
     * Activity appears; an application or other non-activity context gives null.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        layout.getTitleView().setText(title);
    }

    /**
     * Sets both the text title and the custom container, so whichever one is showing follows.
     */
    public void setTitleAutoCenter(boolean center) {
        layout.getTitleView().setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        layout.getTitleCustomView().setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
    }

    public TextView getLeftView() {
        return layout.getLeftView();
    }

    public TextView getRightView() {
        return layout.getRightView();
    }

    public LinearLayout getTitleCustomView() {
        return layout.getTitleCustomView();
    }

    public LinearLayout getRightCustomView() {
        return layout.getRightCustomView();
    }
}
