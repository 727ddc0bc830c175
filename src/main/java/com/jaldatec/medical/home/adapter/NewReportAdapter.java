/*
 * Binds each hidden-danger report row with the reporter's name, gender, avatar, description,
 * photo, time and status text. A tap on the photo opens it in a full-screen viewer. A reminder is
 * triggered through setIds: the next bind then sends a push to the assigned handler, at most once
 * a minute per item. Clicks on the remind and detail views go to the host's child-click listener.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SeePhotoViewUtil;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.bean.NewReportBean;
import com.shuangan.security.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewReportAdapter extends BaseQuickAdapter<NewReportBean.DataBean, BaseViewHolder> {
    private int point=-1;
    /**
     * "-1" means no reminder is pending. Any other value triggers the reminder check during
     * the next bind, which sets it back to "-1".
     */
    private String Ids="-1";

    public NewReportAdapter(int layoutResId, List<NewReportBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewReportBean. DataBean item) {
          helper.setText(R.id.titles,item.getP1UserName())
                .setText(com.jaldatec.medical.R.id.new_content,item.getHiddenDangerDescribe())
                .addOnClickListener(com.jaldatec.medical.R.id.tixing)
                .addOnClickListener(com.jaldatec.medical.R.id.un_detail)
                .setText(R.id.times, TimeUtils.times(""+item.getAddtime(),"yyyy-MM-dd HH:mm:ss"))
        ;
        //加载本地网络图片
        ImageView new_heardimg=helper.getView(com.jaldatec.medical.R.id.new_heardimg);
        // Avatar and hidden-danger photo URLs are both server_url + "uploads/" + stored file name.
        StringUtil.GlidCro((Activity) mContext,new_heardimg,mContext.getString(R.string.server_url)+"uploads/"+item.getHeadPortrait());
        ImageView im=helper.getView(com.jaldatec.medical.R.id.new_img);
        StringUtil.GlidCorner10((Activity) mContext,im,mContext.getString(R.string.server_url)+"uploads/"+item.getHiddenDangerImgUrl(),false,false,false,false);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only when the URL is neither null nor empty; TextUtils.isEmpty
                // covers both cases.
                if(item.getHiddenDangerImgUrl()!=null&&""!=item.getHiddenDangerImgUrl()&&!TextUtils.isEmpty(item.getHiddenDangerImgUrl())){
                    Log.e("getHiddenDanImgUrl","@@11="+item.getHiddenDangerImgUrl());
                    // The viewer gets a single ImageInfo with the same URL as original and
                    // thumbnail, starting at index 0.
                    ArrayList list=new ArrayList();
                    //需要加载图片数据参数
                    ImageInfo img=new ImageInfo();
                    img.setOriginUrl(mContext.getString(R.string.server_url)+"uploads/"+item.getHiddenDangerImgUrl());
                    img.setThumbnailUrl(mContext.getString(R.string.server_url)+"uploads/"+item.getHiddenDangerImgUrl());
                    list.add(img);
                    SeePhotoViewUtil.INSTANCE.toPhotoView(mContext,list,0);
                }
            }
        });
        TextView new_job=helper.getView(com.jaldatec.medical.R.id.new_job);
        // Sex 0 shows 男 and 1 shows 女. Any other value sets no text, so the view keeps whatever a
        // previous bind left there.
        switch (item.getSex()){
            case 0:
                new_job.setText("男");

                break;
            case 1:
                new_job.setText("女");

                break;
        }
        TextView new_status=helper.getView(com.jaldatec.medical.R.id.new_status);
        //安全隐患状态
        //隐患状态 0已上报,待指派 1已指派,待处理 2已处理,待验收  3已撤销 4已验收
        switch (item.getHiddenDangerStatus()){
            // Status codes map 0 to 4 as in the comment above; other values leave the previous
            // text in place.
            case 0:
                new_status.setText("已上报,待指派");
                break;
            case 1:

                new_status.setText("已指派,待处理");

                break;
            case 2:

                new_status.setText("已处理,待验收");

                break;
            case 3:

                new_status.setText("已撤销");

                break;
            case 4:

                new_status.setText("已验收");

                break;
        }
        //提醒
        if(!Ids.equals("-1")){
            // The content of Ids is only tested against "-1". The reminder check runs for
            // whichever item is being bound at that moment.
            int times= (int) (System.currentTimeMillis()/1000);
            // Times are in whole seconds. With a last reminder at 1000, a bind at 1050 gives 50,
            // so the user is asked to wait; at 1061 it gives 61, so the time is stored and the
            // push is sent.
            if(times-item.getOnClictime()>60){
                item.setOnClictime(times);
                //提醒
                userPush(item);
            }else {
                Toast.makeText(mContext,"请一分钟后在次提醒",Toast.LENGTH_SHORT).show();
            }
            // Reset in both branches, so one setIds call leads to at most one reminder check.
            Ids="-1";
        }
        TextView tixing=helper.getView(com.jaldatec.medical.R.id.tixing);
        // point 0 hides the remind button; no branch shows it again.
        if(point==0){
            tixing.setVisibility(View.GONE);
        }

    }
    /**
     * 用户提醒
     *   //DisposeUserId：处理人ID
     *     //nicknameOfSupervisor：监控人昵称
     */
    private void userPush(NewReportBean.DataBean bean) {
        // Uses the same seconds timestamp for both the signature and the request, as in the other
        // signed calls.
        int times= (int) (System.currentTimeMillis()/1000);
        UserInfor infor= GreenDaoUtils.userInfor();

        // The TreeMap sorts the keys, so DisposeUserId comes before nicknameOfSupervisor when
        // signing. The handler is the bean's P3 user.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("DisposeUserId",bean.getP3UserId()+"");
        map.put("nicknameOfSupervisor",infor.getUserName()+"");
        String sign = SignUtils.sign(map, "", times + "");

        GetDataFromServer.getInstance(mContext).getService().userPush(sign,infor.getToken(),infor.getUserId()+"",times+"", map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body()==null){
                            return;
                        }
                        Log.e("登录", "@@11=" + response.body().toString());
                        // Only code 200 gives feedback; a null body or any other code ends without
                        // a message to the user.
                        if (response.body().getInteger("code") == 200) {

                            Toast.makeText(mContext,"隐患管理已发出提醒",Toast.LENGTH_SHORT).show();

                        }


                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        Log.e("登录", "@@22=" + t.getMessage());
                    }
                });

    }


}
