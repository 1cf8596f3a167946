/*
 * Builds wheel pickers from the Android-PickerView library and reads results back out of
 * PickerItem trees. newOptionsBuilder and newDateBuilder apply the shared styling. Each create
 * method then adds its own mode, which is either embedded in a caller's container or shown as a
 * dialog, and builds the picker. Dialog variants pass the built picker to applyDialogWindow before
 * it is returned. The option pickers first hand the caller's lists to a RegionLoader method and
 * then attach the same lists with setPicker. The format methods walk the PickerItem tree for the
 * chosen indexes, call setChecked on every node, and build name and code strings.
 */
package com.jalroto.yuesenkeji.app.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalroto.yuesenkeji.R;

import java.util.Calendar;
import java.util.List;

public class PickerDialogs {

    /**
     * Shared styling for every option picker. A null or empty title becomes the default prompt,
     * because TextUtils.isEmpty is true for both.
     */
    private static OptionsPickerBuilder newOptionsBuilder(Context context, String title, OnOptionsSelectListener onOptionsSelectListener) {
        OptionsPickerBuilder optionsBuilder = new OptionsPickerBuilder(context, onOptionsSelectListener);

        // 标题
        if (TextUtils.isEmpty(title)) {
            title = "请选择";
        }
        optionsBuilder.setTitleText(title);

        optionsBuilder.setTitleSize(13);
        optionsBuilder.setTitleColor(Color.GRAY);
        optionsBuilder.setCancelText("取消");
        optionsBuilder.setSubmitText("确定");
        optionsBuilder.setCancelColor(Color.parseColor("#333334"));
        optionsBuilder.setSubmitColor(Color.parseColor("#333334"));
        optionsBuilder.setSubCalSize(14);
        optionsBuilder.setContentTextSize(15);
        optionsBuilder.setTextColorCenter(Color.parseColor("#333334"));
        optionsBuilder.setOutSideCancelable(true);
        // A multiplier of 3.0 spaces the wheel rows three times the text height apart.
        optionsBuilder.setLineSpacingMultiplier(3.0F);
        optionsBuilder.isCenterLabel(true);
        optionsBuilder.isRestoreItem(true);

        return optionsBuilder;
    }

    /**
     * Embedded three-level picker. setDecorView puts the picker inside container instead of the
     * activity's root view.
     */
    public static OptionsPickerView createOptionsPicker(
            Context context,
            String title,
            OnOptionsSelectListener onOptions1SelectListener,
            List<PickerItem> options1Items,
            List<List<String>> options2Items,
            List<List<List<String>>> options3Items,
            ViewGroup container) {

        // 加载所有数据
        RegionLoader.loadBeianRegions(context, options1Items, options2Items, options3Items);

        // The lists are filled by RegionLoader before the builder exists, so setPicker below
        // receives populated data.
        OptionsPickerBuilder optionsBuilder = newOptionsBuilder(context, title, onOptions1SelectListener);

        // 设置参数
        optionsBuilder.setDecorView(container);   // 指定容器
        // This overrides the title that newOptionsBuilder set, so the title argument does not show
        // here. #00000000 is fully transparent, which hides the cancel label.
        optionsBuilder.setTitleText("");          // 清空标题
        optionsBuilder.setCancelColor(Color.parseColor("#00000000"));         // 颜色设为透明

        OptionsPickerView pvOptions = optionsBuilder.build();//创建

        // The wheels read these lists in parallel: options2Items.get(i) holds the children of
        // options1Items.get(i), and options3Items.get(i).get(j) holds the grandchildren.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        return pvOptions;
    }

