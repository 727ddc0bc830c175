/*
 * Binds a risk detail entry to a row with its inspect target, potential risk and fault type, all
 * read from the nested risk model. It also shows a check image that reflects isCheckTarget and
 * reports taps on it to the adapter's child click listener.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RiskIdentDetailBean;

import java.util.List;

public class RiskDetailTeamAdapter extends BaseQuickAdapter<RiskIdentDetailBean.DataBean.ListBean,BaseViewHolder> {

    private int point = -1;
    public RiskDetailTeamAdapter(int layoutResId, @Nullable List<RiskIdentDetailBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskIdentDetailBean.DataBean.ListBean item) {
        // getRiskModel() is dereferenced three times without a check, so each item needs a risk
        // model.
        helper.setText(R.id.obj_con,item.getRiskModel().getInspectTarget())
                .setText(R.id.risk_con,item.getRiskModel().getPotentialRisk())
                .setText(R.id.type_con,item.getRiskModel().getFaultType())
                .addOnClickListener(R.id.ischeck);

        // Only isCheckTarget equal to 1 shows the selected image, and 0 or any other value shows
        // the unselected one. The image changes only when the row is rebound after the item's
        // value changes.
        ImageView img =helper.getView(R.id.ischeck);
        if (item.getIsCheckTarget()==1){
            img.setImageResource(R.mipmap.xuan_yuan_yes);
        }else {
            img.setImageResource(R.mipmap.xuan_yuan_no);
        }

    }
}
