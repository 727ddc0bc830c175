/*
 * Shows one line per day of patrol statistics: the date, the count and the weekday in one text,
 * with fixed spacing between the parts.
 */
package com.jaldatec.medical.home.adapter;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataMonthBean;

import java.util.List;

public class DataMonthChildAdapter extends BaseQuickAdapter<DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean, BaseViewHolder> {

    private int state=0;

    public DataMonthChildAdapter(int layoutResId, List<DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean> data) {
        super(layoutResId, data);
    }

    public void setState(int position) {
        state = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean item) {

        // The title id comes from butterknife.R, imported above. For a detail with timer T, amount
        // 3 and week W, the text reads 日期：T, then 次数：3, then W, each part separated by seven
        // spaces.
        helper.setText(R.id.title,"日期："+item.getTimer()+"       次数："+item.getAmount()
                +"       "+item.getWeek())
              ;
    }
}
