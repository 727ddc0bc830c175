/*
 * Binds the flat "more" list of safety knowledge articles. Each row shows a title built from the
 * parent node and subclassification name, a rounded cover image, and the release date as
 * yyyy-MM-dd.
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
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreListBean;

import java.util.List;

public class SafetyKnowledgeListAdapter extends BaseQuickAdapter<SafetyKnowledgeMoreListBean.DataBean, BaseViewHolder> {
    public SafetyKnowledgeListAdapter(int layoutResId, List<SafetyKnowledgeMoreListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeMoreListBean.DataBean item) {
        // The second setText overwrites the first on the same view, so the shown title joins
        // parent and subclass with a hyphen, e.g. "Fire" and "Exits" become "Fire-Exits".
        helper.setText(R.id.title, item.getFatherNode()+""+item.getSubclassificationName())
                .setText(R.id.title, item.getFatherNode()+"-"+item.getSubclassificationName());
        ImageView img = helper.getView(com.shuangan.security.R.id.img);
        // mContext is cast to Activity here, so the adapter needs an Activity context.
        StringUtil.GlidCorner((Activity) mContext, img, item.getCoverPicture()+"");
        TextView  time = helper.getView(com.shuangan.security.R.id.times);
        time.setText(TimeUtils.times(item.getReleaseTime()+"","yyyy-MM-dd"));
    }
}
