/*
 * Robolectric tests of the events screen, reached as a user reaches it: splash, then the map, then
 * the map's events menu item. Before each test, setUp copies the bundled data.json to a temporary
 * file, so no test sees another test's writes. Small helpers fetch a RecyclerView row by position
 * and read a TextView in it. The tests check the listed publications and their order, the hidden
 * spinner, the toast for an unreadable data file, menu and back navigation, and each row's
 * Facebook button.
 */
package com.melvetor.declaripoubelle;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvennementTest {

    @Before
    public void setUp() throws IOException {
        // The firebase.data property is JVM-wide, so resetting it here also undoes a test that
        // pointed it at a missing file.
        MapsActivityTest.useData(MapsActivityTest.testData());
    }

    /**
     * Opens the events screen from the map's events item, as a user would.
     */
    static Evennement openEvents() throws Exception {
        MapsActivity map = MapsActivityTest.openMap(MapsActivityTest.DEVICE);
        // With publications in the data, title8 starts Evennement. With none it only toasts, and
        // next would then fail on a null intent.
        map.findViewById(R.id.title8).performClick();
        return (Evennement) StartApp.next(map);
    }

    static View row(Evennement events, int position) {
        // findViewByPosition gives null for a position with no laid-out view, so a caller's
        // findViewById on the result would throw.
        return ((RecyclerView) events.findViewById(R.id.EventRecycler)).getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void everyPublicationIsListedInOrderAndTheSpinnerHides() throws Exception {
        Evennement events = openEvents();
        assertEquals(2, ((RecyclerView) events.findViewById(R.id.EventRecycler)).getAdapter().getItemCount());
        assertEquals("Nettoyage", text(row(events, 0), R.id.EventTitle));
        assertEquals("Samedi 9h", text(row(events, 0), R.id.EventDescription));
        assertEquals("Tri", text(row(events, 1), R.id.EventTitle));
        assertEquals("Mercredi 15h", text(row(events, 1), R.id.EventDescription));
        // The progress spinner must be hidden once the list has been filled.
        assertEquals(View.INVISIBLE, events.findViewById(R.id.Progress_cirle).getVisibility());

        // A screen closed before the list arrives hears no more from the database
        Evennement closed = Robolectric.buildActivity(Evennement.class).create().destroy().get();
        // Idling runs every callback already posted, so a late delivery to the destroyed screen
        // would have set an adapter before this check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) closed.findViewById(R.id.EventRecycler)).getAdapter());
    }

    @Test
    public void anUnreadableDataFileShowsItsMessage() {
        // This overrides setUp's file for this test only; the next setUp points the property back
        // at a fresh copy.
        System.setProperty("firebase.data", "/no/such/file.json");
        Evennement events = Robolectric.buildActivity(Evennement.class).setup().get();
        // The toast shows the file-open exception's message unchanged, with no prefix, unlike the
        // map screen's "Errror: " form.
        assertEquals("/no/such/file.json (No such file or directory)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, events.findViewById(R.id.Progress_cirle).getVisibility());
    }

    @Test
    public void theMenuRefreshesOrGoesToTheMapAndBackGoesToTheMap() throws Exception {
        Evennement events = openEvents();
        // getNextStartedActivity removes the intent it returns. Consuming the Maps intent here
        // lets the next call read the refresh intent.
        shadowOf(events).clickMenuItem(R.id.Maps);
        assertTrue(StartApp.next(events) instanceof MapsActivity);
        // Refresh starts a new events screen and finishes the current one, as the two checks below
        // show.
        shadowOf(events).clickMenuItem(R.id.refreshEvent);
        Evennement refreshed = (Evennement) StartApp.next(events);
        assertTrue(events.isFinishing());
        refreshed.onBackPressed();
        assertTrue(StartApp.next(refreshed) instanceof MapsActivity);
        assertTrue(refreshed.isFinishing());
    }

    @Test
    public void theFacebookButtonOpensTheLinkOrSaysThereIsNone() throws Exception {
        Evennement events = openEvents();
        // Row 1 ("Tri") has no link, so it gives a toast and starts nothing.
        row(events, 1).findViewById(R.id.EnventFacebbokButton).performClick();
        assertEquals("Lien Facebook n'est pas disponible", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(events).getNextStartedActivity());

        row(events, 0).findViewById(R.id.EnventFacebbokButton).performClick();
        // Row 0's link opens in WebActivity's WebView rather than in an outside browser.
        WebActivity web = (WebActivity) StartApp.next(events);
        assertEquals("https://facebook.example/nettoyage", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
