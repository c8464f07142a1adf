/*
 * Stand-in for Google Maps' Marker: shown as a button, "title - snippet", coloured by its icon's hue.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.widget.Button;

public final class Marker {
    private final MarkerOptions options;
    private final Button button;

    public Marker(MarkerOptions options, Button button) {
        this.options = options;
        this.button = button;
        setSnippet(options.snippet);
        // Options without an icon make this throw NullPointerException. Google Maps draws the
        // default marker instead.
        setIcon(options.icon);
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
        button.setText(options.title + " - " + snippet);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setIcon(BitmapDescriptor icon) {
        button.setBackgroundColor(Color.HSVToColor(new float[]{icon.hue, 1, 1}));
    }
}
