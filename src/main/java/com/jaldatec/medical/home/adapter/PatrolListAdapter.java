/*
 * Fills a patrol list row from one record: the start time, the user name, a start-to-end time
 * range, and the patrol site as the title.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.Nullable;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.PatrolListBean;

import java.util.List;

public class PatrolListAdapter extends BaseQuickAdapter<PatrolListBean.DataBean,BaseViewHolder> {

    public PatrolListAdapter(int layoutResId, @Nullable List<PatrolListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolListBean.DataBean item) {
        // Both times pass through StringUtil.getDateJJToString. The range text is the two
        // formatted times joined by a hyphen, so the start time appears both alone and as the
        // first half of the range.
        helper.setText(com.shuangan.security.R.id.times, StringUtil.getDateJJToString(item.getStartPatrolTime()))
                .setText(com.shuangan.security.R.id.names,item.getUserName())
                .setText(com.jaldatec.medical.R.id.rates,StringUtil.getDateJJToString(item.getStartPatrolTime())+"-"+StringUtil.getDateJJToString(item.getEndPatrolTime()))
                .setText(R.id.title,item.getRegionalPatrolSite());
    }
}
