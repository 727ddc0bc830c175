/*
 * Wires PatrolNoFragment's patrol_num and patrol_name text views and the secu_detail click to the
 * fragment from its layout, then releases them all on unbind.
 */
package com.jaldatec.medical.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;

public class PatrolNoFragment_ViewBinding implements Unbinder {
  private PatrolNoFragment target;

  private View view7f090366;

  public PatrolNoFragment_ViewBinding(final PatrolNoFragment target, View source) {
    this.target = target;

    View view;
    target.patrol_num = Utils.findRequiredViewAsType(source, R.id.patrol_num, "field 'patrol_num'", TextView.class);
    target.patrol_name = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrol_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secu_detail, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    view7f090366 = view;
    // The debouncing listener ignores a click that follows another too quickly, so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolNoFragment target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrol_num = null;
    target.patrol_name = null;

    view7f090366.setOnClickListener(null);
    view7f090366 = null;
  }
}
