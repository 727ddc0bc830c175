/*
 * Shows the patrol statistic at index 1 of the returned list for the stored user's school, using
 * the same layout, request and click handling as PatrolAlreadyFragment. onCreateView binds
 * patrol_num and patrol_name. statistics then signs the school and the current time and queues the
 * request; on code 200 it writes that entry's num and supervisorsStatus into the two views.
 * Tapping secu_detail opens PatrolRecordActivity.
 */
package com.jaldatec.medical.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.activity.PatrolRecordActivity;
import com.jaldatec.medical.home.bean.PatrolBean;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 安防巡查-未巡查的
 */
public class PatrolNoFragment extends Fragment {

    @BindView(R.id.patrol_num)
    TextView patrol_num;
    @BindView(R.id.patrol_name)
    TextView patrol_name;

    /**
     * Set only by the one-argument constructor; the no-argument constructor used on recreation
     * leaves it null.
     */
    private Context context;

    /**
     * The system recreates a fragment through this constructor.
     */
    public PatrolNoFragment() {
        super();
    }

    public PatrolNoFragment(Context context) {
        super();
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_patrol, container, false);
        // statistics must follow bind, because its callback writes into patrol_num and
        // patrol_name.
        ButterKnife.bind(this, convertView);
        statistics();
        return convertView;
    }

    /**
     * Any bound click goes to the record screen with no extras.
     */
    @OnClick(R.id.secu_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.secu_detail:
                startActivity(new Intent(getActivity(), PatrolRecordActivity.class));
                break;
        }
    }

    private void statistics() {
        MyAppliction.getmDaoSession().getUserInforDao();
        UserInfor userInfor = GreenDaoUtils.userInfor();
        // One seconds value feeds currentdayTime, the signature and the request time argument
        // alike.
        int time = (int) (System.currentTimeMillis() / 1000);

        // 秘钥签名
        TreeMap<String, Object> params = new TreeMap<>();
        // schoolId is the stored user's school, and currentdayTime reuses the signed timestamp.
        // TreeMap hands the signer "currentdayTime" before "schoolId".
        params.put("schoolId", userInfor.getSchoolId() + "");
        params.put("currentdayTime", time + "");
        String mySign = SignUtils.sign(params, "", time + "");

        // The call is queued, so onCreateView returns at once and the texts change later, on the
        // main thread.
        GetDataFromServer.getInstance(getActivity()).getService().statistics(mySign, userInfor.getToken(), userInfor.getUserId() + "", time + "", params)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) return;
                        Log.e("登录", "@@11=" + response.body().toString());
                        if (response.body().getInteger("code") == 200) {
                            PatrolBean bean = JSON.parseObject(response.body().toString(), PatrolBean.class);
                            // Needs at least two entries in data; null values print as the text
                            // null through the +"" conversion.
                            patrol_num.setText(bean.getData().get(1).getNum() + "");
                            patrol_name.setText(bean.getData().get(1).getSupervisorsStatus() + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        Log.e("登录", "@@22=" + t.getMessage());
                    }
                });
    }


}
