// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): one placed marker, shown by its map as a list
// entry.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final View item;
    private final LatLng position;
    private final String title;
    private final String snippet;

    /** Made by AMap.addMarker; item is the marker's entry on the map view. */
    public Marker(AMap map, MarkerOptions options, View item) {
        this.map = map;
        this.item = item;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        ViewGroup parent = (ViewGroup) item.getParent();
        if (parent != null) parent.removeView(item);
    }
}
