/*
 * Copies PdfShowActivity's toolbar and PDF view from the inflated layout into its fields, throwing
 * at construction if either id is absent or has another type. unbind nulls both fields and the
 * target, so it works once; a second call throws.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class PdfShowActivity_ViewBinding implements Unbinder {
  private PdfShowActivity target;

  public PdfShowActivity_ViewBinding(PdfShowActivity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PdfShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbar = null;
    target.pdfView = null;
  }
}
