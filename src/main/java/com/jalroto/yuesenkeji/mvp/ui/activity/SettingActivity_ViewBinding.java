/*
 * Binds SettingActivity's annotated fields to the matching views found in the source view. It
 * routes clicks on the toggle, the password row, the notification prompt and the clean row to
 * onViewClicked through debouncing listeners. Those four views are also kept in fields, so unbind
 * can detach their listeners after clearing the activity's fields. An instance unbinds only once.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {

   private SettingActivity target;

   /**
    * These four views are kept only so unbind can remove the click listeners set on them.
    */
   private View tbImportantView;

   private View layModifyPwdView;

   private View tvOpenNoticeView;

   private View layCleanCacheView;

   public SettingActivity_ViewBinding(SettingActivity target, View source) {
      this.target = target;
      View view;
      // A missing or wrongly typed view raises an error whose message uses this description
      // string.
      target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'",
              TitleBar.class);
      // One lookup serves both the field assignment and the click listener, so the view is not
      // searched for twice.
      view = Utils.findRequiredView(source, R.id.tb_important,
              "field 'tbImportant' and method 'onViewClicked'");
      target.tbImportant = Utils.castView(view, R.id.tb_important, "field 'tbImportant'",
              ToggleButton.class);
      tbImportantView = view;
      // The debouncing listener filters out rapid repeated clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Bound as a field only; no click handler is attached to this view.
      target.layBroadcast = Utils.findRequiredViewAsType(source, R.id.layBroadcast, "field 'layBroadcast'",
              LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.layModifyPwd,
              "field 'layModifyPwd' and method 'onViewClicked'");
      target.layModifyPwd = Utils.castView(view, R.id.layModifyPwd, "field 'layModifyPwd'",
              LinearLayout.class);
      layModifyPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Plain field binding; the activity writes the cache size into this view.
      target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'",
              TextView.class);
      view = Utils.findRequiredView(source, R.id.tvOpenNotice,
              "field 'tvOpenNotice' and method 'onViewClicked'");
      target.tvOpenNotice = Utils.castView(view, R.id.tvOpenNotice, "field 'tvOpenNotice'",
              TextView.class);
      tvOpenNoticeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.layCleanCache,
              "field 'layCleanCache' and method 'onViewClicked'");
      target.layCleanCache = Utils.castView(view, R.id.layCleanCache, "field 'layCleanCache'",
              LinearLayout.class);
      layCleanCacheView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      // target is copied and then nulled first, so a second unbind call hits the null check and
      // throws.
      SettingActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.publicToolbar = null;
      target.tbImportant = null;
      target.layBroadcast = null;
      target.layModifyPwd = null;
      target.tvCache = null;
      target.tvOpenNotice = null;
      target.layCleanCache = null;

      // Detaching the listeners means the views stop holding the anonymous classes that reference
      // the activity.
      tbImportantView.setOnClickListener(null);
      tbImportantView = null;
      layModifyPwdView.setOnClickListener(null);
      layModifyPwdView = null;
      tvOpenNoticeView.setOnClickListener(null);
      tvOpenNoticeView = null;
      layCleanCacheView.setOnClickListener(null);
      layCleanCacheView = null;
   }
}
