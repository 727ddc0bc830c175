/*
 * Binds a grid of home items and loads each image through StringUtil.GlidCro. A delete badge is
 * shown only while state is nonzero. Taps on the image go through the adapter's child-click
 * mechanism. Tapping a badge clears its icon and posts an EvenMyApp event, with the item's id and
 * the value 2, on the default EventBus.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.HomeGridBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HListAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {

   private int state = 0;//是否显示删除

    public HListAdapter(int layoutResId, List<HomeGridBean> data) {
        super(layoutResId, data);
    }

    /**
     * Does not refresh any rows; the new value takes effect as rows are next bound.
     */
    public void setState(int state){
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean item) {
        ImageView img = helper.getView(R.id.grid_img);
        // The cast requires the adapter's context to be an Activity.
        StringUtil.GlidCro((Activity) mContext,img,item.getImgs());
        ImageView edit=helper.getView(R.id.edit_iv);
        // Registers grid_img with BaseQuickAdapter, so taps reach the adapter's item-child click
        // listener rather than a listener set here.
        helper.addOnClickListener(R.id.grid_img);
        if (state==0) {
            edit.setVisibility(View.GONE);
        } else{
            edit.setVisibility(View.VISIBLE);
        }
        // An item with statu 1 shows an empty badge, and a listener from an earlier bind is dropped.
        if(item.getStatu()==1){
            edit.setImageResource(0);
            edit.setOnClickListener(null);
        }else{
            edit.setImageResource(R.mipmap.deleimg);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the icon is cleared; the item's status is untouched, so a rebind shows
                    // the delete icon again while statu is not 1.
                    edit.setImageResource(0);

                    // The id is turned into a string before it is posted.
                    EventBus.getDefault().post(new EvenMyApp(item.getIds()+"", 2));

                    System.out.println("aaaaaaa");

                }
            });

        }

    }
}