    /**
     * Dialog variant. It fills the lists with loadRegionsTree, keeps the title, and restyles the
     * dialog window after build.
     */
    public static OptionsPickerView createOptionsPickerDialog(
            Context context,
            String title,
            OnOptionsSelectListener onOptions1SelectListener,
            List<PickerItem> options1Items,
            List<List<String>> options2Items,
            List<List<List<String>>> options3Items
    ) {

        // 加载所有数据
        RegionLoader.loadRegionsTree(context, options1Items, options2Items, options3Items);

        OptionsPickerBuilder optionsBuilder = newOptionsBuilder(context, title, onOptions1SelectListener);

        // 添加属性
        optionsBuilder.isDialog(true);

        // applyDialogWindow needs the built picker, so it runs after build(). Data is attached after
        // that.
        OptionsPickerView pvOptions = optionsBuilder.build();//创建

        // 处理外观
        applyDialogWindow(pvOptions);

        // Data is attached last, after the window is configured.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        return pvOptions;
    }

    /**
     * Embedded picker matching createOptionsPicker, but filled by loadRegionsWithAll.
     */
    public static OptionsPickerView createThreeLevelPicker(
            Context context,
            String title,
            OnOptionsSelectListener onOptions1SelectListener,
            List<PickerItem> options1Items,
            List<List<String>> options2Items,
            List<List<List<String>>> options3Items,
            ViewGroup container

    ) {

        // 加载所有数据
        RegionLoader.loadRegionsWithAll(context, options1Items, options2Items, options3Items);

        OptionsPickerBuilder optionsBuilder = newOptionsBuilder(context, title, onOptions1SelectListener);

        // 设置参数
        optionsBuilder.setDecorView(container);   // 指定容器
        optionsBuilder.setTitleText("");          // 清空标题
        optionsBuilder.setCancelColor(Color.parseColor("#00000000"));         // 颜色设为透明

        OptionsPickerView pvOptions = optionsBuilder.build();//创建

        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
        return pvOptions;
    }

    /**
     * Two-level embedded picker. The loader receives null for the third list, and setPicker takes
     * only two lists, so no third wheel is built.
     */
    public static OptionsPickerView createTwoLevelPicker(
            Context context,
            String title,
            OnOptionsSelectListener onOptions1SelectListener,
            List<PickerItem> options1Items,
            List<List<String>> options2Items,
            ViewGroup container
    ) {

        // 加载所有数据
        RegionLoader.loadRegionsWithAll(context, options1Items, options2Items, null);

        OptionsPickerBuilder optionsBuilder = newOptionsBuilder(context, title, onOptions1SelectListener);

        // 设置参数
        optionsBuilder.setDecorView(container);   // 指定容器
        optionsBuilder.setTitleText("");          // 清空标题
        optionsBuilder.setCancelColor(Color.parseColor("#00000000"));         // 颜色设为透明

        OptionsPickerView pvOptions = optionsBuilder.build();//创建

        pvOptions.setPicker(options1Items, options2Items);//添加数据源
        return pvOptions;
    }

    // ==================== 时间选择器 ====================

