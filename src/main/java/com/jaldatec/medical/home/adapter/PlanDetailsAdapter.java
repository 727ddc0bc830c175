/*
 * Binds a HomeGridBean to a grid cell with its title, its second title and its image.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.HomeGridBean;

import java.util.List;

public class PlanDetailsAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {

        private int point = -1;
        public PlanDetailsAdapter(int layoutResId, List<HomeGridBean> data) {
        super(layoutResId, data);
    }
        public void setPoint(int point) {
        this.point = point;
    }

        @Override
        protected void convert(BaseViewHolder helper, HomeGridBean item) {
            Log.e("XBanner", "loadBanner: "+item.getTitle() );
        // getImg() is passed to setImageResource, so it must hold a drawable resource id rather
        // than a path or URL, and the cell can only show a bundled image.
        helper.setText(R.id.grid_name,item.getTitle())
                .setText(R.id.grid_rename,item.getTitles())
                .setImageResource(R.id.grid_img,item.getImg());

        }
        }
