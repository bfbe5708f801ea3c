/*
 * Stores MapActivity's map view and title bar, found under a root view, into its fields. unbind
 * nulls both, after which mMapView cannot be reached through the activity.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.amap.api.maps2d.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_my_vi, "field 'mMapView'", MapView.class);
    target.mMapTitle = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'mMapTitle'", MyTitle.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mMapTitle = null;
  }
}
