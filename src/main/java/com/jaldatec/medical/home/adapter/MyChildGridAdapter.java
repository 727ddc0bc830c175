/*
 * Binds one app entry per grid cell, showing its title, a cropped icon and an edit badge. state
 * hides or shows the badge. The bean's statu decides whether the badge is empty or offers an add
 * action, which is announced on EventBus as an EvenMyApp event.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.EvenBus.EvenMyApp;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.MyAppBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyChildGridAdapter extends BaseQuickAdapter<MyAppBean.HomeGridBean, BaseViewHolder> {
    private int state=-1;
    private int statu=0;
    public MyChildGridAdapter(int layoutResId, List<MyAppBean.HomeGridBean> beans) {
        super(layoutResId, beans);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyAppBean.HomeGridBean item) {
        Log.e("XBanner", "loadBanner: " + item.getTitle()+item.getIds());
        helper.setText(R.id.grid_name, item.getTitle());
       ImageView im= helper.getView(R.id.grid_img);
       StringUtil.GlidCro((Activity) mContext,im,item.getImgs());
       ImageView edit=helper.getView(R.id.edit);
       // Only state 0 hides the badge; the default of -1 and any other value show it.
       if(state==0){
           edit.setVisibility(View.GONE);
       }else {
           edit.setVisibility(View.VISIBLE);
       }
       // Statu 1 marks an entry as already added, so the badge is cleared and gets no new click
       // listener.
       if(item.getStatu()==1){
           edit.setImageResource(0);
       }else {
           edit.setImageResource(R.mipmap.addimg);
           edit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Posts the entry's ids with value 1, then clears the badge locally. item.statu
                   // is not changed here, so a later bind shows the add icon again unless statu is
                   // set to 1 elsewhere.
                   EventBus.getDefault().post(new EvenMyApp(item.getIds()+"",1));
                   edit.setImageResource(0);
                   Log.e("editeditedit",item.getIds()+"@@11="+item.getTitle());
               }
           });
       }

    }

}
