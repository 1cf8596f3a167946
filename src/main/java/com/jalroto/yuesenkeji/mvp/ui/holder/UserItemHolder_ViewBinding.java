/*
 * Butter Knife binding for UserItemHolder. The constructor finds the avatar ImageView and name
 * TextView inside source, throwing if either is missing or has the wrong type. unbind sets both
 * fields back to null and can run only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;

public class UserItemHolder_ViewBinding implements Unbinder {
    private UserItemHolder target;

    public UserItemHolder_ViewBinding(UserItemHolder target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
        UserItemHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
    }
}
