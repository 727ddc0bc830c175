/*
 * Shows one patrol record summary per row, with its info text as the title and its count as the
 * number.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PatrolRecordBean;

import java.util.List;

public class PatrolRecordAdapter extends BaseQuickAdapter<PatrolRecordBean.DataBean,BaseViewHolder> {

    public PatrolRecordAdapter(int layoutResId, @Nullable List<PatrolRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolRecordBean.DataBean item) {
        // The count is joined to an empty string so it binds as text, because an int passed to
        // setText would be taken as a string resource id.
        helper.setText(R.id.record_title,item.getInfo())
                .setText(R.id.record_nums,item.getNum()+"");


    }
}
