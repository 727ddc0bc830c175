/*
 * Shows the school name, the current month and a list of per-person statistics, filled from one
 * signed request made when the view is created. onCreateView reads the stored user once, stamps
 * the time in seconds, sets both labels and an empty adapter, then passes the same user and time
 * to statistics_user. The reply replaces the adapter's rows only when its code is 200. Any other
 * reply or a failure leaves the list empty.
 */
package com.jaldatec.medical.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.adapter.DataMonthAdapter;
import com.jaldatec.medical.home.bean.DataMonthBean;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Month" tab of the patrol statistics: the school's patrol statistics of the current month.
 */
public class DataMonthFragment extends Fragment {

    /**
     * Assigned in onCreateView before the request starts, so the callback finds it set.
     */
    DataMonthAdapter listAdapter;

    public DataMonthFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_month, container, false);
        // Read once and handed to statistics_user, so the school name on screen and the school id
        // sent come from the same record.
        UserInfor infor = GreenDaoUtils.userInfor();
        // Seconds since the epoch as an int, reused for the month label and both time parameters
        // of the request.
        int time = (int) (System.currentTimeMillis() / 1000);
        ((TextView) view.findViewById(R.id.school)).setText(infor.getSchoolName());
        ((TextView) view.findViewById(R.id.timeId)).setText(TimeUtils.times(time + "", "yyyy年MM月"));
        // An empty starting list keeps the RecyclerView valid until the reply arrives.
        listAdapter = new DataMonthAdapter(R.layout.item_patrol_month, new ArrayList<DataMonthBean.DataBean.PatrolStatisticsBean>());
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(listAdapter);
        statistics_user(infor, time);
        return view;
    }

    /**
     * 获取学校本月的巡查统计数据（不带userId即为全校）
     */
    private void statistics_user(UserInfor infor, int time) {
        // The map holds only schoolId and currentdayTime, in sorted key order, and it is this map
        // that gets signed and sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", infor.getSchoolId() + "");
        // Carries the exact second even though the label shows only year and month.
        map.put("currentdayTime", time + "");
        // The signature covers the map plus the same timestamp that goes to the call below.
        String str = SignUtils.sign(map, "", time + "");

        // userId goes in as a separate call argument, not into the signed map.
        GetDataFromServer.getInstance(getActivity()).getService().statistics_user(str, infor.getToken(), infor.getUserId() + "", time + "", map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A null body, as Retrofit gives for a non-2xx reply, is dropped silently.
                        if (response.body() == null) return;
                        // Any code other than 200 leaves the current rows in place.
                        if (response.body().getIntValue("code") == 200) {
                            DataMonthBean bean = JSON.parseObject(response.body().toString(), DataMonthBean.class);
                            // Replaces the rows wholesale with the parsed statistics list.
                            listAdapter.setNewData(bean.getData().getPatrolStatistics());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Only logged; nothing is shown to the user and nothing is retried.
                        Log.e("登录", "@@11=" + t.getMessage());
                    }
                });
    }
}
