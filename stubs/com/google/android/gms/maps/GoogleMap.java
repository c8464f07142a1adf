/*
 * Stand-in for Google Maps' GoogleMap: it draws no map. Its view shows one line of text with the map type, the style
 * in force, the camera target and zoom and whether my-location is on, then one button per marker that hands a tap to
 * the OnMarkerClickListener.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final LinearLayout view;
    private final TextView state;
    private OnMarkerClickListener onMarkerClickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private String style = "none";
    private CameraUpdate camera = new CameraUpdate(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;

    GoogleMap(LinearLayout view) {
        this.view = view;
        state = new TextView(view.getContext());
        view.addView(state);
        showState();
    }

    private void showState() {
        state.setText((mapType == MAP_TYPE_SATELLITE ? "satellite" : "normal") + " map, style " + style
                + ", camera " + camera.target.latitude + "," + camera.target.longitude + " zoom " + camera.zoom
                + ", my-location " + (myLocationEnabled ? "on" : "off"));
    }

    /**
     * Returns false, and keeps the style in force, when the JSON is not a style array.
     */
    public boolean setMapStyle(MapStyleOptions options) {
        try {
            new JSONArray(options.json);
        } catch (JSONException e) {
            return false;
        }
        style = options.name;
        showState();
        return true;
    }

    public void setMapType(int type) {
        mapType = type;
        showState();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        showState();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        showState();
    }

    public Marker addMarker(MarkerOptions options) {
        final Button button = new Button(view.getContext());
        final Marker marker = new Marker(options, button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        view.addView(button);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
