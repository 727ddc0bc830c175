/*
 * Binds each ListBean row to a title and a formatted time, using resource ids from the
 * com.shuangan.security R class.
 */
package com.jaldatec.medical.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.ListBean;
import com.shuangan.security.R;

import java.util.List;

public class ListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private int point=-1;

    public ListAdapter(int layoutResId, List<ListBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListBean item) {
        // getTime() is passed to TimeUtils.times as it is, with no string conversion, unlike the
        // other adapters here.
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.times, TimeUtils.times(item.getTime(),"yyyy-MM-dd HH:mm:ss"))
        ;
    }
}
