/*
 * Shows one risk identification entry per row with its subject name, potential risk and fault
 * type. Each value is bound straight from the item's getters with no formatting or mapping, so the
 * row shows exactly what the item holds.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.RiskIdentificationBean;
import com.shuangan.security.R;

import java.util.List;

public class RiskAssAdapter extends BaseQuickAdapter<RiskIdentificationBean.DataBean.ListBean,BaseViewHolder> {
    private int point = -1;

    public RiskAssAdapter(int layoutResId, @Nullable List<RiskIdentificationBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskIdentificationBean.DataBean.ListBean item) {
        // Name and source ids come from com.jaldatec.medical.R, the type id from the imported R. The
        // layout must contain all three.
        helper.setText(com.jaldatec.medical.R.id.ass_name,item.getSubjectName())
                .setText(com.jaldatec.medical.R.id.ass_source,item.getPotentialRisk())
                .setText(R.id.ass_type,item.getFaultType());

    }
}
