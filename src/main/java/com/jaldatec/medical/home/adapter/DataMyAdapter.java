/*
 * Binds patrol-ranking entries into rows, each showing the user's name and that user's count with
 * the suffix 次.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataDayBean;
import com.shuangan.security.R;

import java.util.List;

public class DataMyAdapter extends BaseQuickAdapter<DataDayBean.DataBean.PatrolRankingsBean, BaseViewHolder> {

    private int point=-1;

    public DataMyAdapter(int layoutResId, List<DataDayBean.DataBean.PatrolRankingsBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataDayBean.DataBean.PatrolRankingsBean item) {

        // Writes the user name to the error log on every bind under the XBanner tag.
        Log.e("XBanner", "loadBanner: "+item.getUserName() );

        // The num text is built by concatenation: a count of 5 shows as 5次.
        helper.setText(R.id.name,item.getUserName())
                .setText(R.id.num,item.getNum()+"次");


    }
}
