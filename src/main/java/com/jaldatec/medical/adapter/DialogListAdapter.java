/*
 * Shows a plain list inside a dialog: BaseQuickAdapter inflates the row layout passed to the
 * constructor for each entry and calls convert, which puts the DialogListBean title into the
 * dialog_name view.
 */
package com.jaldatec.medical.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.bean.DialogListBean;

import java.util.List;

/**
 * 弹窗列表适配器
 */

public class DialogListAdapter extends BaseQuickAdapter<DialogListBean, BaseViewHolder> {
    //选中第几个个position
    private int point = -1;
    public DialogListAdapter(int layoutResId, List<DialogListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point){
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder holder, DialogListBean item) {
        Log.e("XBanner", "loadBanner: " + item.getTitle());
        holder  .setText(R.id.dialog_name, item.getTitle());
    }
}
