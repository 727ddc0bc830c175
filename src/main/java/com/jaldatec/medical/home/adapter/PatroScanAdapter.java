/*
 * Binds each patrol check item to a row showing its content text and a yes/no radio pair, and
 * writes the user's choice back into the item's status. On each bind the group's listener is
 * cleared, the buttons are set from the status, and then a new listener is attached. This keeps
 * the item and the buttons in step as rows are recycled.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PatroScanBean;
import com.shuangan.security.R;

import java.util.List;

public class PatroScanAdapter extends BaseQuickAdapter<PatroScanBean.DataBean.PatrolRecordChecksListBean, BaseViewHolder> {

    private int state = 0;

    public void setState(int state) {
        this.state = state;
    }

    public PatroScanAdapter(int layoutResId, @Nullable List<PatroScanBean.DataBean.PatrolRecordChecksListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PatroScanBean.DataBean.PatrolRecordChecksListBean item) {

        // getRoutineInspection() is dereferenced without a check, so each item needs a routine
        // inspection object.
        helper.setText(R.id.titles, item.getRoutineInspection().getContent());

        RadioGroup rg = helper.getView(com.jaldatec.medical.R.id.rg);
        RadioButton yes = helper.getView(com.jaldatec.medical.R.id.rb_yes);
        RadioButton no = helper.getView(com.jaldatec.medical.R.id.rb_no);
        // Status 0 checks "yes". Any other value, not only 1, checks "no". The listener of an
        // earlier bind is dropped first, so these checks do not change that bind's item.
        rg.setOnCheckedChangeListener(null);
        if(item.getStatus() == 0){
            yes.setChecked(true);
            no.setChecked(false);
        }else{
            yes.setChecked(false);
            no.setChecked(true);
        }

        // The listener is attached after the buttons are set, so only later taps reach it. "Yes"
        // stores 0 and "no" stores 1, which the branch above maps back to the same buttons. A
        // checked id that matches neither button leaves the status unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case com.jaldatec.medical.R.id.rb_yes:

                        item.setStatus(0);
                        break;
                    case com.jaldatec.medical.R.id.rb_no:
                        item.setStatus(1);
                        break;
                }
            }
        });
    }
}
