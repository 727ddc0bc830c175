/*
 * Shows drill-plan monitor entries as rows; the base adapter calls convert once per bound row, and
 * convert writes the entry's monitor name into the titles view.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PlanDetailBean;
import com.shuangan.security.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.SafeDrillPlanMonitorBean, BaseViewHolder> {
      private int point=-1;
    public VideoAdapter(int layoutResId, List<PlanDetailBean.DataBean.SafeDrillPlanMonitorBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailBean.DataBean.SafeDrillPlanMonitorBean item) {
        // Each item must hold a non-null safe monitor, or this chained call throws
        // NullPointerException while the row binds.
        helper.setText(R.id.titles,item.getSafeMonitor().getMonitorName());
    }
}
