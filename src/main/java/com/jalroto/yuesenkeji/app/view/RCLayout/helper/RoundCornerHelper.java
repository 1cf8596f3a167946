/*
 * Masks a view's drawing to a rounded-rectangle or circular outline, draws an optional border
 * along it, and recolors that border from the view's current state. init reads the layout
 * attributes and creates rect, path, region and paint, so it must run before anything else.
 * onSizeChanged stores the size and calls updatePath, which rebuilds the shared path and region
 * inside the view's padding. drawStroke then paints with that path, so it needs a prior size
 * update to have an outline. updateStrokeColor matches the view's state flags against the
 * ColorStateList and hands the result to the view through StrokeColorable.
 */
package com.jalroto.yuesenkeji.app.view.RCLayout.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.jalroto.yuesenkeji.R;

import java.util.ArrayList;

/**
 * 圆角辅助类
 */

public class RoundCornerHelper {

    /*
     * 四个圆角的半径
     * 顺序：左上->右上->右下->左下
     */
    public float[] radii = new float[8];

    public OnStateChangeListener listener;

    // 边框颜色列表
    public ColorStateList strokeColors;

    // 默认边框颜色
    public int defaultStrokeColor;

    // 边框颜色
    public int strokeColor;

    // 边框宽度
    public int strokeWidth;

    // 是否裁减内容
    public boolean clipEnabled;

    // 是否是圆形
    public boolean circle = false;

    // 真实的绘画区域
    public RectF rect;

    // 圆角路径
    public Path path;

    // 剪切区域
    public Region region;

    // 画笔
    public Paint paint;

    public boolean shade;

