/*
 * Fills a simple list of risk type rows, writing each entry's type name into the dialog_name text
 * view and binding nothing else.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RiskAddTypeBean;

import java.util.List;

public class RiskLeaderAdapter extends BaseQuickAdapter<RiskAddTypeBean.DataBean, BaseViewHolder> {

    private int point = -1;

    public RiskLeaderAdapter(int layoutResId, List<RiskAddTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskAddTypeBean.DataBean item) {
        // No child views get click listeners here, so taps reach callers only through item-level
        // listeners.
        helper.setText(R.id.dialog_name, item.getTypeName());
    }
}
