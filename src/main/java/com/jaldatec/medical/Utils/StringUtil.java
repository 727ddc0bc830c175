package com.jaldatec.medical.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.jaldatec.medical.MyAppliction;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    /**
     * Callers pass the server's message, which may be missing: then nothing is shown.
     */
    public static void toast(String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(MyAppliction.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void GlidImg(Activity activity, ImageView iv, String url) {
        Glide.with(activity).load(url).into(iv);
    }

    /**
     * Circle crop (avatars).
     */
    public static void GlidCro(Activity activity, ImageView iv, String url) {
        Glide.with(activity).load(url).circleCrop().into(iv);
    }

    /**
     * All four corners rounded.
     */
    public static void GlidCorner(Activity activity, ImageView iv, String url) {
        GlidCorner(activity, iv, url, false, false, false, false);
    }

    /**
     * Rounded corners with a 5dp radius; a true flag keeps that corner square.
     */
    public static void GlidCorner(Activity activity, ImageView iv, String url, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corner(activity, iv, url, 5, leftTop, rightTop, leftBottom, rightBottom);
    }

    /**
     * As GlidCorner, with a 10dp radius.
     */
    public static void GlidCorner10(Activity activity, ImageView iv, String url, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corner(activity, iv, url, 10, leftTop, rightTop, leftBottom, rightBottom);
    }

    private static void corner(Activity activity, ImageView iv, Object source, float dp, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        float r = dp2px(activity, dp);
        Glide.with(activity).load(source)
                .transform(new CenterCrop(), new GranularRoundedCorners(leftTop ? 0 : r, rightTop ? 0 : r, rightBottom ? 0 : r, leftBottom ? 0 : r))
                .into(iv);
    }

    /**
     * First frame of a local video, rounded.
     */
    public static void GlidCornervideo(Activity activity, ImageView iv, String path) {
        corner(activity, iv, path, 5, false, false, false, false);
    }

    public static String getTimes(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses a date with the pattern into epoch seconds as text.
     */
    public static String date2TimeStamp(String date, String pattern) {
        return TimeUtils.date2TimeStamp(date, pattern);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Epoch seconds as clock time HH:mm.
     */
    public static String getDateJJToString(int seconds) {
        return TimeUtils.times("" + seconds, "HH:mm");
    }

    /**
     * Epoch seconds as date yyyy-MM-dd.
     */
    public static String getDateToString(int seconds) {
        return TimeUtils.times("" + seconds, "yyyy-MM-dd");
    }
}
