// Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation): the stand-in manager
// reports a set position, so these options are accepted and ignored.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) {
        return this;
    }

    public TencentLocationRequest setInterval(long millis) {
        return this;
    }
}
