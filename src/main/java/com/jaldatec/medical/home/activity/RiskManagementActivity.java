/*
 * Runs a risk-management screen with four tabs (new, untreated, processed, accepted) that share
 * one container. Each tab keeps one fragment instance. addFragment hides the current fragment and
 * adds or shows the chosen one, while setButtonStatue colours the matching label. EventBus count
 * events rewrite the tab labels. A popup menu opens either the user's own reports or, after a
 * signed server check of safety-group membership, the hazard report screen. setContentView
 * registers with the bus and onDestroy unregisters, so the two must stay paired.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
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
import com.jaldatec.medical.Utils.CustomPopWindow;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TitleBarUtils.TitleBarUtils;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.bean.UserInfor;
import com.jaldatec.medical.home.fragment.AuthenticatedFragment;
import com.jaldatec.medical.home.fragment.NewReportFragment;
import com.jaldatec.medical.home.fragment.ProcessedFragment;
import com.jaldatec.medical.home.fragment.UntreatedFragment;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 风险管理操作
 */
public class RiskManagementActivity extends BaseActivity {
    @BindView(R.id.manage_un)
    TextView manage_un;
    @BindView(R.id.manage_new)
    TextView manage_new;
    @BindView(R.id.manage_complete)
    TextView manage_complete;
    @BindView(R.id.manage_acceptance)
    TextView manage_acceptance;
    /**
     * The fragment currently shown in the container. It starts as a bare Fragment that is never
     * added, so the first addFragment call has a value to hide and compare against.
     */
    private Fragment mFragment = new Fragment();
    private NewReportFragment newReportFragment = new NewReportFragment();
    private UntreatedFragment untreatedFragment = new UntreatedFragment();
    private ProcessedFragment processedFragment = new ProcessedFragment();
    private AuthenticatedFragment authenticatedFragment = new AuthenticatedFragment();
    /**
     * Kept between taps for two reasons: a second tap on risk_pop while the popup is showing does
     * nothing, and the menu item listeners can dismiss it.
     */
    CustomPopWindow popWindow;

    /**
     * Closes this screen; the View parameter lets it act as a click handler.
     */
    public void Back(View view){
        finish();
    }

