/*
 * Renders an accident report row with its name, its happen time and three coded fields mapped to
 * fixed texts. The grade maps to a label and an icon, the type to a category label, and the status
 * to a progress label.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ListBean,BaseViewHolder> {

    public ReportAdapter(int layoutResId, @Nullable List<ReportBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.DataBean.ListBean item) {
        // The happen time is formatted by StringUtil.getDateToString before binding.
        helper.setText(R.id.rep_title,item.getAccidentName())
                .setText(R.id.rep_time, StringUtil.getDateToString(item.getHappenTime()));
        TextView grade = helper.getView(R.id.rep_grade);
        ImageView igrade = helper.getView(R.id.iv_grade);
        // Grades 1 to 4 each set both the label and the icon. Any other grade changes neither, so
        // the view keeps its previous text and image.
        switch (item.getGrade()){
            case 1:
                grade.setText("特大事故");
                igrade.setImageResource(R.mipmap.shigu_teda);
                break;
            case 2:
                grade.setText("重大事故");
                igrade.setImageResource(R.mipmap.shiguzhongda);
                break;
            case 3:
                grade.setText("较大事故");
                igrade.setImageResource(R.mipmap.shigujiaoda);
                break;
            case 4:
                grade.setText("一般事故");
                igrade.setImageResource(R.mipmap.log);
                break;
        }
        TextView type = helper.getView(R.id.rep_type);
        // Types 1 to 7 map to category labels, with 7 as the catch-all label. Codes outside that
        // range set no text.
        switch (item.getType()){
            case 1:
                type.setText("交通事故");
                break;
            case 2:
                type.setText("踩踏事故");
                break;
            case 3:
                type.setText("溺水事故");
                break;
            case 4:
                type.setText("火灾事故");
                break;
            case 5:
                type.setText("触电事故");
                break;
            case 6:
                type.setText("校园伤害");
                break;
            case 7:
                type.setText("其它");
                break;

        }

        TextView statu = helper.getView(R.id.rep_statu);
        // The status cases run from 3 down to 1, and their order has no effect in a switch. Codes
        // other than 1, 2 and 3 leave the label as it was.
        switch (item.getStatus()){
            case 3:
                statu.setText("已结案");
                break;
            case 2:
                statu.setText("已处理");
                break;
            case 1:
                statu.setText("新填报");

                break;

        }
    }
}