    private static TimePickerBuilder newDateBuilder(Context context, String title, OnTimeSelectListener onTimeSelectListener) {
        // Shared styling for every time picker. It mirrors newOptionsBuilder and adds unit labels
        // for year through second.
        TimePickerBuilder dateBuilder = new TimePickerBuilder(context, onTimeSelectListener);

        // 标题
        if (TextUtils.isEmpty(title)) {
            title = "请选择";
        }
        dateBuilder.setTitleText(title);

        dateBuilder.setTitleSize(13);
        dateBuilder.setTitleColor(Color.GRAY);
        dateBuilder.setCancelText("取消");
        dateBuilder.setSubmitText("确定");
        dateBuilder.setCancelColor(Color.parseColor("#333334"));
        dateBuilder.setSubmitColor(Color.parseColor("#333334"));
        dateBuilder.setSubCalSize(14);
        dateBuilder.setContentTextSize(15);
        dateBuilder.setTextColorCenter(Color.parseColor("#333334"));
        dateBuilder.setOutSideCancelable(true);
        dateBuilder.setLineSpacingMultiplier(3.0F);
        dateBuilder.isCenterLabel(true);

        // 单位标签（年-秒）
        dateBuilder.setLabel("年", "月", "日", "时", "分", "秒");

        // Non-cyclic wheels stop at the ends of the range instead of wrapping around.
        dateBuilder.isCyclic(false);

        return dateBuilder;

    }
    // 创建 日期选择器
    public static TimePickerView createDatePicker(
            Context context,
            String title,
            OnTimeSelectListener onTimeSelectListener) {

        // Year-and-month picker. The range runs from January 1 of year Y-50 up to the current
        // moment, where Y is the current year.
        Calendar startDate = Calendar.getInstance();// 起始时间
        Calendar selectedDate = Calendar.getInstance();// 当前时间（终止时间及默认选中）
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.set(year, month, day) leaves the time of day from getInstance unchanged.
        startDate.set(year - 50, Calendar.JANUARY, 1); // 年、月、日

        TimePickerBuilder dateBuilder = newDateBuilder(context, title, onTimeSelectListener);
        // 默认选中当前时间
        dateBuilder.setType(new boolean[]{true, true, false, false, false, false});
        // The end of the range is the current time, so future months cannot be chosen. The same
        // instance is also the default selection.
        dateBuilder.setRangDate(startDate, selectedDate);
        dateBuilder.setDate(selectedDate);
        dateBuilder.isDialog(true);
        TimePickerView pvTime = dateBuilder.build();//创建

        // 处理外观
        applyDialogWindow(pvTime);

        return pvTime;
    }
    // 时间选择器 范围:前后50年（日期区间）
    public static TimePickerView createDatePickerRange(
            Context context,
            String title,
            OnTimeSelectListener onTimeSelectListener) {

        // Year-month-day picker spanning January 1 of Y-50 to January 1 of Y+50, with today
        // selected by default.
        Calendar selectedDate = Calendar.getInstance();// 时间选择（用于存储选中时间）
        Calendar endDate = Calendar.getInstance();// 终止时间
        Calendar startDate = Calendar.getInstance();// 起始时间
        int year = selectedDate.get(Calendar.YEAR); // 计算起始时间
        endDate.set(year + 50, Calendar.JANUARY, 1); // 年、月、日
        startDate.set(year - 50, Calendar.JANUARY, 1); // 年、月、日

        TimePickerBuilder dateBuilder = newDateBuilder(context, title, onTimeSelectListener);
        // 默认选中当前时间
        dateBuilder.setType(new boolean[]{true, true, true, false, false, false});
        dateBuilder.setRangDate(startDate, endDate);
        dateBuilder.setDate(selectedDate);
        dateBuilder.isDialog(true);

        TimePickerView pvTime = dateBuilder.build();//创建

        // 处理外观
        applyDialogWindow(pvTime);

        return pvTime;
    }

    /**
     * Year-month-day picker limited to the past, from January 1 of Y-50 up to now.
     */
    public static TimePickerView createDatePickerFull(
            Context context,
            String title,
            OnTimeSelectListener onTimeSelectListener) {

        Calendar startDate = Calendar.getInstance();// 起始时间
        Calendar selectedDate = Calendar.getInstance();// 当前时间（终止时间及默认选中）
        int year = selectedDate.get(Calendar.YEAR); // 计算起始时间
        startDate.set(year - 50, Calendar.JANUARY, 1); // 年、月、日

        TimePickerBuilder dateBuilder = newDateBuilder(context, title, onTimeSelectListener);

        // 默认选中当前时间
        dateBuilder.setType(new boolean[]{true, true, true, false, false, false});
        dateBuilder.setRangDate(startDate, selectedDate);
        dateBuilder.setDate(selectedDate);
        dateBuilder.isDialog(true);
        TimePickerView pvTime = dateBuilder.build();//创建

        // 处理外观
        applyDialogWindow(pvTime);

        return pvTime;
    }

