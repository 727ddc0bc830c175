// Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation): the native locator
// cannot run here; it reports one fix at the position the settings give (system properties standin.lat/standin.lng,
// by default the centre of Zhengzhou) on the requested looper, unless the listener is removed before.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static TencentLocationManager instance;
    private final java.util.Map<TencentLocationListener, Handler> pending = new java.util.HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** The settings' position is taken as given in any coordinate type. */
    public void setCoordinateType(int type) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        final double lat = Double.parseDouble(System.getProperty("standin.lat", "34.7466"));
        final double lng = Double.parseDouble(System.getProperty("standin.lng", "113.6253"));
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        pending.put(listener, handler);
        handler.postAtTime(() -> listener.onLocationChanged(new TencentLocation() {
            public String getProvider() {
                return "gps";
            }

            public double getLatitude() {
                return lat;
            }

            public double getLongitude() {
                return lng;
            }

            public float getAccuracy() {
                return 10;
            }
        }, TencentLocation.ERROR_OK, "OK"), listener, android.os.SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = pending.remove(listener);
        if (handler != null) handler.removeCallbacksAndMessages(listener);
    }
}
