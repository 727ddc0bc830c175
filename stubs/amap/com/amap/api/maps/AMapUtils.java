// Stand-in for the AMap 3D map SDK's AMapUtils (com.amap.api.maps): hands navigation to the AMap app through its
// androidamap://navi link, or opens the app's download page.
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.NaviPara;

public final class AMapUtils {
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + para.getTargetPoint().latitude + "&lon=" + para.getTargetPoint().longitude
                + "&dev=0&style=" + para.getNaviStyle())).setPackage("com.autonavi.minimap").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) throw new AMapException("AMap app not installed");
        context.startActivity(intent);
    }

    public static void getLatestAMapApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wap.amap.com/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
