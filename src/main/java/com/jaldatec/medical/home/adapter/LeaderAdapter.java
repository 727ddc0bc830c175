/*
 * Shows one leader per row, binding only the user name into the dialog_name text view.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.LeaderBean;

import java.util.List;

public class LeaderAdapter extends BaseQuickAdapter<LeaderBean.DataBean, BaseViewHolder> {
    private int point=-1;

    public LeaderAdapter(int layoutResId,  List<LeaderBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LeaderBean.DataBean item) {
        Log.e("XBanner","loadBanner: "+item.getUserName());
        // Concatenating with "" means a null user name is shown as the text "null" instead of
        // failing.
        helper.setText(R.id.dialog_name,""+item.getUserName())
        ;
    }
}
