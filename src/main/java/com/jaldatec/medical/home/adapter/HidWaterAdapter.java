/*
 * Draws a timeline of hazard-handling records: each row has a title, a formatted time, an optional
 * remark line and a dot. convert first sets the title to the destination name and recolours the
 * row at position 0. It then replaces the title with a sentence chosen by the record's status
 * code, built from the object and destination names. Statuses outside 0 to 7 keep the plain
 * destination name.
 */
package com.jaldatec.medical.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.NewReportBean;
import com.shuangan.security.R;

import java.util.List;

public class HidWaterAdapter  extends BaseQuickAdapter<NewReportBean.DataBean.ThiddenDangerListBean, BaseViewHolder> {

    private int point=-1;

    public HidWaterAdapter(int layoutResId, List<NewReportBean.DataBean.ThiddenDangerListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewReportBean.DataBean.ThiddenDangerListBean item) {

        // The timestamp is turned into a string and formatted as a full date and time, down to
        // seconds.
        String time= TimeUtils.times(item.getRunningWaterTime()+"","yyyy-MM-dd HH:mm:ss");

        // This plain title stands only when the switch below matches no status; cases 0 to 7
        // overwrite it.
        helper.setText(com.jaldatec.medical.R.id.hid_title,item.getRunningWaterDestName()+"")
                .setText(R.id.hid_time,time);

        TextView hid_title=helper.getView(com.jaldatec.medical.R.id.hid_title);

        TextView hid_time=helper.getView(R.id.hid_time);

        TextView hid_detail=helper.getView(com.jaldatec.medical.R.id.hid_detail);

        ImageView hid_dian=helper.getView(com.jaldatec.medical.R.id.hid_dian);

        // Only the row at layout position 0 gets the homecolor text on all three lines and the
        // green dot.
        if(helper.getLayoutPosition()==0){

            hid_title.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));

            hid_time.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));

            hid_detail.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));

            hid_dian.setImageResource(com.jaldatec.medical.R.drawable.shape_green_yuan);

        }

        // TextUtils.isEmpty treats both null and an empty string as empty. A record without a
        // remark hides the detail line; otherwise the line shows 备注： followed by the remark.
        if(!TextUtils.isEmpty(item.getRunningWaterRemark())){

            hid_detail.setText("备注："+item.getRunningWaterRemark());
            hid_detail.setVisibility(View.VISIBLE);

        }else{

            hid_detail.setVisibility(View.GONE);

        }
        // For status 1 with object A and destination B, the title becomes A已指派给B. Statuses 0, 1
        // and 3 put the object name first. Statuses 2, 4, 5, 6 and 7 use only the destination
        // name.
        switch (item.getRunningWaterStatus()) {
            case 0:
                hid_title.setText(item.getRunningWaterObjectName()+"上报给"+item.getRunningWaterDestName());
                break;
            case 1:
                hid_title.setText(item.getRunningWaterObjectName()+"已指派给"+item.getRunningWaterDestName());
                break;
            case 2:
                hid_title.setText(item.getRunningWaterDestName()+"已处理");
                break;
            case 3:
                hid_title.setText(item.getRunningWaterObjectName()+"重新指派给"+item.getRunningWaterDestName());
                break;
            case 4:
                hid_title.setText(item.getRunningWaterDestName()+"已验收");
                break;
            case 5:
                hid_title.setText(item.getRunningWaterDestName()+"已撤销该隐患");
                break;

            case 6:
                hid_title.setText(item.getRunningWaterDestName()+"已重新指派");
                break;

            case 7:
                hid_title.setText(item.getRunningWaterDestName()+"已转派");
                break;

        }

    }
}
