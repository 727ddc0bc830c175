package com.jaldatec.medical.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jaldatec.medical.MyAppliction;

/**
 * Shares the app's name as text through the Android share sheet, limited to one target app.
 * When that app is missing the sheet just shows no choices.
 */
public class ShareUtil {

    public static void showShareQQ() {
        share(new Intent().setPackage("com.tencent.mobileqq"));
    }

    public static void showShareWb() {
        share(new Intent().setPackage("com.sina.weibo"));
    }

    public static void showShareWX() {
        share(new Intent().setPackage("com.tencent.mm"));
    }

    /**
     * WeChat Moments.
     */
    public static void showShareWXC() {
        share(new Intent().setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")));
    }

    private static void share(Intent intent) {
        Context context = MyAppliction.getContext();
        intent.setAction(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
