/*
 * Stand-in for the fused location provider's LocationServices: the device's own LocationManager answers instead of
 * Google Play services.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
