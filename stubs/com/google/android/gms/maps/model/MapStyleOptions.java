/*
 * Stand-in for Google Maps' MapStyleOptions: a style's JSON and the name of the raw resource that held it.
 */
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MapStyleOptions {
    public final String name;
    public final String json;

    private MapStyleOptions(String name, String json) {
        this.name = name;
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(context.getResources().getResourceEntryName(resourceId),
                    new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read the style", e);
        }
    }
}
