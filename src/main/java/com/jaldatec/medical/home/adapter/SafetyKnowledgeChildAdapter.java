/*
 * Binds one safety knowledge article as a card. It shows the title, a rounded-corner cover image
 * loaded through StringUtil.GlidCorner, and the release time formatted as a yyyy-MM-dd date. The
 * category and search adapters create it for their nested lists.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.List;

public class SafetyKnowledgeChildAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean, BaseViewHolder> {
    public SafetyKnowledgeChildAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean item) {
        helper.setText(R.id.title, item.getTitle());
        ImageView img = helper.getView(com.shuangan.security.R.id.img);
        // mContext is cast to Activity, so this adapter must be built with an Activity context.
        // Concatenating "" turns a null cover value into the text "null" instead of a null
        // reference.
        StringUtil.GlidCorner((Activity) mContext, img, item.getCoverPicture()+"");
        TextView status = helper.getView(com.jaldatec.medical.R.id.status);
        // The release time is turned into a string before TimeUtils.times formats it as a date
        // only.
        status.setText(TimeUtils.times(item.getReleaseTime() + "", "yyyy-MM-dd"));
    }
}
