/*
 * Binds each attachment entry of an announcement's detail to one list row: BaseQuickAdapter
 * inflates the row layout given to the constructor and calls convert for each bound position,
 * which writes the attachment path into the down view.
 */
package com.jaldatec.medical.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.bean.AnnounceDetailBean;

import java.util.List;

/**
 * 公告附件适配器
 */

public class AnnouncedownAdapter extends BaseQuickAdapter<AnnounceDetailBean.DataBean.AnnexListBean, BaseViewHolder> {
    //选中第几个个position
    private int point = -1;
    public AnnouncedownAdapter(int layoutResId, List<AnnounceDetailBean.DataBean.AnnexListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point){
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnnounceDetailBean.DataBean.AnnexListBean item) {
        Log.e("XBanner", "loadBanner: " + item.getAttachmentPath());
        // addOnClickListener sends taps on the details view to the adapter's child-click listener,
        // so the host learns which attachment row was tapped.
        holder .setText(R.id.down, item.getAttachmentPath())
                .addOnClickListener(R.id.details);
    }
}
