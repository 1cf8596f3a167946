package com.jalroto.yuesenkeji.app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class MapNavigator {

    /**
     * 打开地图应用导航到指定位置
     *
     * @param activity 当前页面
     * @param latLng   坐标，格式 "纬度,经度"
     * @param name     目的地名称
     * @param address  目的地地址
     */
    public static void navigate(Activity activity, String latLng, String name, String address) {
        // geo URI: every map app can handle it; the label shows the name and the address.
        Uri uri = Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(StringUtils.null2Length0(name) + " " + StringUtils.null2Length0(address)) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装地图应用");
        }
    }
}
