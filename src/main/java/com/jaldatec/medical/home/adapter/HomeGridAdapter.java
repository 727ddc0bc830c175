/*
 * Binds each HomeGridBean into a grid cell with its title and one image. The bean's type picks the
 * image source: a local drawable resource or a remote image loaded through StringUtil.GlidImg.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.HomeGridBean;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {
    private int point=-1;

    public HomeGridAdapter(int layoutResId,  List<HomeGridBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeGridBean item) {
        Log.e("XBanner","loadBanner: "+item.getTitle());
         // Title and resource image are set for every item first. Type 1 then replaces the image
         // with the loaded one; any type other than 0 or 1 keeps this resource.
         helper.setText(R.id.grid_name,item.getTitle())
                .setImageResource(R.id.grid_img,item.getImg());
        //加载本地网络图片
         if(item.getType()==0){
             helper.setImageResource(R.id.grid_img,item.getImg());
         }else if(item.getType()==1){
             ImageView im=helper.getView(R.id.grid_img);
             // mContext is cast to Activity, so the list must be hosted in an Activity context or
             // this throws ClassCastException.
             StringUtil.GlidImg((Activity) mContext,im,item.getImgs());
         }

    }
}
