/*
 * Puts POI search results on an AMap as markers and frames them with the camera. addToMap adds one
 * marker per POI and keeps the markers, so removeFromMap takes off exactly those and clears the
 * list. zoomToSpan reads only the POI list, so it works whether or not the markers are shown.
 */
package com.jaldatec.medical.Utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows POI search results on the map: one marker per POI (title and snippet for its info window).
 */
public class PoiOverlay {
    private final AMap mAMap;
    private final List<PoiItem> mPois;
    /**
     * Holds the markers added by addToMap; calling it twice without removeFromMap adds and keeps a
     * second set.
     */
    private final List<Marker> mMarkers = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    private static LatLng position(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }

    public void addToMap() {
        for (PoiItem poi : mPois) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(position(poi)).title(poi.getTitle()).snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Moves the camera so that all POIs are in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiItem poi : mPois) {
            builder.include(position(poi));
        }
        // 100 is the padding kept between the POIs and the map edge.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
