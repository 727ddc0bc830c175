/*
 * Connects RiskManagementActivity to its layout for ButterKnife. The constructor finds the four
 * tab TextViews and the risk_pop view under a root view and stores the TextViews in the activity's
 * fields. It routes every click to onViewClicked through debouncing listeners. Each view is also
 * kept here so unbind can detach its listener and drop the activity's references.
 */
package com.jaldatec.medical.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldatec.medical.R;

public class RiskManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RiskManagementActivity target;

    private View newView;
    private View unView;
    private View completeView;
    private View acceptanceView;
    private View popView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole window.
     */
    public RiskManagementActivity_ViewBinding(RiskManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RiskManagementActivity_ViewBinding(final RiskManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string only names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.manage_new, "field 'manage_new' and method 'onViewClicked'");
        target.manage_new = Utils.castView(view, R.id.manage_new, "field 'manage_new'", TextView.class);
        newView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
        // forwards the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage_un, "field 'manage_un' and method 'onViewClicked'");
        target.manage_un = Utils.castView(view, R.id.manage_un, "field 'manage_un'", TextView.class);
        unView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage_complete, "field 'manage_complete' and method 'onViewClicked'");
        target.manage_complete = Utils.castView(view, R.id.manage_complete, "field 'manage_complete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage_acceptance, "field 'manage_acceptance' and method 'onViewClicked'");
        target.manage_acceptance = Utils.castView(view, R.id.manage_acceptance, "field 'manage_acceptance'", TextView.class);
        acceptanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // risk_pop binds only a click method, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.risk_pop, "method 'onViewClicked'");
        popView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it clears the activity's TextView fields and removes every
     * listener, so the views no longer point back to the activity.
     */
    @Override
    public void unbind() {
        RiskManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manage_new = null;
        target.manage_un = null;
        target.manage_complete = null;
        target.manage_acceptance = null;

        newView.setOnClickListener(null);
        newView = null;
        unView.setOnClickListener(null);
        unView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        acceptanceView.setOnClickListener(null);
        acceptanceView = null;
        popView.setOnClickListener(null);
        popView = null;
    }
}
