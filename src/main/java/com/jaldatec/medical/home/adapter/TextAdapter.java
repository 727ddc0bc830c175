/*
 * Binds each TextBean's titles value into the row's title view and logs that value on every bind.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.TextBean;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<TextBean,BaseViewHolder> {

    private int point = -1;

    public TextAdapter(int layoutResId, List<TextBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBean item) {
        Log.e("XBanner","loadBanner: "+item.getTitles());
        // Only the text is set; no colors or click targets are bound here.
        helper.setText(R.id.title, item.getTitles());
    }
}
