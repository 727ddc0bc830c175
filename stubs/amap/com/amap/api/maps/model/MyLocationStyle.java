// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model): the look of the position dot, which
// the stand-in map does not draw.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
