/*
 * Opens the system dialer with a number already filled in; dialServicePhone passes a fixed hotline
 * number through dialPhone. ACTION_DIAL only shows the dialer and does not place the call.
 */
package com.jalroto.yuesenkeji.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 拨打电话
     *
     * @param context 上下文
     * @param phone   电话号码
     */
    public static void dialPhone(Context context, String phone) {
        // A null or empty number returns without starting any activity.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 拨打 客服热线电话
     *
     * @param context 上下文
     */
    public static void dialServicePhone(Context context) {
        dialPhone(context, "4001234567");
    }

}
