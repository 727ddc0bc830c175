/*
 * Binds the risk-management activity's layout to the activity: four text fields and five click
 * targets, with every click sent to the activity's single onViewClicked handler. The constructor
 * looks up each view by id and stores the text views in the activity's fields. It keeps each raw
 * view here so that unbind can detach its listener later. Each click is wrapped in a debouncing
 * listener. unbind may run only once; it clears the activity's fields and every stored listener.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;

public class RiskManagementMineActivity_ViewBinding implements Unbinder {
  private RiskManagementMineActivity target;

  private View manageNewsView;

  private View manageUnView;

  private View manageCompleteView;

  private View manageAcceptanceView;

  private View reportView;

  public RiskManagementMineActivity_ViewBinding(RiskManagementMineActivity target) {
    // This form searches the whole window's decor view, so it only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public RiskManagementMineActivity_ViewBinding(final RiskManagementMineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.manage_news, "field 'manage_news' and method 'onViewClicked'");
    target.manage_news = Utils.castView(view, R.id.manage_news, "field 'manage_news'", TextView.class);
    manageNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_un, "field 'manage_un' and method 'onViewClicked'");
    target.manage_un = Utils.castView(view, R.id.manage_un, "field 'manage_un'", TextView.class);
    manageUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_complete, "field 'manage_complete' and method 'onViewClicked'");
    target.manage_complete = Utils.castView(view, R.id.manage_complete, "field 'manage_complete'", TextView.class);
    manageCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_acceptance, "field 'manage_acceptance' and method 'onViewClicked'");
    target.manage_acceptance = Utils.castView(view, R.id.manage_acceptance, "field 'manage_acceptance'", TextView.class);
    manageAcceptanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The report view gets only a click listener and no field on the activity, so unbind has no
    // activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RiskManagementMineActivity target = this.target;
    // A second call throws here instead of nulling references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manage_news = null;
    target.manage_un = null;
    target.manage_complete = null;
    target.manage_acceptance = null;

    manageNewsView.setOnClickListener(null);
    manageNewsView = null;
    manageUnView.setOnClickListener(null);
    manageUnView = null;
    manageCompleteView.setOnClickListener(null);
    manageCompleteView = null;
    manageAcceptanceView.setOnClickListener(null);
    manageAcceptanceView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
