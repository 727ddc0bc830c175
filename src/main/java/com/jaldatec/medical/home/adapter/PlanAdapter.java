/*
 * Binds a plan list item to a row with its title and one line that names the two commanders. Each
 * name follows its fixed label, with spacing between the two parts.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PlanBean;
import com.shuangan.security.R;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<PlanBean.DataBean.ListBean,BaseViewHolder> {
    private int point = -1;

    public PlanAdapter(int layoutResId, @Nullable List<PlanBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean.DataBean.ListBean item) {
        Log.e("XBanner", "loadBanner: "+item.getTitle() );
        // The names line is built by string concatenation, so a null name from the item appears as
        // the text "null".
        helper.setText(R.id.titles,item.getTitle())
                .setText(R.id.names,"总指挥： "+item.getDirectName()+"      副指挥： "+item.getViceDirectName());
    }
}
