package com.jaldatec.medical.Utils.TitleBarUtils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class TitleBarUtils {

    /**
     * @param show     false hides the status bar (full screen)
     * @param darkText dark icons and text on the status bar, for light colours
     */
    public static void setSystemStatus(Activity activity, boolean show, boolean darkText) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setUseStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
