// Stand-in for the Tencent map SDK's LatLng (com.tencent.tencentmap.mapsdk.maps.model): the app only names the type.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
}