    /**
     * Picker with year, month, day and hour wheels, spanning Y-50 to Y+50 like
     * createDatePickerRange.
     */
    public static TimePickerView createDateTimePicker(
            Context context,
            String title,
            OnTimeSelectListener onTimeSelectListener) {

        Calendar selectedDate = Calendar.getInstance();// 时间选择（用于存储选中时间）
        Calendar endDate = Calendar.getInstance();// 终止时间
        Calendar startDate = Calendar.getInstance();// 起始时间
        int year = selectedDate.get(Calendar.YEAR); // 计算起始时间
        endDate.set(year + 50, Calendar.JANUARY, 1); // 年、月、日
        startDate.set(year - 50, Calendar.JANUARY, 1); // 年、月、日

        TimePickerBuilder dateBuilder = newDateBuilder(context, title, onTimeSelectListener);
        // 默认选中当前时间
        dateBuilder.setType(new boolean[]{true, true, true, true, false, false});
        // Minute and second stay hidden because only the first four type flags are true.
        dateBuilder.setRangDate(startDate, endDate);
        dateBuilder.setDate(selectedDate);
        dateBuilder.isDialog(true);

        TimePickerView pvTime = dateBuilder.build();//创建

        // 处理外观
        applyDialogWindow(pvTime);

        return pvTime;
    }

    /**
     * 格式化选中的内容
     * @param options1 第一层选中索引
     * @param options2 第二层选中索引
     * @param options3 第三层选中索引
     * @param data 数据列表
     * @return 选中的名称与编码，无匹配项时元素为 null
     */
    public static String[] formatSelection(int options1, int options2, int options3, List<PickerItem> data) {

        // The result is {name, code, secondCode}. If options1 matches no index, for example when
        // data is empty, all three stay null.
        String[] strings = new String[3];

        String name = null;
        String code = null;
        String secondCode = null;

        for( int i=0;i<data.size();i++ ){

            PickerItem topItem = data.get(i);

            // 第一层标签
            if (i == options1) {

                topItem.setChecked(true);

                // A top item titled 全部 gives an empty name.
                name = topItem.getTitle().equals("全部") ? "" : topItem.getTitle();
                code = topItem.getCode();
                // secondCode is "" until a second-level item matches.
                secondCode = "";

                if (topItem.getChildren() != null) {

                    for( int j=0;j<topItem.getChildren().size();j++ ){

                        PickerItem centerItem = topItem.getChildren().get(j);

                        // 第二层标签
                        if (j == options2) {
                            centerItem.setChecked(true);

                            // A second-level item with code "0" keeps the top-only name. Any other
                            // code gives "top-center".
                            if (!centerItem.getCode().equals("0")) {
                                name = topItem.getTitle() + "-" + centerItem.getTitle();
                            }

                            // The code stays at the top level, and the second-level code goes to
                            // secondCode.
                            code = topItem.getCode();
                            secondCode = centerItem.getCode();

                            if (centerItem.getChildren() != null) {

                                for( int k=0;k<centerItem.getChildren().size();k++ ){

                                    PickerItem bottomItem = centerItem.getChildren().get(k);

                                    // 第三层标签
                                    if (k == options3) {

                                        bottomItem.setChecked(true);
                                        
                                        // A third-level item not titled 全部 gives the name
                                        // "top-bottom", skipping the middle title, and the code
                                        // becomes the bottom item's code. For example, A/1, B/12,
                                        // C/123 gives {"A-C","123","12"}. If C is titled 全部
                                        // instead, the result is {"A-B","1","12"}.
                                        if (!bottomItem.getTitle().equals("全部")) {
                                            name = topItem.getTitle() + "-" + bottomItem.getTitle();
                                            code = bottomItem.getCode();
                                        }

                                    } else {
                                        bottomItem.setChecked(false);
                                    }
                                }
                            }
                        } else {
                            centerItem.setChecked(false);
                            if (centerItem.getChildren() != null) {

                                for( int k=0;k<centerItem.getChildren().size();k++ ){
                                    PickerItem bottomItem = centerItem.getChildren().get(k);
                                    bottomItem.setChecked(false);
                                }

                            }
                        }
                    }
                }

            }else {

                // Items off the chosen path, including all descendants of unselected top items,
                // get setChecked(false).
                topItem.setChecked(false);

                if (topItem.getChildren() != null) {

                    for( int j=0;j<topItem.getChildren().size();j++ ){

                        PickerItem centerItem = topItem.getChildren().get(j);
                        centerItem.setChecked(false);

                        if (centerItem.getChildren() != null) {

                            for( int k=0;k<centerItem.getChildren().size();k++ ){
                                PickerItem bottomItem = centerItem.getChildren().get(k);
                                bottomItem.setChecked(false);
                            }

                        }
                    }

                }

            }

        }

        // Position 0 holds the name, 1 the code, and 2 the second-level code.
        strings[0] = name;
        strings[1] = code;
        strings[2] = secondCode;

        return strings;
    }

