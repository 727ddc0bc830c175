// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps): keeps markers (shown as a list on its MapView), the
// camera and the my-location settings; with my-location on it reports one fix at the position the settings give
// (system properties standin.lat/standin.lng, by default the centre of Zhengzhou).
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener locationListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;
    LatLng target;
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        // Unlike the AMap SDK, which keeps reporting the device's position while my-location is
        // on, this stub posts one fix to the main looper, built from system properties with
        // errorCode 0 in its extras, and delivers it only if a listener is set and my-location is
        // still on when the post runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!myLocationEnabled || locationListener == null) return;
            Location fix = new Location("gps");
            fix.setLatitude(Double.parseDouble(System.getProperty("standin.lat", "34.7466")));
            fix.setLongitude(Double.parseDouble(System.getProperty("standin.lng", "113.6253")));
            Bundle extras = new Bundle();
            extras.putInt("errorCode", 0);
            fix.setExtras(extras);
            locationListener.onMyLocationChange(fix);
        });
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView item = new TextView(view.getContext());
        Marker marker = new Marker(this, options, item);
        item.setText(marker.getTitle());
        item.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
        });
        view.box.addView(item);
        return marker;
    }

    /** Stand-in plumbing for Marker.showInfoWindow: the adapter's view (or title and snippet) replaces the open one. */
    public void showInfoWindow(Marker marker) {
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(marker);
        if (v == null) {
            TextView t = new TextView(view.getContext());
            t.setText(marker.getTitle() + "\n" + marker.getSnippet());
            v = t;
        }
        if (infoWindow != null) view.box.removeView(infoWindow);
        view.box.addView(infoWindow = v);
    }

    /** Removes every marker and the info window. */
    public void clear() {
        view.box.removeAllViews();
        infoWindow = null;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
