/*
 * Fills announcement list rows from AnnouncementsBean entries: for each bound position
 * BaseQuickAdapter hands convert a holder and the entry, and convert writes the title, the author
 * with release time, the body and the read count, and wires the details view to the adapter's
 * child-click listener.
 */
package com.jaldatec.medical.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.bean.AnnouncementsBean;

import java.util.List;

/**
 * 公告列表适配器
 */

public class AnnouncementsAdapter extends BaseQuickAdapter<AnnouncementsBean.DataBean, BaseViewHolder> {
    //选中第几个个position
    private int point = -1;
    public AnnouncementsAdapter(int layoutResId, List<AnnouncementsBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point){
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnnouncementsBean.DataBean item) {
        Log.e("XBanner", "loadBanner: " + item.getUserName());
        // The times line is the user name, two spaces, then the release time turned into a string
        // and passed to TimeUtils.times with the yyyy-MM-dd HH:mm:ss pattern; a count of 12 shows
        // as 12人阅读数.
        holder.setText(com.shuangan.security.R.id.titles, item.getNotificationTitle())
                .setText(com.shuangan.security.R.id.times, item.getUserName() + "  " + TimeUtils.times(item.getReleaseTime() + "", "yyyy-MM-dd HH:mm:ss"))
                .setText(com.shuangan.security.R.id.contents, item.getNotificationContent())
                .setText(R.id.peoples, item.getCount() + "人阅读数")
                .addOnClickListener(R.id.details);
    }
}
