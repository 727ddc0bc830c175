/*
 * Binds hidden-danger report rows: reporter name, description, report time, an avatar and a photo
 * from the server's uploads path, a gender label and a status label. The tixing and un_detail
 * views go to the child-click listener. After setIds stores any value other than "-1", the next
 * row bound tries a reminder, limited to once per item per 60 seconds, and then Ids resets to
 * "-1". userPush signs the P2 user id and the supervisor nickname with SignUtils, sends them
 * through the Retrofit service, and shows a toast when the reply code is 200.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.bean.NewReportBean;
import com.shuangan.security.R;

import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UntreatedAdapter extends BaseQuickAdapter<NewReportBean.DataBean, BaseViewHolder> {

    /**
     * "-1" means reminders are off; any other value makes the next bind try to send one.
     */
    private String Ids = "-1";

    public UntreatedAdapter(int layoutResId, List<NewReportBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setIds(String ids) {
        Ids = ids;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewReportBean.DataBean item) {
        helper.setText(R.id.titles, item.getP1UserName())
                .setText(com.jaldatec.medical.R.id.un_content, item.getHiddenDangerDescribe())
                .addOnClickListener(com.jaldatec.medical.R.id.tixing)
                .addOnClickListener(com.jaldatec.medical.R.id.un_detail)
                .setText(R.id.times, TimeUtils.times(item.getAddtime() + "", "yyyy-MM-dd HH:mm:ss"));
        ImageView headimg = helper.getView(com.jaldatec.medical.R.id.un_heardimg);
        // The avatar URL is the server_url string plus "uploads/" plus the stored path; mContext
        // is cast to Activity, so an Activity context is needed.
        StringUtil.GlidCro((Activity) mContext, headimg, mContext.getString(R.string.server_url)+"uploads/" + item.getHeadPortrait());
        ImageView img = helper.getView(com.jaldatec.medical.R.id.un_img);

        // The report photo uses the same server_url plus "uploads/" URL scheme.
        StringUtil.GlidCorner((Activity) mContext, img, mContext.getString(R.string.server_url)+"uploads/" + item.getHiddenDangerImgUrl(), false, false, true, true);

        TextView job = helper.getView(com.jaldatec.medical.R.id.un_job);
        // Only 0 and 1 set text; any other value leaves the view's previous text.
        switch (item.getSex()) {
            case 0:
                job.setText("男");
                break;
            case 1:
                job.setText("女");
                break;
        }
        TextView status = helper.getView(com.jaldatec.medical.R.id.un_status);

        // Codes 0 through 4 each map to a fixed label; any other code leaves the previous text in
        // place.
        switch (item.getHiddenDangerStatus()) {
            case 0:
                status.setText("已上报,待指派");
                break;
            case 1:
                status.setText("已指派,待处理");
                break;
            case 2:
                status.setText("已处理,待验收");
                break;
            case 3:
                status.setText("已撤销");
                break;
            case 4:
                status.setText("已验收");
                break;
        }
        // Checked on every bind, so the first row convert handles after setIds is the one that
        // triggers the reminder.
        if (!Ids.equals("-1")) {
            // Current Unix time in seconds, cast to int, matching the unit stored in the item's
            // onClictime.
            int times = (int) (System.currentTimeMillis() / 1000);
            // Example: last push at 1000 s and now 1050 gives 50, not over 60, so the toast shows.
            // At 1061 the gap is 61, the stored time becomes 1061 and the push is sent. A stored
            // time of 0 always passes.
            if (times - item.getOnClictime() > 60) {
                // The timestamp is saved before the request, so a failed push still starts the
                // 60-second wait.
                item.setOnClictime(times);
                userPush(item);
            } else {
                Toast.makeText(mContext, "请一分钟后在次提醒", Toast.LENGTH_SHORT).show();
            }
            // Reset whether or not a push went out, so later binds from scrolling or refreshes do
            // not send again.
            Ids = "-1";
        }
    }

    /**
     * Sends a reminder to the item's P2 user, naming the current user as supervisor.
     */
    private void userPush(NewReportBean.DataBean item) {
        // The same seconds timestamp is both signed and sent as a request argument, so the two
        // always agree.
        String tims = (int) (System.currentTimeMillis() / 1000) + "";
        UserInfor userInfor = GreenDaoUtils.userInfor();
        // TreeMap keeps the params sorted by key, so SignUtils always sees them in the same order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("DisposeUserId",item.getP2UserId()+"");
        params.put("nicknameOfSupervisor",userInfor.getUserName()+"");
        String sign = SignUtils.sign(params,"", tims);
        GetDataFromServer.getInstance(mContext).getService().userPush(sign, userInfor.getToken(), userInfor.getUserId() + "", tims, params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx responses, so those end here with no
                // toast.
                if (response.body() == null) {
                    return;
                }
                Log.e("登录","@@11="+response.body().toString());
                int code = response.body().getInteger("code");

                // Only code 200 shows the success toast; other codes produce no message.
                if (code==200){
                    Toast.makeText(mContext, "隐患管理已发出提醒", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network failures are only logged, and the item's onClictime has already moved
                // forward.
                Log.e("登录","@@22="+t.getMessage());
            }
        });
    }


}
