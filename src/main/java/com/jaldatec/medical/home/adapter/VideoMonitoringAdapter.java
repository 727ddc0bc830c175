/*
 * Shows video-monitoring entries as rows; for each row the base adapter binds, convert logs the
 * monitor name and then writes it into the titles view.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.VideoMonitoringBean;
import com.shuangan.security.R;

import java.util.List;

public class VideoMonitoringAdapter extends BaseQuickAdapter<VideoMonitoringBean.DataBean, BaseViewHolder> {
      private int point=-1;

    public VideoMonitoringAdapter(int layoutResId, List<VideoMonitoringBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMonitoringBean.DataBean item) {
        // Logs at error level under the XBanner tag on every bind, so scrolling back over rows
        // logs them again.
        Log.e("XBanner", "loadBanner: "+item.getMonitorName() );
        helper.setText(R.id.titles,item.getMonitorName());
    }
}
