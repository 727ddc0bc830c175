/*
 * Lists a day's patrol rankings: each row binds the entry's user name and its count followed by
 * the suffix 次.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataDayBean;
import com.shuangan.security.R;

import java.util.List;

public class DataDayAdapter extends BaseQuickAdapter<DataDayBean.DataBean.PatrolRankingsBean, BaseViewHolder> {

    private int point=-1;

    public DataDayAdapter(int layoutResId, List<DataDayBean.DataBean.PatrolRankingsBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataDayBean.DataBean.PatrolRankingsBean item) {

        // Logged at error level on every bind under the XBanner tag.
        Log.e("XBanner", "loadBanner: "+item.getUserName() );

        // The count is concatenated into a string, so a count of 12 shows as 12次; the name is
        // shown unchanged.
        helper.setText(R.id.name,item.getUserName())
                .setText(R.id.num,item.getNum()+"次");


    }
}
