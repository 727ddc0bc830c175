/*
 * Adapts a list of strings to rows of the given layout through BaseQuickAdapter; convert leaves
 * every row as inflated, and setPoint only stores an index that starts at -1.
 */
package com.jaldatec.medical.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int point=-1;
    public TestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    public void setPoint(int point){
        this.point=point;
    }
}
