/*
 * Binds risk-identification rows with inspect target, potential risk and fault type, plus a check
 * icon whose taps go to the adapter's child-click listener. The icon follows each item's
 * isCheckTarget flag. Once setPoint has stored any value other than -1, a checked item stays
 * checked only if its risk model id is in the list given to setList. Otherwise convert clears the
 * flag on the data item itself, so callers set the list and point before refreshing.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.RiskIdentDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RiskIdentDetailAdapter extends BaseQuickAdapter<RiskIdentDetailBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * -1 keeps each item's own check flag; any other value makes convert filter checked items
     * against list.
     */
    private int point = -1;
    /**
     * Risk model ids that may stay checked while point is not -1; starts empty, so filtering with
     * no ids unchecks everything.
     */
    private List<Integer> list = new ArrayList<>();

    public RiskIdentDetailAdapter(int layoutResId, List<RiskIdentDetailBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskIdentDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.obj_con, item.getRiskModel().getInspectTarget())
                .setText(R.id.risk_con, item.getRiskModel().getPotentialRisk())
                .setText(R.id.type_con, item.getRiskModel().getFaultType())
                .addOnClickListener(R.id.ischeck);
        ImageView ischeck = helper.getView(R.id.ischeck);
        Log.e("convertconvertconvert1", item.getRiskModel().getId() + "=010=" + item.getIsCheckTarget());
        Log.e("convertconvertconvert1", list.size() + "=020=" + point);
        // Only items already flagged 1 are re-evaluated; unchecked items always show the empty
        // icon and are never flagged here.
        if (item.getIsCheckTarget() == 1) {
            if (point != -1) {
                // Start unchecked and restore on a match: with list [3, 7], an item with id 7 ends
                // checked and one with id 5 ends unchecked, and the flag change stays in the bean.
                if (list.size() > 0) {
                    ischeck.setImageResource(R.mipmap.xuan_yuan_no);
                    item.setIsCheckTarget(0);
                    for (Integer id : list) {
                        if (id == item.getRiskModel().getId()) {
                            ischeck.setImageResource(R.mipmap.xuan_yuan_yes);
                            item.setIsCheckTarget(1);
                        }
                    }
                } else {
                    // With a point set but an empty list, every checked item is cleared.
                    ischeck.setImageResource(R.mipmap.xuan_yuan_no);
                    item.setIsCheckTarget(0);
                }
            } else {
                ischeck.setImageResource(R.mipmap.xuan_yuan_yes);
            }
        } else {
            ischeck.setImageResource(R.mipmap.xuan_yuan_no);
        }
    }
}