    /**
     * 初始化
     *
     * @param context        上下文
     * @param attributeSet 参数列表
     */
    public void init(Context context, AttributeSet attributeSet) {

        // init must run before any other method, because rect, path, region and paint stay null
        // until it does.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.public_RCAttrs);
        // 是否为圆形
        circle = typedArray.getBoolean(R.styleable.public_RCAttrs_round_as_circle, false);
        // With no stroke_color attribute the list is null and both colors become -1, which as an
        // ARGB int is opaque white.
        strokeColors = typedArray.getColorStateList(R.styleable.public_RCAttrs_stroke_color);
        if(strokeColors!=null){
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        }else{
            strokeColor = -1;
            defaultStrokeColor = -1;
        }
        // The default width of 0 makes drawStroke skip the border and only apply the mask.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_stroke_width, 0);
        // 是否裁减内容
        clipEnabled = typedArray.getBoolean(R.styleable.public_RCAttrs_clip_background, false);

        // 四个半径的大小
        int radius = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner when its own attribute is absent. For example,
        // round_corner=8px with top_left=16px gives 16 for the top left corner and 8 for the other
        // three.
        int radius_tl = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_round_corner_top_left, radius);
        int radius_tr = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_round_corner_top_right, radius);
        int radius_br = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_round_corner_bottom_right, radius);
        int radius_bl = typedArray.getDimensionPixelSize(R.styleable.public_RCAttrs_round_corner_bottom_left, radius);

        //  回收内存
        typedArray.recycle();

        // 设置圆角半径，四个参数为一组：左上->右上->右下->左下
        radii[0] = radii[1] = radius_tl;
        // Each corner takes an x and a y radius, the layout Path.addRoundRect expects. Equal pairs
        // give circular arcs.
        radii[2] = radii[3] = radius_tr;
        radii[4] = radii[5] = radius_br;
        radii[6] = radii[7] = radius_bl;

        // 实例
        rect = new RectF();
        path = new Path();
        region = new Region();
        // One paint is reused for every pass, so each pass in drawStroke sets its own color, style
        // and xfermode.
        paint = new Paint();

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

    }

    /**
     * 绘制描边并裁剪内容
     * @param canvas 画布
     */
    public void drawStroke(Canvas canvas) {

        /*
         * 绘制描边
         */
        if (strokeWidth > 0) {

            // DST_OUT first clears whatever lies under the stroke. The width is doubled because a
            // stroke is centered on the path and the outer half is masked away later. With
            // strokeWidth 4 the paint is 8 wide: 4px falls inside the outline and 4px outside it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth( strokeWidth * 2 );
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // SRC_OVER then paints the border color into the band that was just cleared.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

        }

        /*
         * 提交Path
         */

        paint.setColor(Color.WHITE);
        // Filled passes below erase everything outside the outline, so the content and the border
        // end at the path's edge.
        paint.setStyle(Paint.Style.FILL);

        // On API 27 and lower, DST_IN keeps only the pixels covered by the filled path. Above
        // that, a shell of the full view rectangle minus the path is built, and DST_OUT erases
        // under the shell. Both give the same visible mask.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path shell = new Path();
            shell.addRect(0, 0, (int) rect.width(), (int) rect.height(), Path.Direction.CW);
            shell.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(shell, paint);
        }

    }

    /**
     * 视图大小变化时
     *
     * @param view 控件
     * @param w    视图宽度
     * @param h    视图高度
     */
    public void onSizeChanged(View view, int w, int h) {
        // The rectangle always starts at 0,0, so it matches the view's own coordinates.
        rect.set(0, 0, w, h);
        updatePath(view);
    }

    /**
     * 更新不规则Path
     */
    public void updatePath(View view) {

        // The sizes are truncated to whole pixels before the padding is subtracted.
        int actualWidth  = (int)rect.width();
        int actualHeight = (int) rect.height();

        // 边距（剪切区域）
        RectF marginRect = new RectF();
        // The outline is inset by the view's padding, so padded margins fall outside it and get
        // masked.
        marginRect.left = view.getPaddingLeft();
        marginRect.top = view.getPaddingTop();
        marginRect.right = actualWidth - view.getPaddingRight();
        marginRect.bottom = actualHeight - view.getPaddingBottom();

        // 清空记录
        path.reset();

        // 是否为圆形
        if (circle) {

            // 在矩形的中心绘画圆型
            float radius = marginRect.width() >= marginRect.height() ? marginRect.height() / 2 : marginRect.width() / 2;
            // The circle is centered on the whole view, but its radius is half the smaller side of
            // the padded box. For a 200x100 view with 10px padding, the box is 180x80, so the
            // radius is 40 and the center is (100,50).
            PointF center = new PointF(actualWidth / 2, actualHeight / 2);

            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0,0);
                path.moveTo(actualWidth,actualHeight);
            } else {
                path.moveTo(marginRect.left, center.y - radius);
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }

        } else {
            // Non-circle outlines use the per-corner radii that init read.
            path.addRoundRect(marginRect, radii, Path.Direction.CW);
        }

        // The region keeps the pixels covered by the path, limited to the padded box.
        Region clip = new Region((int) marginRect.left, (int) marginRect.top, (int) marginRect.right, (int) marginRect.bottom);
        region.setPath(path, clip);

    }

    /**
     * 按视图状态更新边框颜色
     */
    public void updateStrokeColor( View view ) {

        // 仅处理支持设置边框颜色的视图
        if (view instanceof StrokeColorable) {

            // The view's state flags are collected as attribute ids, in the form
            // ColorStateList.getColorForState matches against.
            ArrayList<Integer> stateList = new ArrayList<>();

            if (view instanceof Checkable){
                stateList.add(android.R.attr.state_checkable);
            }

            if (view instanceof Checkable){
                if( ((Checkable)view).isChecked() ){
                    stateList.add(android.R.attr.state_checked);
                }
            }

            if(view.isEnabled()){
                stateList.add(android.R.attr.state_enabled);
            }

            if(view.isFocused()){
                stateList.add(android.R.attr.state_focused);
            }

            if(view.isPressed()){
                stateList.add(android.R.attr.state_pressed);
            }

            if(view.isHovered()){
                stateList.add(android.R.attr.state_hovered);
            }

            if(view.isSelected()){
                stateList.add(android.R.attr.state_selected);
            }

            if(view.isActivated()){
                stateList.add(android.R.attr.state_activated);
            }

            if (view.hasWindowFocus()){
                stateList.add(android.R.attr.state_window_focused);
            }

            // Only a stateful list changes the color. When no entry matches the collected states,
            // defaultStrokeColor is returned. The color goes to the view's setStrokeColor, and
            // this helper's strokeColor field is not updated here.
            if(strokeColors!=null&&strokeColors.isStateful()){
                int[] statArray = new int[stateList.size()];
                for(int i=0;i<stateList.size();i++){
                    statArray[i]=stateList.get(i);
                }
                int newDrawableColor = strokeColors.getColorForState(statArray, defaultStrokeColor);
                ((StrokeColorable)view).setStrokeColor( newDrawableColor );
            }

        }

    }

    /**
     * 状态改变监听
     */
    public interface OnStateChangeListener {

        /**
         * 状态改变时回调
         *
         * @param view    操作的视图
         * @param isPress 是否按压
         */
        void onStateChanged(View view, boolean isPress);

    }

}
