/*
 * Lists questionnaires, each row with its title, its add time as a full date and time, and a
 * status label plus action button text chosen by its status.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.QuestionnaireSurveyBean;

import java.util.List;

public class QuestionnaireSurveyAdapter extends BaseQuickAdapter<QuestionnaireSurveyBean.DataBean.ListBean,BaseViewHolder> {
    private int point = -1;

    public QuestionnaireSurveyAdapter(int layoutResId, @Nullable List<QuestionnaireSurveyBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireSurveyBean.DataBean.ListBean item) {
        Log.e("XBanner", "loadBanner: "+item.getTitle() );
        // getAddTime() is turned into a string and formatted by TimeUtils.times with the
        // yyyy-MM-dd HH:mm:ss pattern.
        helper.setText(R.id.que_title,item.getTitle())
                .setText(R.id.que_time, TimeUtils.times(item.getAddTime()+"","yyyy-MM-dd HH:mm:ss"));
        TextView statu = helper.getView(R.id.que_statu);
        TextView sure = helper.getView(R.id.que_sure);
        // Statuses 0 and 1 each set both the status text and the button text. Any other status
        // writes neither, so the view keeps the texts it showed before.
        switch (item.getStatus()){
            case 0:
                statu.setText("收集中");
                sure.setText("填报问卷");
                break;
            case 1:
                statu.setText("已结束");
                sure.setText("查看问卷");
                break;
        }

    }
}
