/*
 * Assigns the layout's map view to WorkDutyActivity.mapView and clears it again on unbind, which
 * may be called only once.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class WorkDutyActivity_ViewBinding implements Unbinder {
  private WorkDutyActivity target;

  public WorkDutyActivity_ViewBinding(WorkDutyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkDutyActivity_ViewBinding(WorkDutyActivity target, View source) {
    this.target = target;

    // Throws if R.id.mapview is absent from source or is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    WorkDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
