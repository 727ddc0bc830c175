/*
 * Base for the app's screens: onCreate adds the screen to a static queue capped at 15, drops the
 * title bar and runs the subclass hooks setContentView(Bundle), initViews and initData in that
 * order. onStart calls ReinitViews and opens NoNetworkActivity when there is no connection. finish
 * and onDestroy take a screen out of the queue, and finishAll closes every queued screen.
 */
package com.jaldatec.medical.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.NetUtils;
import com.jaldatec.medical.Utils.StatusBarUtil;
import com.jaldatec.medical.activity.NoNetworkActivity;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseActivity extends FragmentActivity {

    protected static final String TAG = "BaseActivity";

    protected Context mContext;
    /**
     * 存活activity的上限数量
     */
    protected static final int validActivityCount = 15;

    /**
     * 存活中的activity
     */
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = this;

        //超过上限时结束最早的activity
        if (allActivity.size() >= validActivityCount) {
            // With 15 screens queued, creating a 16th polls the oldest off the head and finishes
            // it before this one is added, so the count stays at 15. The queue is this class's own
            // static field, shared by its subclasses but not by BaseLoginActivity.
            Activity activity = allActivity.poll();
            activity.finish();
        }
        allActivity.add(this);
        printAllActivityName();
        //注意顺序，需要在调用setContentView之前去掉当前的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // setContentView(Bundle) is the subclass's layout hook, not the framework method; an
            // exception from it, initViews or initData is only logged, so the screen still opens
            // with whatever was set up before the failure.
            setContentView(bundle);
            //初始化View
            initViews();
            //获取数据
            initData();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ReinitViews runs on every start, including returns from other screens, before the
        // network check.
        ReinitViews();
        if (!NetUtils.isConnected(this)) {
            // Without a connection the user is told, and NoNetworkActivity opens on top while this
            // screen stays in the back stack.
            toast("请链接网络");
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            startActivity(new Intent(this, NoNetworkActivity.class));
        } else {
            if (NetUtils.isWifi(this)) {//wifi网络
            } else {//移动网络
            }
        }


    }

    /**
     * 简化Toast使用
     *
     * @param msg 内容
     */
    public void toast(String msg) {
        // Prefixing an empty string turns a null message into the text null.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 得到界面布局
     */
    public abstract void setContentView(Bundle bundle);

    /**
     * 重新初始化View
     */
    public abstract void ReinitViews();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 获取网络或本地数据
     */
    public abstract void initData();


    /**
     * 打印所有存活的 activity
     */
    private static void printAllActivityName() {
        for (Activity activity : allActivity) {
            android.util.Log.e(TAG, activity.getClass().getName());
        }
    }

    /**
     * 结束当前activity
     */
    @Override
    public void finish() {
        try {
            // The keyboard is hidden through the focused view's window token, checked first
            // because a screen with no focused view has no token.
            super.finish();
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            //在队列中删除已结束的
            if (allActivity != null && allActivity.size() > 0) {
                // A screen already polled out by onCreate or finishAll is not found here, so its
                // removal is skipped.
                if (allActivity.contains(this)) {
                    allActivity.remove(this);
                }
            }
            for (Activity activity : allActivity) {
                Log.e("finish", activity.getClass().getName());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A screen destroyed without finish(), as on recreation, leaves the queue here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        allActivity.remove(this);
    }

    //关闭界面
    public void back(View view) {
        finish();
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAll() {
        try {
            // ConcurrentLinkedQueue's iterator tolerates removal during the loop, so each screen
            // leaves the queue before its finish runs and that finish then finds nothing to
            // remove.
            for (Activity activity : allActivity) {
                allActivity.remove(activity);
                activity.finish();
                printAllActivityName();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 沉浸式状态栏  全部黑色
     */
    protected void setStatusBarBlack() {
        // Runs only above KitKat, that is API 20 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 沉浸式状态栏  使用main_bg颜色
     */
    protected void setStatusBarGray() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.main_bg));
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 设置状态栏字体
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the layout extends under a transparent status bar; on KitKat the
            // translucent-status flag is set on the window attributes instead.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        int flat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
    }

    /**
     * 设置是否登录
     *
     */
    public void LoginOrOut(boolean islogins) {
        // Both base classes use the same preferences file and isLogin key, so the flag is shared
        // by all screens; commit writes synchronously.
        SharedPreferences sp = getSharedPreferences("shuangan", MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putBoolean("isLogin", islogins);
        sharedata.commit();
    }

    /**
     * 查询是否登录
     */
    public boolean isLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("shuangan", MODE_PRIVATE);
        // Returns false until LoginOrOut has stored a value.
        return sharedPreferences.getBoolean("isLogin", false);
    }
}
