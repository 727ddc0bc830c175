/*
 * Renders monthly patrol statistics as expandable rows. Each row shows a status and a count, and
 * holds a nested RecyclerView of per-day details driven by DataMonthChildAdapter. An arrow icon
 * toggles the nested list between shown and hidden. Rows whose status is exactly 已补卡 hide the
 * arrow, so their list cannot be toggled.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataMonthBean;
import com.shuangan.security.R;

import java.util.List;

public class DataMonthAdapter extends BaseQuickAdapter<DataMonthBean.DataBean.PatrolStatisticsBean, BaseViewHolder> {

    private int point=-1;

    public DataMonthAdapter(int layoutResId, List<DataMonthBean.DataBean.PatrolStatisticsBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMonthBean.DataBean.PatrolStatisticsBean item) {

        Log.e("XBanner", "loadBanner: "+item.getSupervisorsStatus() );

        // The title id is taken from butterknife.R and the count id from the imported R.
        helper.setText(butterknife.R.id.title,item.getSupervisorsStatus())
              .setText(R.id.num,item.getNum()+"次");

        ImageView array_right=helper.getView(com.jaldatec.medical.R.id.array_right);

        RecyclerView recyclerview=helper.getView(R.id.recyclerview);

        // equals is called on the status itself, so a null status throws here. Only the exact text
        // 已补卡 hides the arrow.
        if(item.getSupervisorsStatus().equals("已补卡")){
            array_right.setVisibility(View.GONE);
        }else{
            array_right.setVisibility(View.VISIBLE);
        }

        // A new child adapter and layout manager are created on every bind, so a recycled row
        // always shows the current item's details.
        DataMonthChildAdapter adapter=new DataMonthChildAdapter(com.jaldatec.medical.R.layout.item_title,item.getPatrolStatisticsDetails());

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerview.setAdapter(adapter);

        // The handler reads the nested list's visibility at tap time. GONE becomes VISIBLE with
        // the down arrow; any other state becomes GONE with the right arrow.
        array_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(recyclerview.getVisibility()==View.GONE){
                    recyclerview.setVisibility(View.VISIBLE);
                    array_right.setImageResource(com.jaldatec.medical.R.mipmap.arrow_down);
                }else{
                    recyclerview.setVisibility(View.GONE);
                    array_right.setImageResource(com.jaldatec.medical.R.mipmap.arrow_right);
                }

            }
        });

    }
}
