/*
 * Shows a bottom-anchored MaterialDialog that lists share targets in a three-column grid. The
 * dialog is built on the activity that AppManager reports as current. Tapping a target joins the
 * title, message and optional link into plain text, hands it to a send chooser limited to one
 * package, and then closes the dialog. showShareDialogDefault runs the same flow with no link.
 */
package com.jalroto.yuesenkeji.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalroto.yuesenkeji.R;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog {




    public static void showShareDialog(final Context context, String title, String msg, String img, String href) {

        // The current activity, not the context passed in, hosts the dialog and starts the
        // chooser. When there is no current activity, nothing is shown.
        final Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.layout_dialog_share, false);
        MaterialDialog dialog = builder.build();

        // Each entry is a map with an int drawable under "resId" and a String under "title".
        // convert casts both values back, so any added entry needs both keys with those types.
        List<Map<String, Object>> listItems = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("resId", R.drawable.img_order_weixin);
        item.put("title", "发送给朋友");
        listItems.add(item);

        BaseQuickAdapter<Map<String, Object>, BaseViewHolder> adapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.adapter_share_item, listItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> item) {
                int resId = (int) item.get("resId");
                String title = (String) item.get("title");
                baseViewHolder.setImageResource(R.id.ivShareLogo, resId);
                baseViewHolder.setText(R.id.tvShareTitle, title);
            }
        };

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // With a link, the body is msg, a newline, then href, and shareText puts the title and
            // another newline in front. For example, title "T", msg "M" and href "H" give
            // "T\nM\nH".
            shareText(activity, title, href == null ? msg : msg + "\n" + href);
            dialog.dismiss();
        });

        View dialogLayout = dialog.getCustomView();
        RecyclerView rcvList = dialogLayout.findViewById(R.id.rcvList);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        rcvList.setLayoutManager(manager);
        rcvList.setAdapter(adapter);
        // In the share layout, the btnLogin button only closes the dialog.
        dialogLayout.findViewById(R.id.btnLogin).setOnClickListener(v -> dialog.dismiss());
        // The window attributes are set after build and before show, so the dialog fills the
        // screen width, wraps its content height and sits at the bottom.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);
        }
        dialog.show();
    }


    public static void showShareDialogDefault(final Context context,String title, String desc, String img) {
        showShareDialog(context, title, desc, img,null);
    }


    //将分享内容 分享到第三方
    public static void shareText(Activity activity,String title, String content) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage limits the send intent to a single app; createChooser wraps it with the
        // chooser title.
        sendIntent.setPackage("com.tencent.mm");
        sendIntent.putExtra(Intent.EXTRA_TEXT, title+"\n"+content);
        activity.startActivity(Intent.createChooser(sendIntent, "分享到"));
    }



}
