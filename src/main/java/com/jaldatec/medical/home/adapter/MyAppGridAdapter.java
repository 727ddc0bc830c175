/*
 * Renders app groups, each row holding a title and a nested four-column grid of app entries driven
 * by MyChildGridAdapter. The edit flag (point) and a list of already-chosen titles are pushed into
 * each child grid on every bind. Tapping an entry outside edit mode asks the server whether the
 * user may open it, and on success opens the matching screen through DataUtils.StarActivity.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.base.DataUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.bean.MyAppBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAppGridAdapter extends BaseQuickAdapter<MyAppBean, BaseViewHolder> {
    /**
     * Edit-mode flag copied into each child grid; 1 blocks entry clicks. setPoint does not refresh
     * the list, so badge visibility changes only after a rebind, while clicks read the current
     * value at once.
     */
    private int point=0;
    /**
     * Titles to mark as already added. convert compares them by exact string equality against each
     * child entry's title.
     */
    private List<String> list=new ArrayList<>();
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MyAppGridAdapter(int layoutResId, List<MyAppBean> beans) {
        super(layoutResId, beans);

    }
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyAppBean item) {
        Log.e("XBanner","loadBanner: "+item.getHomeGridBeans().toString());
        helper.setText(R.id.grid_name, item.getTitle());
        RecyclerView recyclerView = helper.getView(com.shuangan.security.R.id.recyclerview);
        // A new child adapter and layout manager are built on every bind, so any per-entry state
        // survives only in the beans themselves.
        MyChildGridAdapter  gridAdapter=new MyChildGridAdapter(R.layout.item_my_app_child,item.getHomeGridBeans());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setState(point);
        gridAdapter.notifyDataSetChanged();
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //编辑状态下不要点击
                if(point==1)return;
                // Looks up the bean by the clicked position in the item's list, which is the same
                // list the child adapter was built from.
                authority(item.getHomeGridBeans().get(position).getIds());
            }
        });
        // Marks each child entry whose title equals any chosen title by setting its statu to 1.
        // This changes the shared bean, so the mark stays after later binds. The loop is bounded
        // by the child adapter's data size but indexes item's list, so the two must hold the same
        // entries.
        if(list.size()>0){
            for (int i=0;i<gridAdapter.getData().size();i++){
                for (String title:list ){
                    if(title.equals(item.getHomeGridBeans().get(i).getTitle())){
                        item.getHomeGridBeans().get(i).setStatu(1);
                    }
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 根据ID查询对应权限
     */
    public void authority(String resIds) {
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("shuangan", Context.MODE_PRIVATE);
        int roleId=sharedPreferences.getInt("RoleId",0);
        //RoleId：角色ids
        UserInfor info= GreenDaoUtils.userInfor();
        int times= (int) (System.currentTimeMillis()/1000);

        // A TreeMap keeps keys sorted (genericId before userId), giving SignUtils.sign a fixed key
        // order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId",info.getUserId()+"");
        map.put("genericId",resIds+"");
        // The signature is computed over the map and the current time in whole seconds; the same
        // time string is sent with the request.
        String sign = SignUtils.sign(map, "", times + "");

        GetDataFromServer.getInstance(mContext).getService().authority(sign,info.getToken(),info.getUserId()+"",times+"", map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                        // A response without a body is dropped silently.
                        if (response.body()==null){
                            return;
                        }
                        Log.e("permissionspermissions", "@@11=" + response.body().toString());
                        // Code 200 opens the screen for these ids, and code 102 shows a
                        // no-permission toast. Any other code shows the server's text from the
                        // "messsage" field.
                        if (response.body().getInteger("code") == 200) {
                            DataUtils.StarActivity(mContext,resIds+"");
                        }else if (response.body().getInteger("code") == 102) {
                            StringUtil.toast("没有操作权限");
                        }else {
                            StringUtil.toast(response.body().getString("messsage"));


                        }


                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Network failures are only logged; the user sees nothing.
                        Log.e("登录", "@@22=" + t.getMessage());
                    }
                });

    }

}
