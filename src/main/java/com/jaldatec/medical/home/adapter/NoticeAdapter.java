/*
 * Binds each notice with its title, a formatted notification time and HTML content, and sends taps
 * on the detail view to the host's child-click listener.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.HtmlFromUtils;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {
    private int point=-1;

    public NoticeAdapter(int layoutResId, List<NoticeBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeBean.DataBean item) {
        helper.setText(R.id.no_title,item.getMessageTitle())
                .addOnClickListener(R.id.no_detail)
                .setText(R.id.no_time, TimeUtils.times(""+item.getNotificationTime(),"yyyy-MM-dd HH:mm:ss"))
        ;
        // mContext is cast to Activity to render the HTML, so the list must be hosted in an
        // Activity.
        TextView tv=helper.getView(R.id.no_cont);
        //通过html标签内容加载
        HtmlFromUtils.setTextFromHtml((Activity) mContext,tv,item.getContent());

    }
}
