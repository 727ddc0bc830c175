/*
 * Binds special inspection entries. Each row shows the title, the responsible user's name after a
 * fixed label, a start-to-end date range, and a bracketed status label picked from the item's
 * status code.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.SpecialCheckBean;

import java.util.List;

public class SpecialCheckAdapter extends BaseQuickAdapter<SpecialCheckBean.DataBean.ListBean, BaseViewHolder> {

    public SpecialCheckAdapter(int layoutResId, List<SpecialCheckBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialCheckBean.DataBean.ListBean item) {
        helper.setText(R.id.sp_title, item.getTitle())
                .setText(R.id.sp_content, "负责人：  " + item.getUserName())
                .setText(R.id.sp_time,TimeUtils.times(item.getStartTime()+"","yyyy-MM-dd")+"至"+TimeUtils.times(item.getEndTime()+"","yyyy-MM-dd"));
        TextView status = helper.getView(R.id.sp_stuta);
        // Codes 0, 1 and 2 each set a label. Any other code leaves the view's text unchanged, so a
        // recycled row keeps the previous item's label.
        switch (item.getStatus()){
            case 0:
                status.setText("( 未检查 )");
                break;
            case 1:
                status.setText("( 已检查 )");
                break;
            case 2:
                status.setText("( 已过期 )");
                break;
        }
    }
}
