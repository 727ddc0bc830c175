/*
 * Shows inspection project entries as collapsible rows with a project name header, a details body
 * and an arrow icon. The project name and details also go to the child-click listener. Tapping the
 * header switches the body between gone and visible, and the arrow between right and down.
 */
package com.jaldatec.medical.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.SpecialDetailBean;

import java.util.List;

public class SpecialDetailAdapter extends BaseQuickAdapter<SpecialDetailBean.DataBean.ProjectInfoBean, BaseViewHolder> {
    public SpecialDetailAdapter(int layoutResId, List<SpecialDetailBean.DataBean.ProjectInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialDetailBean.DataBean.ProjectInfoBean item) {
        helper.setText(R.id.pse_title, item.getProjectName())
                .setText(R.id.pse_conts, item.getDetails())
                .addOnClickListener(R.id.pse_title)
                .addOnClickListener(R.id.pse_conts);
        // These views are captured for the listener; since the listener is set again on every
        // bind, it always refers to the current holder's views.
        TextView centent = helper.getView(R.id.pse_conts);
        ImageView img = helper.getView(R.id.pse_img);
        helper.getView(R.id.pse_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives only in the body view's visibility; the item bean
                // stores none of it.
                if (centent.getVisibility() == View.GONE) {
                    centent.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.arrow_down);
                } else {
                    centent.setVisibility(View.GONE);
                    img.setImageResource(R.mipmap.arrow_right);
                }
            }
        });
    }
}
