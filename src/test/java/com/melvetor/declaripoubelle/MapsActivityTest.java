/*
 * Robolectric tests of the map screen, each starting from a fresh temporary copy of data.json
 * named by the firebase.data property. The helpers read the map fragment's view: its child 0 is a
 * state line (map type, style, camera, my-location), and each later child is a button for one
 * marker. A marker button's text is "title - snippet" and its background colour comes from the
 * marker's hue. documents() subscribes to a collection, idles the main looper and returns what
 * arrived, keyed by document id. The tests cover camera and permissions, marker colours and live
 * additions, the declaration dialog, failure messages and the options menu.
 */
package com.melvetor.declaripoubelle;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    /**
     * Latitude first, then longitude, as StartApp.launch reads them. Passing null instead gives
     * the device no location.
     */
    static final double[] DEVICE = {10.0, 20.0};
    /**
     * Marker buttons take Color.HSVToColor(hue, 1, 1). Hue 0 (HUE_RED) gives 0xFFFF0000 and hue
     * 120 (HUE_GREEN) gives 0xFF00FF00, which are these two constants.
     */
    static final int RED = 0xFFFF0000;
    static final int GREEN = 0xFF00FF00;

    /**
     * Points the Firebase stand-ins at a fresh copy of the JSON, so that no test sees another's writes.
     */
    static void useData(String json) throws IOException {
        // createTempFile picks a new name on each call. deleteOnExit only removes the file when
        // the JVM ends, not after the test.
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property is global, so every screen opened after this call reads the new file. One
        // test relies on that to swap files mid-test.
        System.setProperty("firebase.data", file.getPath());
    }

    static String testData() throws IOException {
        // getResourceAsStream gives null when data.json is missing from the test resources, and
        // readAllBytes then throws NullPointerException.
        try (InputStream in = MapsActivityTest.class.getResourceAsStream("/data.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static MapsActivity openMap(double[] position) throws Exception {
        return (MapsActivity) StartApp.afterSplash(position);
    }

    /**
     * The map stand-in's view: its state line, then one button per marker.
     */
    static ViewGroup mapView(MapsActivity activity) {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    static String mapState(MapsActivity activity) {
        // Child 0 is the state TextView, added in GoogleMap's constructor before any marker.
        return ((TextView) mapView(activity).getChildAt(0)).getText().toString();
    }

    static Button marker(MapsActivity activity, String title) {
        ViewGroup map = mapView(activity);
        // The loop starts at 1 to skip the state line.
        for (int i = 1; i < map.getChildCount(); i++) {
            Button button = (Button) map.getChildAt(i);
            // Matching on title plus " - " keeps "1" from matching a marker titled "10". The loop
            // returns the first match, or null when none matches.
            if (button.getText().toString().startsWith(title + " - ")) {
                return button;
            }
        }
        return null;
    }

    static int colour(Button marker) {
        // View.setBackgroundColor installs a ColorDrawable, so the cast holds for marker buttons.
        return ((ColorDrawable) marker.getBackground()).getColor();
    }

    static String customToastText() {
        // This reads custom-layout toasts through their toast_text view. getLatestToast is null
        // when no toast was shown, and the call then throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static Map<String, QueryDocumentSnapshot> documents(String collection) {
        final Map<String, QueryDocumentSnapshot> documents = new TreeMap<>();
        FirebaseFirestore.getInstance().collection(collection).addSnapshotListener((snapshot, error) -> {
            for (DocumentChange change : snapshot.getDocumentChanges()) {
                // The first snapshot lists each existing document as a change, so the map ends up
                // with the whole collection. Later changes overwrite entries by id.
                documents.put(change.getDocument().getReference().getId(), change.getDocument());
            }
        });
        // Listener callbacks are posted to the main looper, so the map stays empty until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        return documents;
    }

    @Before
    public void setUp() throws IOException {
        useData(testData());
    }

    @Test
    public void withPermissionAndAFixTheCameraGoesToTheDeviceAtZoom13() throws Exception {
        // Built directly, so no permission has been granted yet. This activity asks for them and
        // is answered below.
        MapsActivity asking = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // openMap runs after 'asking' is built, so the simulated location exists by the time the
        // grant below reaches 'asking'.
        MapsActivity map = openMap(DEVICE);
        // Zoom 13 at DEVICE with the mapstyle1 style and my-location on is the full expected state
        // with permission and a fix.
        assertEquals("normal map, style mapstyle1, camera 10.0,20.0 zoom 13.0, my-location on", mapState(map));

        // The same once the permissions are granted in the request dialog
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Both permissions are reported granted, in the order the request listed them.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mapState(map), mapState(asking));
    }

    @Test
    public void withoutPermissionOrWithoutAFixTheGpsToastShows() throws Exception {
        // No launch has granted permissions in this test, so the screen asks for two and keeps
        // my-location off.
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class).setup().get();
        assertEquals("Veuillez activer le service GPS", customToastText());
        assertEquals(2, shadowOf(map).getLastRequestedPermission().requestedPermissions.length);
        assertTrue(mapState(map).endsWith("my-location off"));

        // Resetting stops the next check from passing on the earlier toast.
        ShadowToast.reset();
        map = openMap(null);
        assertEquals("Veuillez activer le service GPS", customToastText());
        // With no fix the camera never moves from GoogleMap's initial target of 0,0.
        assertTrue(mapState(map).contains("camera 0.0,0.0"));
    }

    @Test
    public void eachBinIsOneMarkerGreenWhenEmptyRedOtherwiseAndLaterBinsAreAdded() throws Exception {
        MapsActivity map = openMap(DEVICE);
        // Four children are the state line plus one button for each of the three bins in
        // data.json.
        assertEquals(4, mapView(map).getChildCount());
        assertEquals(GREEN, colour(marker(map, "1")));
        assertEquals(RED, colour(marker(map, "2")));
        assertEquals("3 - vide", marker(map, "3").getText().toString());

        Corbeille corbeille = new Corbeille();
        corbeille.setCite("4");
        corbeille.setSpecification("cassée");
        corbeille.setLatitude("10.002");
        corbeille.setLongitude("20.002");
        // The add reaches the open map through its listener once the looper idles. The new bin
        // becomes a fifth child and, being "cassée" rather than "vide", is red.
        FirebaseFirestore.getInstance().collection("corbeilles").add(corbeille);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, mapView(map).getChildCount());
        assertEquals(RED, colour(marker(map, "4")));
    }

    @Test
    public void aFullBinOrAFarBinCannotBeDeclared() throws Exception {
        MapsActivity map = openMap(DEVICE);
        // Bin 2 is already full, so the click gives only a toast and opens no dialog.
        marker(map, "2").performClick();
        assertEquals("Cette poubelle est déja déclarée pleine!!", customToastText());
        // Robolectric clears the latest dialog between tests, so null here means this click opened
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The test expects bin 3 to be too far from DEVICE. Its dialog shows only the too_far text
        // and has no send button.
        marker(map, "3").performClick();
        AlertDialog issue = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(issue.isShowing());
        assertNull(issue.findViewById(R.id.sentMessage));
        assertEquals(map.getString(R.string.too_far), ((TextView) shadowOf(issue).getView()).getText().toString());
    }

    @Test
    public void aNearBinIsDeclaredFullOnlyWithPleineChecked() throws Exception {
        MapsActivity map = openMap(DEVICE);
        marker(map, "1").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is prefilled with recipient, subject and a message built from the bin's
        // number, specification and coordinates.
        assertEquals("contact@mail.example", ((TextView) dialog.findViewById(R.id.Pour)).getText().toString());
        assertEquals("Déclari APP دكلاري", ((TextView) dialog.findViewById(R.id.Sujet)).getText().toString());
        assertEquals("Nombre de la Poubelle: 1\n Spécification: vide\n Latitude: 10.0001\n Longitude: 20.0",
                ((TextView) dialog.findViewById(R.id.Message)).getText().toString());

        // Sending with no radio chosen toasts a reminder and writes nothing, as the two collection
        // reads below confirm.
        dialog.findViewById(R.id.sentMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Séléctionnez 'Pleine' !!", ShadowToast.getTextOfLatestToast());
        // "near" is bin 1's document id; the declaration below records the same id.
        assertEquals("vide", documents("corbeilles").get("near").getString("specification"));
        assertTrue(documents("declarations").isEmpty());

        // With Pleine chosen, sending updates the bin, turns its marker red, toasts, closes the
        // dialog and adds exactly one declaration.
        dialog.findViewById(R.id.pleineRadio).performClick();
        dialog.findViewById(R.id.sentMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pleine", documents("corbeilles").get("near").getString("specification"));
        assertEquals(RED, colour(marker(map, "1")));
        assertEquals("Poubelle déclarée Pleine", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        List<Notifications> declarations = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents("declarations").values()) {
            declarations.add(document.toObject(Notifications.class));
        }
        assertEquals(1, declarations.size());
        assertEquals("near", declarations.get(0).getIdpoubelledeclaree());
        assertEquals("1", declarations.get(0).getNbpoubelledeclaree());
        assertEquals("10.0001", declarations.get(0).getLatitudedeclaree());
        assertEquals("20.0", declarations.get(0).getLangitudedeclaree());
        // Only a non-empty date is checked, not its format.
        assertFalse(declarations.get(0).getDatedeclaration().isEmpty());
    }

    @Test
    public void aFailedUpdateOrAnUnreadableDataFileShowsItsError() throws Exception {
        MapsActivity map = openMap(DEVICE);
        // The map already holds bin 1 under id "near". The new file renames that document, so the
        // update targets an id that no longer exists and fails.
        useData(testData().replace("\"near\"", "\"moved\""));
        marker(map, "1").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.pleineRadio).performClick();
        dialog.findViewById(R.id.sentMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ERROR: Probléme de manipilation!!", ShadowToast.getTextOfLatestToast());
        // A failed update leaves the marker green.
        assertEquals(GREEN, colour(marker(map, "1")));

        // A missing file makes the map screen toast the exception message after the "Errror: "
        // prefix.
        System.setProperty("firebase.data", "/no/such/file.json");
        openMap(DEVICE);
        assertEquals("Errror: /no/such/file.json (No such file or directory)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuChangesTheStyleAndTypeOpensAFreshMapAndTheEventsWhileThereAreSome() throws Exception {
        MapsActivity map = openMap(DEVICE);
        ActionMenuItemView events = map.findViewById(R.id.title8);
        // With publications present, the events item starts with icon3 and shows icon1 after it is
        // clicked.
        assertEquals(R.drawable.icon3, shadowOf(events.getItemData().getIcon()).getCreatedFromResId());
        shadowOf(map).clickMenuItem(R.id.title3);
        // title3 sets the mapstyle style on a normal map. title4 switches to satellite and keeps
        // that style. title0 restores normal with mapstyle1.
        assertTrue(mapState(map).startsWith("normal map, style mapstyle,"));
        shadowOf(map).clickMenuItem(R.id.title4);
        assertTrue(mapState(map).startsWith("satellite map, style mapstyle,"));
        shadowOf(map).clickMenuItem(R.id.title0);
        assertTrue(mapState(map).startsWith("normal map, style mapstyle1,"));
        shadowOf(map).clickMenuItem(R.id.title7);
        // title7 opens a new map screen.
        assertTrue(StartApp.next(map) instanceof MapsActivity);
        events.performClick();
        assertEquals(R.drawable.icon1, shadowOf(events.getItemData().getIcon()).getCreatedFromResId());
        assertTrue(StartApp.next(map) instanceof Evennement);

        // An empty JSON object has no collections, so there are no publications.
        useData("{}");
        map = openMap(DEVICE);
        events = map.findViewById(R.id.title8);
        // With no publications the item shows icon1 from the start.
        assertEquals(R.drawable.icon1, shadowOf(events.getItemData().getIcon()).getCreatedFromResId());
        events.performClick();
        assertEquals("Aucune Publication trouvée actuellement ", ShadowToast.getTextOfLatestToast());
        // null confirms that no events screen was started.
        assertNull(shadowOf(map).getNextStartedActivity());
    }
}