    /**
     * ButterKnife.bind must run before any bound TextView is touched. The EventBus registration
     * here is undone in onDestroy.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_risk_management);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        TitleBarUtils.setSystemStatus(this,true,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and still deliver
        // count events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Adding all four fragments in this order leaves each earlier one hidden.
        // newReportFragment ends up as mFragment and is the only one visible, matching the
        // highlighted new-report label.
        setButtonStatue(true, false, false, false);
        addFragment(untreatedFragment);
        addFragment(processedFragment);
        addFragment(authenticatedFragment);
        addFragment(newReportFragment);
    }

    @Override
    public void ReinitViews() {

    }

    /**
     * Flags map to labels in the order new, untreated, complete, acceptance, not the order of the
     * click cases. True gives the green background with white text, false the gray background with
     * textcolor1. For example, (false, true, false, false) highlights only manage_un.
     */
    private void setButtonStatue(boolean b1, boolean b2, boolean b3, boolean b4) {
        manage_new.setBackgroundResource(b1 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_new.setTextColor(b1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_un.setBackgroundResource(b2 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_un.setTextColor(b2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_complete.setBackgroundResource(b3 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_complete.setTextColor(b3 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
        manage_acceptance.setBackgroundResource(b4 ? R.drawable.shape_green_top : R.drawable.shape_gray_top);
        manage_acceptance.setTextColor(b4 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textcolor1));
    }


    @OnClick({R.id.manage_un, R.id.manage_acceptance, R.id.manage_complete, R.id.manage_new, R.id.risk_pop})
    public void onViewClicked(View view) {
        // Each tab branch passes its own kept instance, so addFragment adds it the first time and
        // shows it again after.
        switch (view.getId()) {
            case R.id.manage_un:
                setButtonStatue(false, true, false, false);
                addFragment(untreatedFragment);
                break;
            case R.id.manage_acceptance:
                setButtonStatue(false, false, false, true);
                addFragment(authenticatedFragment);
                break;
            case R.id.manage_complete:
                setButtonStatue(false, false, true, false);
                addFragment(processedFragment);
                break;
            case R.id.manage_new:
                setButtonStatue(true, false, false, false);
                addFragment(newReportFragment);
                break;
            case R.id.risk_pop:
                // Returning here keeps a second popup from being built over one that is still
                // showing.
                if (popWindow != null && popWindow.getPopupWindow().isShowing())
                    return;
                //通过建造者模式设置自定义PopupwindowView的参数
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
                // Inflated with no parent, so the popup size is set explicitly below: 120 by 160
                // dp, converted to pixels with StringUtil.dp2px.
                View inflate = getLayoutInflater().inflate(R.layout.pop_risk, null);
                builder.setView(inflate);
                popWindow = builder.create();
                popWindow.getPopupWindow().setWidth(StringUtil.dp2px(this, 120));
                popWindow.getPopupWindow().setHeight(StringUtil.dp2px(this, 160));
                //设置弹窗位置
                popWindow.showAsDropDown(view);

                builder.setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                // The mine entry closes the popup before opening the activity for the user's own
                // reports.
                inflate.findViewById(R.id.mine).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                        startActivity(new Intent(RiskManagementActivity.this, RiskManagementMineActivity.class));
                    }
                });
                // The report entry closes the popup and leaves the decision to the server check in
                // teamLeader.
                inflate.findViewById(R.id.shangbao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                        teamLeader();//判断是否是小组队长
                    }
                });
                break;
        }
    }
    /**
     * Writes a count into one tab label chosen by the event type: 0 new, 1 untreated, 2 processed,
     * 3 accepted. For example, type 2 with nums 5 gives 已处理(5); any other type leaves every label
     * unchanged.
     */
    @Subscribe
    public void onEvent(EvenNum evenNum) {
        Log.e("onGetStickyEvent",evenNum.getType()+"@@333="+evenNum.getNums());
        switch (evenNum.getType()){
            case 0:
                manage_new.setText("新上报(" + evenNum.getNums() + ")");
                break;
            case 1:
                manage_un.setText("未处理(" + evenNum.getNums() + ")");
                break;
            case 2:
                manage_complete.setText("已处理(" + evenNum.getNums() + ")");
                break;
            case 3:
                manage_acceptance.setText("已验收(" + evenNum.getNums() + ")");
                break;
        }
    }


    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current fragment.
     * On first use it adds the new one into contenLayout with commit; on later use it just shows
     * it with commitAllowingStateLoss. It then records the fragment as current. For example, after
     * initViews, tapping manage_un hides newReportFragment and shows the already added
     * untreatedFragment.
     */
    private void addFragment(Fragment fragment) {
        if (fragment != this.mFragment) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded())
                beginTransaction.hide(this.mFragment).add(R.id.contenLayout, fragment).commit();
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
        // Unix time in seconds, narrowed to int. The same value is passed to the signer and sent
        // with the request.
        int times = (int) (System.currentTimeMillis() / 1000);
        // A TreeMap iterates its keys in sorted order, so the parameters reach SignUtils.sign in a
        // fixed order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", userInfor.getUserId() + "");
        String sign = SignUtils.sign(map, "", times + "");
        // The request carries the signature, the stored token, the user id and the timestamp
        // alongside the parameter map.
        GetDataFromServer.getInstance(RiskManagementActivity.this).getService().isDangersMember(sign, userInfor.getToken(), userInfor.getUserId() + "", times + "", map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
               // A response without a body is ignored and no message is shown.
               if (response.body()==null)return;
                // Only code 200 opens the hazard report screen; -1 and every other code show the
                // same not-in-safety-group toast.
                if (response.body().getInteger("code") == 200) {
                    startActivity(new Intent(RiskManagementActivity.this, ReportHazardActivity.class));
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
