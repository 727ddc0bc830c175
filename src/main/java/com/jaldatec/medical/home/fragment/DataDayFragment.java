/*
 * Shows today's date and a ranked list in a RecyclerView, filling the list from one signed server
 * request made when the view is created. onCreateView takes the current time in seconds, formats
 * it for the date label, installs an empty adapter and then calls patrolRankings with that same
 * time. The label, the request parameters and the signature therefore share one timestamp. Only a
 * reply with code 200 replaces the adapter's rows. Any other reply or a failure leaves the list
 * empty.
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
import com.jaldatec.medical.home.adapter.DataDayAdapter;
import com.jaldatec.medical.home.bean.DataDayBean;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Day" tab of the patrol statistics: today's patrol ranking of the school.
 */
public class DataDayFragment extends Fragment {

    /**
     * Assigned in onCreateView before the request is sent, so the callback finds it set.
     */
    DataDayAdapter listAdapter;

    public DataDayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_day, container, false);
        // Seconds since the epoch, cast to int; for example 1700000000123 ms becomes 1700000000.
        // The one value feeds the date label, the currentdayTime parameter and the signing call.
        int time = (int) (System.currentTimeMillis() / 1000);
        ((TextView) view.findViewById(R.id.timeId)).setText(TimeUtils.times(time + "", "yyyy年MM月dd日"));
        // Starts with an empty list so the RecyclerView has an adapter right away; rows arrive
        // later through setNewData.
        listAdapter = new DataDayAdapter(R.layout.item_patrol_day, new ArrayList<DataDayBean.DataBean.PatrolRankingsBean>());
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(listAdapter);
        // Called last, after the adapter is attached, so a quick reply has somewhere to put its
        // rows.
        patrolRankings(time);
        return view;
    }

    /**
     * 获取学校当天的巡查排行
     */
    private void patrolRankings(int time) {
        // The stored user record supplies the school id for the signed map, and the token and user
        // id for the call.
        UserInfor infor = GreenDaoUtils.userInfor();
        // A TreeMap iterates its keys in sorted order, currentdayTime before schoolId, so the same
        // map is walked in one fixed order when it is signed and when it is sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", infor.getSchoolId() + "");
        map.put("currentdayTime", time + "");
        String str = SignUtils.sign(map, "", time + "");

        // The call is asynchronous. The callback runs later, after onCreateView has already
        // returned the view.
        GetDataFromServer.getInstance(getActivity()).getService().patrolRankings(str, infor.getToken(), infor.getUserId() + "", time + "", map)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // With Retrofit a non-2xx reply has a null body, so such replies are
                        // dropped here and the list stays as it was.
                        if (response.body() == null) return;
                        if (response.body().getIntValue("code") == 200) {
                            // Re-parses the body's JSON text into DataDayBean to get typed rows.
                            DataDayBean bean = JSON.parseObject(response.body().toString(), DataDayBean.class);
                            // Replaces the adapter's whole list instead of appending, so a later
                            // call would not duplicate rows.
                            listAdapter.setNewData(bean.getData().getPatrolRankings());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Failures are only logged. The list stays empty and there is no retry.
                        Log.e("登录", "@@11=" + t.getMessage());
                    }
                });
    }
}