    /**
     * 格式化选中的内容
     * @param options1 第一层选中索引
     * @param options2 第二层选中索引
     * @param options3 第三层选中索引
     * @param data 数据列表
     * @param isGet 是否仅使用末级名称
     * @return 选中的名称与编码，无匹配项时元素为 null
     */
    public static String[] formatSelectionWithFlag(int options1, int options2, int options3, List<PickerItem> data, boolean isGet) {

        // Unlike formatSelection, this joins names with no separator and joins codes with "-".
        // When isGet is true, only the deepest chosen title is kept. secondCode is "" whenever a
        // top item matches.
        String[] strings = new String[3];

        String name = null;
        String code = null;
        String secondCode = null;

        for( int i=0;i<data.size();i++ ){

            PickerItem topItem = data.get(i);

            // 第一层标签
            if (i == options1) {

                topItem.setChecked(true);

                name = topItem.getTitle().equals("全部") ? "" : topItem.getTitle();
                code = topItem.getCode();
                secondCode = "";

                if (topItem.getChildren() != null) {

                    for( int j=0;j<topItem.getChildren().size();j++ ){

                        PickerItem centerItem = topItem.getChildren().get(j);

                        // 第二层标签
                        if (j == options2) {
                            centerItem.setChecked(true);

                            // For a second-level item not titled 全部, A/1 and B/12 give the name
                            // "AB" (or "B" when isGet is true) and the code "1-12".
                            if (!centerItem.getTitle().equals("全部")) {
                                name = topItem.getTitle() + centerItem.getTitle();
                                if(isGet){
                                    name = centerItem.getTitle();
                                }
                                code = topItem.getCode()+"-"+centerItem.getCode();
                                secondCode = "";
                            }
                            // When the top and middle titles are equal, the name collapses to the
                            // top title. Because this check runs after the isGet one, it wins.
                            if(topItem.getTitle().equals(centerItem.getTitle())){
                                name = topItem.getTitle();
                            }

                            if (centerItem.getChildren() != null) {

                                for( int k=0;k<centerItem.getChildren().size();k++ ){

                                    PickerItem bottomItem = centerItem.getChildren().get(k);

                                    // 第三层标签
                                    if (k == options3) {

                                        bottomItem.setChecked(true);

                                        if (!bottomItem.getTitle().equals("全部")) {
                                            // With A/1, B/12 and C/123, the name is "ABC", or "C"
                                            // when isGet is true, and the code is "1-12-123". If A
                                            // equals B, the check below, which runs last, sets the
                                            // name to "AC".
                                            name = topItem.getTitle() + centerItem.getTitle() + bottomItem.getTitle();
                                            if(isGet){
                                                name = bottomItem.getTitle();
                                            }
                                            code = topItem.getCode()+"-"+centerItem.getCode()+"-"+bottomItem.getCode();
                                            if(topItem.getTitle().equals(centerItem.getTitle())){
                                                name = topItem.getTitle() + bottomItem.getTitle();
                                            }
                                        }

                                    } else {
                                        bottomItem.setChecked(false);
                                    }
                                }
                            }
                        } else {
                            centerItem.setChecked(false);
                            if (centerItem.getChildren() != null) {

                                for( int k=0;k<centerItem.getChildren().size();k++ ){
                                    PickerItem bottomItem = centerItem.getChildren().get(k);
                                    bottomItem.setChecked(false);
                                }

                            }
                        }
                    }
                }

            }else {

                topItem.setChecked(false);

                if (topItem.getChildren() != null) {

                    for( int j=0;j<topItem.getChildren().size();j++ ){

                        PickerItem centerItem = topItem.getChildren().get(j);
                        centerItem.setChecked(false);

                        if (centerItem.getChildren() != null) {

                            for( int k=0;k<centerItem.getChildren().size();k++ ){
                                PickerItem bottomItem = centerItem.getChildren().get(k);
                                bottomItem.setChecked(false);
                            }

                        }
                    }

                }

            }

        }

        // Any index that matches nothing leaves the earlier values in place.
        strings[0] = name;
        strings[1] = code;
        strings[2] = secondCode;

        return strings;
    }


