/*
 * Runs the screen for the user's own risk reports. Four tabs (new, untreated, processed, accepted)
 * share the contenLayouts container, each with a kept fragment that addFragment hides or shows.
 * setContentView binds the views, registers with EventBus and adds all four fragments, leaving the
 * new-report tab shown. Count events of types 10 to 14 rewrite the tab labels. The report button
 * asks the server whether the user is in the safety group before opening the hazard report screen.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.EvenBus.EvenNum;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.fragment.AuthenticatedMineFragment;
import com.jaldatec.medical.home.fragment.NewReportMineFragment;
import com.jaldatec.medical.home.fragment.ProcessedMineFragment;
import com.jaldatec.medical.home.fragment.UntreatedMineFragment;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 风险管理
 */
public class RiskManagementMineActivity extends BaseActivity {
    @BindView(R.id.manage_un)
    TextView manage_un;
    @BindView(R.id.manage_news)
    TextView manage_news;
    @BindView(R.id.manage_complete)
    TextView manage_complete;
    @BindView(R.id.manage_acceptance)
    TextView manage_acceptance;
    /**
     * The fragment currently in the container. It starts as a bare Fragment that is never added,
     * so the first addFragment call has something to hide and compare against.
     */
    private Fragment mFragment = new Fragment();


    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void ReinitViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setContentView, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binding comes first because setButtonStatue writes to the bound labels. Field initializers
     * run before this method, so the four fragment fields are already set even though they are
     * declared further down.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_risk_management_mine);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // Adding the four fragments in this order hides each earlier one. newReportFragment ends
        // as mFragment and is the visible tab, matching the highlighted manage_news label.
        setButtonStatue(true, false, false, false);
        addFragment(untreatedFragment);
        addFragment(processedFragment);
        addFragment(authenticatedFragment);
        addFragment(newReportFragment);

    }

    public void Back(View view) {
        finish();
    }

    /**
     * Flags map to manage_news, manage_un, manage_complete and manage_acceptance in that order.
     * True gives a green background with white text, false gray with textcolor1.
     */
    private void setButtonStatue(boolean b1, boolean b2, boolean b3, boolean b4) {
        manage_news.setBackgroundResource(b1 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_news.setTextColor(b1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_un.setBackgroundResource(b2 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_un.setTextColor(b2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_complete.setBackgroundResource(b3 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_complete.setTextColor(b3 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_acceptance.setBackgroundResource(b4 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_acceptance.setTextColor(b4 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
    }

    /**
     * Instances kept for the four tabs. setContentView adds each once; later taps only show it.
     */
    private NewReportMineFragment newReportFragment = new NewReportMineFragment();
    private UntreatedMineFragment untreatedFragment = new UntreatedMineFragment();
    private ProcessedMineFragment processedFragment = new ProcessedMineFragment();
    private AuthenticatedMineFragment authenticatedFragment = new AuthenticatedMineFragment();

    /**
     * Each tab case highlights its label and passes its kept fragment to addFragment. The report
     * button goes straight to the membership check without a popup.
     */
    @OnClick({R.id.manage_un, R.id.manage_acceptance, R.id.manage_complete, R.id.manage_news, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manage_un:
                setButtonStatue(false, true, false, false);
                if (untreatedFragment != null) {
                    addFragment(untreatedFragment);
                } else {
                    addFragment(new UntreatedMineFragment());
                }
                break;
            case R.id.manage_acceptance:
                setButtonStatue(false, false, false, true);
                if (authenticatedFragment != null) {
                    addFragment(authenticatedFragment);
                } else {
                    addFragment(new AuthenticatedMineFragment());
                }
                break;
            case R.id.manage_complete:
                setButtonStatue(false, false, true, false);
                if (processedFragment != null) {
                    addFragment(processedFragment);
                } else {
                    addFragment(new ProcessedMineFragment());
                }
                break;
            case R.id.manage_news:
                setButtonStatue(true, false, false, false);
                addFragment(newReportFragment);
                break;
            case R.id.report:
                teamLeader();
                break;
        }
    }

    /**
     * Picks the label from the event type; for example, type 11 with nums 3 sets 未处理(3). Types
     * outside 10 to 14 change nothing.
     */
    @Subscribe
    public void onEvent(EvenNum evenNum) {
        switch (evenNum.getType()) {
            case 10://我的上报新上报次数
                manage_news.setText("新上报(" + evenNum.getNums() + ")");
                break;
            case 11://我的上报未处理
                manage_un.setText("未处理(" + evenNum.getNums() + ")");
                break;
            case 12://我的上报已处理
                manage_complete.setText("已处理(" + evenNum.getNums() + ")");
                break;
            case 13://我的上报已验收
                manage_acceptance.setText("已验收(" + evenNum.getNums() + ")");
                break;
            // Type 14 writes the same accepted label as type 13, so whichever of the two arrives
            // later is shown.
            case 14://我的上报已验收
                manage_acceptance.setText("已验收(" + evenNum.getNums() + ")");
                break;

        }
    }

    /**
     * Skips the transaction when the fragment is already current. Otherwise it hides the current
     * one and either adds the new one to contenLayouts with commit or, if already added, shows it
     * with commitAllowingStateLoss. It then records the fragment as current.
     */
    private void addFragment(Fragment fragment) {
        if (fragment != this.mFragment) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded())
                beginTransaction.hide(this.mFragment).add(R.id.contenLayouts, fragment).commit();
            else
                beginTransaction.hide(this.mFragment).show(fragment).commitAllowingStateLoss();
            this.mFragment = fragment;
        }
    }

    /**
     * 判断小组队长
     */
    private void teamLeader() {
        // Reads the stored user; its id and token identify the caller to isDangersMember.
        UserInfor userInfor = GreenDaoUtils.userInfor();
        // Seconds since the epoch, narrowed to int, used both for signing and as the request
        // timestamp.
        int times = (int) (System.currentTimeMillis() / 1000);
        // TreeMap keeps the parameter keys sorted when they are handed to SignUtils.sign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", userInfor.getUserId() + "");
        String sign = SignUtils.sign(map, "", times + "");
        GetDataFromServer.getInstance(RiskManagementMineActivity.this).getService().isDangersMember(sign, userInfor.getToken(), userInfor.getUserId() + "", times + "", map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
               // A null body ends the callback silently, and onFailure does nothing either, so a
               // failed check shows no message.
               if (response.body()==null)return;
                // Code 200 opens ReportHazardActivity; -1 and every other code give the same
                // toast.
                if (response.body().getInteger("code") == 200) {
                    startActivity(new Intent(RiskManagementMineActivity.this, ReportHazardActivity.class));
                } else if (response.body().getInteger("code") == -1) {
                    toast("您不是安全组的人员，不能做上报操作");
                } else {
                    toast("您不是安全组的人员，不能做上报操作");
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }
}
