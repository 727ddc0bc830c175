/*
 * Shows each ListBean's title in a dialog-list row and writes the title to the error log every
 * time a row is bound.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.ListBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    private int point=-1;

    public CategoryAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {

        // This runs on each bind, so a row that scrolls back into view logs its title again.
        Log.e("XBanner", "loadBanner: "+item.getTitle() );

        helper.setText(R.id.dialog_name,item.getTitle());
    }
}
