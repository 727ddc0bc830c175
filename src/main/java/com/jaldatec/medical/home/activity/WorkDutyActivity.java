/*
 * Shows a map centred on the user's live position, drawn with a custom marker. setContentView
 * binds the map view and turns on its my-location button. initData then creates the location
 * manager and a request with a 3000 ms interval, makes this activity the map's location source and
 * styles the marker. It reads tencentMap, so setContentView must run before it. When the map calls
 * activate, location updates start; each successful fix is copied into an
 * android.location.Location and handed to the map's listener. Every lifecycle callback is
 * forwarded to the map view, and onDestroy stops the updates.
 */
package com.jaldatec.medical.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldatec.medical.R;
import com.jaldatec.medical.base.BaseActivity;
import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class WorkDutyActivity extends BaseActivity implements LocationSource, TencentLocationListener{
    /**
     * ButterKnife.bind fills this field inside setContentView; it is null before that call.
     */
    @BindView(R.id.mapview)
    MapView mapView;
    protected TencentMap tencentMap;
    protected UiSettings mapUiSettings;
    private TencentLocationManager locationManager;

    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationRequest locationRequest;
    private MyLocationStyle locationStyle;
    List<LatLng> latLngs=new ArrayList<>();
    @Override
    public void setContentView(Bundle savedInstanceState) {
        // The bind must follow the layout call, because ButterKnife looks up the map view in the
        // inflated layout.
        setContentView(R.layout.activity_work_duty);
        ButterKnife.bind(this);
        tencentMap = mapView.getMap();
        mapUiSettings = tencentMap.getUiSettings(); // 获取UiSettings对象
        mapUiSettings.setMyLocationButtonEnabled(true);
    }

    /**
     * The View argument is not read; the method only closes this screen.
     */
    public void Back(View view) {
        finish();
    }

    public void Report(View view) {
        startActivity(new Intent(this, WorkReportActivity.class));
    }

    @Override
    public void initViews() {

        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowGPS(true);
        request.setAllowDirection(true);
        request.setIndoorLocationMode(true);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        // activate and onDestroy both read locationManager, so neither works until initData has
        // set it.
        locationManager = TencentLocationManager.getInstance(this);

        // 设置坐标系为 gcj-02, 缺省坐标为 gcj-02, 所以通常不必进行如下调用
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

        //创建定位请求
        locationRequest = TencentLocationRequest.create();
        // The interval is in milliseconds, so a fix is asked for about every 3 seconds.
        locationRequest.setInterval(3000);
        // 设置地图 source为当前位置监听
        tencentMap.setLocationSource(this);
        // 设置当前位置可见
        tencentMap.setMyLocationEnabled(true);
        setLocMarkerStyle();
        tencentMap.setMyLocationStyle(locationStyle);
    }

    /**
     * 修改Marker的显示
     */
    private void setLocMarkerStyle() {
        locationStyle = new MyLocationStyle();
        // 添加图标
        BitmapDescriptor desc = BitmapDescriptorFactory.fromBitmap(getBitMap(R.drawable.arrow_down));
        // 自定义当前位置显示的小蓝点的图标
        locationStyle.icon(desc);
        // 设置当前位置小蓝点精度圈的边框宽度
        locationStyle.strokeWidth(3);
        // 设置当前位置小蓝点精度圈的填充颜色
        locationStyle.fillColor(getResources().getColor(R.color.green));
        // 设置地图locationStylez值
        tencentMap.setMyLocationStyle(locationStyle);
    }

    /**
     * 修改自定义布局的显示，这里使用resize来调整图标的大小
     */
    private Bitmap getBitMap(int id) {
        // Scales the drawable to 55 by 55 pixels regardless of its aspect ratio. For a 110 x 220
        // source the scales are 0.5 and 0.25, and createBitmap with filtering returns a 55 x 55
        // bitmap.
        Bitmap pictrue = BitmapFactory.decodeResource(getResources(), id);
        int bitmapWidth = pictrue.getWidth();
        int bitmapHeight = pictrue.getHeight();
        // 设置想要的大小
        int newWidth = 55;
        int newHeight = 55;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(pictrue, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Fixes that carry a nonzero error code are dropped. So are fixes that arrive before
        // activate has stored the listener.
        if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The SDK's provider string names the Location. Only latitude, longitude and accuracy
            // are copied; the other Location fields keep their defaults.
            Location location = new Location(tencentLocation.getProvider());
            // 设置经纬度以及精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            locationChangedListener.onLocationChanged(location);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("实时位置", "位置: "  +new Gson().toJson(location));
                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then the MapView method of the same name,
        // which keeps the map in step with the activity.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The updates that activate() asked for end with the screen.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        // Looper.myLooper() delivers callbacks on the thread that called activate. The returned
        // code is checked: codes 1 to 3 each show a toast with their reason, and any other value
        // shows nothing.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    @Override
    public void deactivate() {

    }

}
