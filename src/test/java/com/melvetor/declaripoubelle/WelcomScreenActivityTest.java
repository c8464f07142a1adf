/*
 * Robolectric test of the splash screen's timing and content. It launches the app with the
 * permissions granted and no location. Shortly before 5 s it checks the logo's final alpha and the
 * privacy-policy link, and that nothing has been started. Shortly after 5 s it checks that the map
 * was opened with slide transitions and the splash is finishing.
 */
package com.melvetor.declaripoubelle;

import android.app.Activity;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomScreenActivityTest {

    @Test
    public void splashFadesInTheLogoShowsThePolicyLinkAndOpensTheMapAfterFiveSeconds() throws Exception {
        // The start time is taken before launch. Idling by start + 4900 − now then lands 100 ms
        // short of 5 s: if setup advanced the clock by 300 ms, this idles 4600 ms.
        long start = SystemClock.uptimeMillis();
        Activity splash = StartApp.launch(null);
        ShadowActivity shadow = shadowOf(splash);
        TextView policy = splash.findViewById(R.id.policy);
        assertEquals("2019:Privacy policy", policy.getText().toString());
        assertEquals("http://privacy-policy.example/declari", policy.getUrls()[0].getURL());
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);

        ShadowLooper.idleMainLooper(start + 4900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(1f, splash.findViewById(R.id.logo).getAlpha(), 0);
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 200 ms more reaches 5.1 s, past the splash's 5 s.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(StartApp.next(splash) instanceof MapsActivity);
        assertEquals(R.anim.slide_in_bottom, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_top, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
    }
}
