package com.melvetor.declaripoubelle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would and prints what the screen that the splash opened shows. The start command of the
 * README: mvn -q test -Dtest=StartApp [-Dfirebase.data=file.json] [-Dposition=latitude,longitude]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Grants the location permissions, gives the device a position (none when null) and starts the manifest's
     * launcher activity.
     */
    static Activity launch(double[] position) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (position != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Launches the app, lets the splash's 5 s pass and starts the screen that the splash opened.
     */
    static Activity afterSplash(double[] position) throws ClassNotFoundException {
        Activity splash = launch(position);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * Starts the screen that the activity started last, as Android would.
     */
    static Activity next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            Drawable background = view.getBackground();
            System.out.println(((TextView) view).getText() + (background instanceof ColorDrawable
                    ? String.format(" (colour #%06X)", ((ColorDrawable) background).getColor() & 0xFFFFFF) : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        String[] position = System.getProperty("position", "34.0209,-6.8416").split(",");
        Activity screen = afterSplash(new double[]{Double.parseDouble(position[0]), Double.parseDouble(position[1])});
        System.out.println(screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }
}
