/*
 * Binds task rows with title, creation time formatted by TimeUtils.times as yyyy-MM-dd HH:mm:ss,
 * and mission details.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.TaskBean;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean.DataBean, BaseViewHolder> {

    private int point = -1;

    public TaskAdapter(int layoutResId, List<TaskBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.DataBean item) {
        helper.setText(R.id.task_title, item.getTaskTitle())
                .setText(R.id.task_name, TimeUtils.times(item.getCreationTime()+"","yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.task_cont, item.getMissionDetails());

    }
}
