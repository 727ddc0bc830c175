/*
 * Renders a risk assessment task row with its title, its start time and three coded fields, each
 * mapped to a fixed text: project type, assessment method and task state. Taps on its two buttons
 * are passed to the adapter's child click listener.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RiskAssessmentBean;

import java.util.List;

public class RiskIdenAdapter extends BaseQuickAdapter<RiskAssessmentBean.DataBean.ListBean,BaseViewHolder> {
        private int point = -1;

public RiskIdenAdapter(int layoutResId, @Nullable List<RiskAssessmentBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        }
        public void setPoint(int point) {
        this.point = point;
        }

        @Override
        protected void convert(BaseViewHolder helper, RiskAssessmentBean.DataBean.ListBean item) {
                // The start time is shown raw through string concatenation, with no date
                // formatting. Taps on ide_editor and ide_change go to the child click listener
                // that the owner sets.
                helper.setText(R.id.ide_name,item.getTaskTitle())
                .setText(R.id.ide_time,item.getStartTime()+"")
                .addOnClickListener(R.id.ide_editor)
                .addOnClickListener(R.id.ide_change);
                TextView aderr = helper.getView(R.id.ide_adrre);
                // Each of the three switches handles only codes 0 and 1. Any other code writes no
                // text, so that view keeps what it last showed.
                switch (item.getProjectType()){
                        case 0:
                                aderr.setText("教育教学活动");
                                break;
                        case 1:
                                aderr.setText("设施设备及区域");
                                break;
                }
                TextView way = helper.getView(R.id.ide_way);
                switch (item.getAssessType()){
                        case 0:
                                // Method 0 is shown as the LS risk matrix and method 1 as the LEC
                                // method, as the labels name them.
                                way.setText("风险矩阵法（LS）");
                                break;
                        case 1:
                                way.setText("教学条件危险性分析评价法（LEC）");
                                break;
                }
                TextView status = helper.getView(R.id.ide_statu);
                switch (item.getTaskState()){
                        case 0:
                                status.setText("进行中");
                                break;
                        case 1:
                                status.setText("已完成");
                                break;
                }

                }
                }
