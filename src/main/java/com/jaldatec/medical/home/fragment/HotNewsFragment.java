/*
 * Lists news items for the stored user's school in a pull-to-refresh RecyclerView and opens a
 * detail screen when an item child is clicked. onCreateView wires the adapter to the datas list,
 * hooks the refresh gesture to hotNews, and then calls hotNews once for the first load. hotNews
 * signs a sorted parameter map and sends it through the shared Retrofit service. On a 200 code it
 * replaces the adapter's data with the parsed list; other codes show the server's messsage text.
 */
package com.jaldatec.medical.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StatusBarUtil;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.activity.NewsDetailsActivity;
import com.jaldatec.medical.home.adapter.HotNewsAdapter;
import com.jaldatec.medical.home.bean.HotNewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuangan.security.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotNewsFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrashlayout)
    SmartRefreshLayout refrashlayout;


    /**
     * Starts empty, so the list shows nothing until the first successful response arrives.
     */
    List<HotNewsBean.DataBean> datas = new ArrayList<>();

    HotNewsAdapter newsAdapter;

    // 0 热点新闻, 1 安全动态 (SecurityTrendsFragment)
    String newsCategory = "0";

    public HotNewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(com.jaldatec.medical.R.layout.fragment_new_hot, container, false);


        // The white status bar with dark icons is applied only on API levels above KitKat, which
        // is API 19.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(com.jaldatec.medical.R.color.white));
            StatusBarUtil.setLightMode(getActivity());
        }
        // Binding must run before the adapter and refresh setup below, because it assigns
        // recyclerview and refrashlayout; the layouts and colors here use the fully qualified R,
        // while the bound ids come from the imported R.
        ButterKnife.bind(this, convertView);
        newsAdapter = new HotNewsAdapter(com.jaldatec.medical.R.layout.item_hotnews, datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(newsAdapter);
        // Only pull-down refresh is used: load-more is turned off, and the header does not push
        // the list content down while the user drags.
        refrashlayout.setEnableHeaderTranslationContent(false);
        refrashlayout.setEnableLoadmore(false);
        refrashlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hotNews();
            }
        });
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item under the key detail; because of the cast,
                // HotNewsBean.DataBean must implement Serializable, or this throws
                // ClassCastException at click time.
                startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("detail",(Serializable) newsAdapter.getData().get(position)));
            }
        });


        hotNews();

        return convertView;
    }

    /**
     * Reads the stored user on every call, so a changed school or token is picked up on the next
     * refresh.
     */
    private void hotNews() {
        UserInfor userInfor = GreenDaoUtils.userInfor();
        // Seconds since the epoch as an int; the same string is both signed and sent, so both must
        // come from this one value.
        int time = (int) (System.currentTimeMillis() / 1000);

        //秘钥签名
        TreeMap<String, Object> params = new TreeMap<>();
        // TreeMap keeps its keys sorted, so the signer sees newsCategory before schoolId whatever
        // the insertion order.
        params.put("newsCategory", newsCategory);
        params.put("schoolId", userInfor.getSchoolId() + "");

        String mySign = SignUtils.sign(params, "", time + "");


        GetDataFromServer.getInstance(getActivity()).getService().hotNews(mySign, userInfor.getToken(), userInfor.getUserId() + "", time + "", params)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit delivers callbacks on the main thread, so views can be touched
                        // here; the spinner is stopped before the null check so that an empty body
                        // still ends the refresh.
                        if (refrashlayout.isRefreshing())
                            refrashlayout.finishRefresh();
                        if (response.body() == null) return;
                        Log.e("permissionspermissions", "@@11=" + response.body().toString());
                        if (response.body().getInteger("code") == 200) {
                            // The whole body is turned back into text and bound to HotNewsBean by
                            // property name.
                            HotNewsBean hotNewsBean = JSON.parseObject(response.body().toString(), HotNewsBean.class);
                            newsAdapter.setNewData(hotNewsBean.getData());
                        } else {
                            StringUtil.toast(response.body().getString("messsage"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        Log.e("登录", "@@22=" + t.getMessage());
                    }
                });
    }


}
