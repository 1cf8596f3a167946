/*
 * Binds the activity's four views by id. The constructor assigns each required view, failing if
 * one is missing or of the wrong type. unbind nulls the fields and refuses a second call.
 */
package com.jalroto.yuesenkeji.app.mapBD;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

public class MapBDActivity_ViewBinding implements Unbinder {
  private MapBDActivity target;

  public MapBDActivity_ViewBinding(MapBDActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.rcvListAddress = Utils.findRequiredViewAsType(source, R.id.rcvListAddress, "field 'rcvListAddress'", RecyclerView.class);
    target.rcvListSearch = Utils.findRequiredViewAsType(source, R.id.rcvListSearch, "field 'rcvListSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapBDActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mapView is null, which the activity's location callback checks.
    target.mapView = null;
    target.publicToolbar = null;
    target.rcvListAddress = null;
    target.rcvListSearch = null;
  }
}
