/*
 * Shows one plan execution record per row: the open time formatted as a year-month-day date, and
 * the duration converted by TimeUtils.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.PlanRecordBean;
import com.shuangan.security.R;

import java.util.List;

public class PlanRecordAdapter extends BaseQuickAdapter<PlanRecordBean.DataBean.ListBean,BaseViewHolder> {
    private int point = -1;

    public PlanRecordAdapter(int layoutResId, @Nullable List<PlanRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanRecordBean.DataBean.ListBean item) {

        // getOpenTime() is turned into a string before TimeUtils.times formats it with the given
        // pattern. The result of TimeUtils.getTimes is joined to an empty string so it binds as
        // text.
        helper.setText(com.jaldatec.medical.R.id.datas, TimeUtils.times(item.getOpenTime()+"","yyyy年MM月dd日"))
                .setText(R.id.times,TimeUtils.getTimes(item.getDurationTime())+"");

    }
}
