/*
 * Assigns HotNewsFragment's two bound views when ButterKnife.bind runs and clears them again in
 * unbind. findRequiredViewAsType throws if an id is missing or the view has a different type, and
 * a second unbind throws because target is already null.
 */
package com.jaldatec.medical.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuangan.security.R;

public class HotNewsFragment_ViewBinding implements Unbinder {
  private HotNewsFragment target;

  public HotNewsFragment_ViewBinding(HotNewsFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refrashlayout = Utils.findRequiredViewAsType(source, R.id.refrashlayout, "field 'refrashlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refrashlayout = null;
  }
}
