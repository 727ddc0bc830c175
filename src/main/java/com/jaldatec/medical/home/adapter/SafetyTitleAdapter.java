/*
 * Binds a row of subclassification titles. The row whose layout position equals the stored point
 * gets the homecolor color, and every other row gets black.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreTitleBean;

import java.util.List;

public class SafetyTitleAdapter extends BaseQuickAdapter<SafetyKnowledgeMoreTitleBean.DataBean,BaseViewHolder> {
    /**
     * -1 matches no layout position, so no title is highlighted until setPoint is called.
     */
    private int point = -1;

    public SafetyTitleAdapter(int layoutResId, List<SafetyKnowledgeMoreTitleBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows bound afterwards see the new value, so the adapter must be refreshed for the
     * highlight to move.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeMoreTitleBean.DataBean item) {
        helper.setText(R.id.title, item.getSubclassificationName());

        TextView tittle = helper.getView(R.id.title);
        Log.e("XBanner",point+"loadBanner: "+helper.getLayoutPosition()+"="+helper.getAdapterPosition()+"==");
        // Both branches set a color because a recycled view keeps its last color; without the
        // else, a reused highlighted row would stay highlighted.
        if (point == helper.getLayoutPosition()){
            tittle.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));
        }else {
            tittle.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.black));
        }
    }
}