    // ==================== 公共方法 ====================

    /**
     * 应用对话框外观设置（背景、窗口大小、动画）
     *
     * @param pickerView 对话框实例
     */
    private static void applyDialogWindow(BasePickerView pickerView) {
        // This does nothing when getDialog() returns null.
        if (pickerView.getDialog() == null) {
            // Pickers built without isDialog(true) have no dialog, so their layout is left as the
            // library built it.
            return;
        }

        // 重置根布局为底部对齐
        FrameLayout.LayoutParams rootLp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
        // Zero side margins let the full-width container sit flush along the bottom edge.
        rootLp.leftMargin = 0;
        rootLp.rightMargin = 0;
        pickerView.getDialogContainerLayout().setLayoutParams(rootLp);

        // 设置 Window 背景、窗口大小、动画
        Window win = pickerView.getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(1));
            // Changes to the returned params take effect only when setAttributes writes them back
            // below.
            WindowManager.LayoutParams wmp = win.getAttributes();
            wmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmp.gravity = Gravity.BOTTOM;
            wmp.windowAnimations = R.style.public_dialog_inout_anim;
            // 0.65 is on the 0 to 1 dim scale, where 1 makes the content behind the dialog fully
            // dark.
            wmp.dimAmount = 0.65f;
            win.setAttributes(wmp);
        }
    }

    /**
     * 创建单层级选择对话框
     *
     * @param context                   上下文
     * @param title                     对话框标题
     * @param onOptions1SelectListener  选择回调
     * @param items                     数据列表
     */
    public static OptionsPickerView createSingleLevelDialog(
            Context context,
            String title,
            OnOptionsSelectListener onOptions1SelectListener,
            List<PickerItem> items) {

        // A single-wheel dialog. No loader is called, so items must already be filled by the
        // caller.
        OptionsPickerBuilder builder = newOptionsBuilder(context, title, onOptions1SelectListener);

        builder.isDialog(true);

        OptionsPickerView pickerView = builder.build();

        applyDialogWindow(pickerView);

        // The one-list setPicker builds a single wheel.
        pickerView.setPicker(items);

        return pickerView;
    }

    /**
     * 格式化单层级选中结果
     *
     * @param options1         选中索引
     * @param data             数据列表
     * @return String[]{名称, 编码}
     */
    public static String[] formatSingleSelection(int options1, List<PickerItem> data) {
        // The result is {title, code}. For options1 = 2 it holds the third item's title and code.
        // If the index matches no item, both stay null.
        String[] result = new String[2];

        for (int i = 0; i < data.size(); i++) {
            PickerItem item = data.get(i);

            if (i == options1) {
                item.setChecked(true);
                result[0] = item.getTitle();
                result[1] = item.getCode();
            } else {
                item.setChecked(false);
            }
        }

        return result;
    }

}
