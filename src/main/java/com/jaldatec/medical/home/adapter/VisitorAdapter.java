/*
 * Fills one visitor row per item: name, phone, visited teacher, voucher and formatted visit time,
 * a status label chosen by a numeric code, and a voucher block shown only when a voucher exists.
 */
package com.jaldatec.medical.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.VisitorBean;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VisitorBean.DataBean, BaseViewHolder> {
      private int point=-1;
    public VisitorAdapter(int layoutResId, List<VisitorBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean.DataBean item) {
        // A null voucher would show as the text null, but the check below hides that block in that
        // case.
        helper.setText(R.id.vis_name,item.getVisitorName())
                .setText(R.id.vis_phone, "访客电话："+item.getVisitorMobileNumber())
                .setText(R.id.vis_teacher, "被访老师："+item.getUserName())
                .setText(R.id.vis_code_tv, ""+item.getAppointmentVoucher())
                .setText(R.id.vis_time, "来访时间："+TimeUtils.times(""+item.getVisitingTime(),"yyyy-MM-dd HH:mm:ss"));
        TextView status = helper.getView(R.id.vis_statu);
        // Codes 0 to 3 map to pending, agreed, cancelled and expired labels; any other code leaves
        // whatever text the recycled view last held.
        switch (item.getVisitingStatus()) {
            case 0:
                status.setText("待确认");
                break;
            case 1:
                status.setText("已同意");
                break;
            case 2:
                status.setText("已取消");
                break;
            case 3:
                status.setText("已过期");
                break;
        }
        RelativeLayout vis_code = helper.getView(R.id.vis_code);
        View vis_line = helper.getView(R.id.vis_line);

        // TextUtils.isEmpty is true for both a null and a zero-length voucher, so either one hides
        // the line and the voucher block.
        if(TextUtils.isEmpty(item.getAppointmentVoucher())){
            vis_line.setVisibility(View.GONE);
            vis_code.setVisibility(View.GONE);
        } else {
            // recycled rows may have been hidden before
            vis_line.setVisibility(View.VISIBLE);
            vis_code.setVisibility(View.VISIBLE);
        }

    }
}
