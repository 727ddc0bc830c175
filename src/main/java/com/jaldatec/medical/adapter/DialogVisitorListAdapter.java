/*
 * Lists visitors inside a dialog: BaseQuickAdapter inflates the row layout passed to the
 * constructor for each entry and calls convert, which puts the entry's user name into dialog_name,
 * the same view id DialogListAdapter fills with a title.
 */
package com.jaldatec.medical.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.bean.DialogVisitorListBean;

import java.util.List;

/**
 * 访客弹窗列表适配器
 */

public class DialogVisitorListAdapter extends BaseQuickAdapter<DialogVisitorListBean.DataBean, BaseViewHolder> {
    //选中第几个个position
    private int point = -1;
    public DialogVisitorListAdapter(int layoutResId, List<DialogVisitorListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point){
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder holder, DialogVisitorListBean.DataBean item) {
        Log.e("XBanner", "loadBanner: " + item.getUserName());
        holder  .setText(R.id.dialog_name, item.getUserName());
    }
}
