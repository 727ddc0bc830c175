/*
 * Fills each row of a phone-alarm record list with the user name, a fixed title, and the alarm
 * start time. The time is split into a year line, a month-day line and a clock time.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.CallPoliceRecordBean;
import com.shuangan.security.R;

import java.util.List;

public class CallPoliceRecordAdapter extends BaseQuickAdapter<CallPoliceRecordBean.DataBean, BaseViewHolder> {

    private int point=-1;

    public CallPoliceRecordAdapter(int layoutResId, List<CallPoliceRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPoliceRecordBean.DataBean item) {

        // The start time is turned into a string and formatted three times with different
        // patterns, one for each text in the row.
        String year= TimeUtils.times(item.getAlarmStartTime()+"","yyyy");

        String time= TimeUtils.times(item.getAlarmStartTime()+"","MM-dd");

        // The datas text holds the year, a line break, then the MM-dd part. Its id comes from the
        // app's own R class, while the other ids come from the imported R.
        helper.setText(R.id.names,item.getUserName())
                .setText(R.id.titles,"110电话报警")
                .setText(com.jaldatec.medical.R.id.datas,year+"\n"+time)
                .setText(R.id.times, TimeUtils.times(item.getAlarmStartTime()+"","HH:mm:ss"));

    }
}
