// Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps): with my-location on, it
// activates the location source and shows each location the source reports on its MapView.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource source;
    private boolean myLocationEnabled;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (source != null && enabled != myLocationEnabled) {
            if (enabled) {
                source.activate(l -> view.position.setText(l.getLatitude() + "," + l.getLongitude()));
            } else {
                source.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    /** The marker look does not apply to the text position. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }
}
