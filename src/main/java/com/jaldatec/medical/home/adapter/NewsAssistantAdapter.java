/*
 * Binds each notice-assistant entry with the hidden-danger address, its description, the reporting
 * time, a new-message badge and a status label.
 */
package com.jaldatec.medical.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.NewsAssistantBean;
import com.shuangan.security.R;

import java.util.List;

public class NewsAssistantAdapter extends BaseQuickAdapter<NewsAssistantBean.DataBean.ListBean, BaseViewHolder> {
    private int point=-1;

    public NewsAssistantAdapter(int layoutResId, List<NewsAssistantBean.DataBean.ListBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsAssistantBean.DataBean.ListBean item) {
          helper.setText(R.id.titles,item.getHiddenAddress())
                .setText(R.id.contents,item.getNoticeDescription())
                .setText(R.id.times, TimeUtils.times(""+item.getReportingTime(),"yyyy-MM-dd HH:mm:ss"))
        ;
        ImageView im=helper.getView(com.jaldatec.medical.R.id.news);
        // isNew 0 shows the new-message badge; any other value hides it.
        if(item.getIsNew()==0){
            im.setVisibility(View.VISIBLE);//显示新消息标识
        }else {
            im.setVisibility(View.GONE);//隐藏新消息标识
        }
        TextView status=helper.getView(com.jaldatec.medical.R.id.status);
        // Uses the same 0 to 4 status wording as NewReportAdapter. Unknown values set no text, so
        // the recycled view keeps its old label.
        switch (item.getHiddenDangerState()){
            case 0:
                status.setText("已上报,待指派");
                break;
            case 1:

                status.setText("已指派,待处理");

                break;
            case 2:

                status.setText("已处理,待验收");

                break;
            case 3:

                status.setText("已撤销");

                break;
            case 4:

                status.setText("已验收");

                break;
        }

    }
}
