/*
 * Binds team members with name and phone number, and sends taps on the team_phone view to the
 * adapter's child-click listener.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.UserInfoBean, BaseViewHolder> {
    private int point = -1;

    public TeamAdapter(int layoutResId, List<PlanDetailBean.DataBean.UserInfoBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailBean.DataBean.UserInfoBean item) {
        // The text ids come from the com.shuangan.security R class and the click id from
        // com.jaldatec.medical.R; all three must exist in the row layout.
        helper.setText(com.shuangan.security.R.id.names, item.getUserName())
                .setText(com.shuangan.security.R.id.phone, item.getUserPhone())
                .addOnClickListener(R.id.team_phone);
    }
}
