/*
 * Fills each news row from a HotNewsBean.DataBean with the headline, a formatted add time, HTML
 * body text and a rounded cover image taken from the server's uploads path. Taps on the detail
 * view go to whatever child-click listener the host registers on this adapter.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.HtmlFromUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.HotNewsBean;

import java.util.List;

public class HotNewsAdapter extends BaseQuickAdapter<HotNewsBean.DataBean, BaseViewHolder> {


    public HotNewsAdapter(int layoutResId, List< HotNewsBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotNewsBean.DataBean item) {
          // addTime is turned into a string by concatenation and then formatted by TimeUtils.times
          // with a second-precision pattern.
          helper.setText(R.id.new_title,item.getHeadlines())
                .setText(R.id.new_time, TimeUtils.times(""+item.getAddTime(),"yyyy-MM-dd HH:mm:ss"))
                .addOnClickListener(R.id.new_detail);
          TextView tv=helper.getView(R.id.new_cont);
          tv.setClickable(false);
          //通过html标签内容加载
         HtmlFromUtils.setTextFromHtml((Activity) mContext,tv,item.getNewsContent());
        Log.e("XBannerXBanner","loadBanner: https://files.example/uploads/"+item.getCoverImage());
        //加载本地网络图片
        ImageView im=helper.getView(R.id.new_img);
        // The cover URL is the server_url string resource plus "uploads/" plus the stored file
        // name. A cover of a.jpg gives server_url + "uploads/a.jpg"; a null name gives
        // "uploads/null".
        StringUtil.GlidCorner10((Activity) mContext,im,mContext.getString(R.string.server_url)+"uploads/"+item.getCoverImage(),false,false,false,false);

    }


}
