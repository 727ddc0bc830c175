/*
 * Base for the login screens, with the same startup order as BaseActivity: join a static queue
 * capped at 15, drop the title bar, run setContentView(Bundle), initViews and initData, then style
 * the status bar. Unlike BaseActivity, its onStart only calls ReinitViews and makes no network
 * check. Its queue is a separate static field, so the cap and finishAll cover only this class and
 * its subclasses.
 */
package com.jaldatec.medical.base;

import android.app.Activity;
import android.content.Context;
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
import com.jaldatec.medical.Utils.StatusBarUtil;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseLoginActivity extends FragmentActivity {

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
            // When 15 screens are queued, the head, which is the oldest, is polled and finished
            // before this screen joins, leaving 15.
            Activity activity = allActivity.poll();
            activity.finish();
        }
        allActivity.add(this);
        printAllActivityName();
        //注意顺序，需要在调用setContentView之前去掉当前的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // The title bar must already be removed here, since the hook is expected to set the
            // layout; any exception from the three hooks is logged under the BaseActivity tag and
            // creation continues to the styling below.
            setContentView(bundle);
            //初始化View
            initViews();
            //获取数据
            initData();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // Styling runs after the hooks, so it overrides status bar changes made in them; on
        // Lollipop and up, setStatusBar then replaces the white with transparentblack and lays
        // content under the bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
            StatusBarUtil.setLightMode(this);
        }
        setStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ReinitViews();
    }

    /**
     * 简化Toast使用
     *
     * @param msg 内容
     */
    public void toast(String msg) {
        // A null message shows as the text null.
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
            super.finish();
            // The keyboard is hidden only when a focused view with a window token exists.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            //在队列中删除已结束的
            if (allActivity != null && allActivity.size() > 0) {
                // A screen already taken out by onCreate's eviction or by finishAll is not found,
                // so nothing is removed.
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

    //关闭界面
    public void back(View view) {
        finish();
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAll() {
        try {
            // Removing during iteration is allowed by ConcurrentLinkedQueue; each screen leaves
            // the queue before its finish runs.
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
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 设置状态栏字体
     */
    protected void setStatusBar(){
        // From Lollipop content is drawn under the bar; on KitKat only the translucent-status flag
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparentblack));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        int flat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
    }
    /**
     * 设置是否登录
     *
     */
    public void LoginOrOut(boolean islogins) {
        // Same file and key as BaseActivity, so login state set here is read by every screen;
        // commit writes synchronously.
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
        // Returns false when nothing has been stored yet.
        return sharedPreferences.getBoolean("isLogin", false);
    }
}
