/*
 * Shows a list of plain strings, one per row, writing each string unchanged into the row's title
 * text view with no formatting or click handling.
 */
package com.jaldatec.medical.home.adapter;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimesAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int point = -1;

    public TimesAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, String time) {
        helper.setText(R.id.title, time);
    }
}
