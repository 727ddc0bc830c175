/*
 * Lists the equipment attached to a drill plan, showing each device's name, amount and position
 * behind a fixed Chinese label.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.List;

public class MachineAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.SafeDrillPlanDeviceBean, BaseViewHolder> {
    private int point=-1;

    public MachineAdapter(int layoutResId, List<PlanDetailBean.DataBean.SafeDrillPlanDeviceBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanDetailBean.DataBean.SafeDrillPlanDeviceBean item) {
        // getSafeDrillDevice() is dereferenced for all three fields, so an entry without a device
        // throws NullPointerException while binding. Ids come from two different R classes.
        helper.setText(com.shuangan.security.R.id.names,"器材名称："+item.getSafeDrillDevice().getName())
                .setText(R.id.nums,"器材数量："+item.getSafeDrillDevice().getAmount())
                .setText(R.id.address,"器材位置："+item.getSafeDrillDevice().getPosition())
        ;
    }
}
