/*
 * Shows waste bins from the Firestore "corbeilles" collection as map markers and lets a user
 * standing near a bin declare it full. onCreate asks for location permission and requests the map.
 * onMapReady then centres the camera on the last known position, stores it in lat0/lng0, and
 * registers a snapshot listener that fills two parallel lists and draws one marker per new bin.
 * Tapping a marker measures the distance from lat0/lng0. Within 30 metres a dialog lets the user
 * mark the bin "Pleine", which updates its document and adds a record to "declarations". The
 * options menu switches map styles and types, restarts the screen, and opens the events screen
 * once a Realtime Database listener on "publications" has counted at least one child.
 */
package com.melvetor.declaripoubelle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.annotation.Nullable;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Configured in onCreate before the snapshot listener in onMapReady first uses it for a query.
     */
    private FirebaseFirestore mfirebaseFirestore;
    /**
     * Kept so that onDestroy can stop the "corbeilles" snapshot listener.
     */
    private ListenerRegistration mCorbeillesRegistration;
    private static final String TAG = "MapsActivity";
    // une map de google
    private GoogleMap mMap;
    private FusedLocationProviderClient mfusedLocationProviderClient;
    private static final float DEFAULT_ZOOM = 16;
    /**
     * Boxed Boolean that becomes true only when both fine and coarse location are granted. Both
     * onMapReady and getDeviceLocation read it before touching location.
     */
    private Boolean mLocationPermissionGranted = false;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Identifies this screen's request in onRequestPermissionsResult. Any other request code
     * leaves the flag false.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    //liste of tous les documenrs contenu dans la collection  corbeille
    public ArrayList<Corbeille> poubelleListe;
    /**
     * Parallel to poubelleListe: both receive one entry per ADDED document, in the same order, so
     * index i in each list refers to the same bin. No entry is ever removed.
     */
    public ArrayList<PoubelleID> poubelleID;
    /**
     * Counts the bins already drawn as markers. It keeps its value across snapshot events, so each
     * event draws only the entries appended since the previous one.
     */
    private int markerIndex = 0;
    DocumentReference documentReference;
    /**
     * Loop cursor for the search through poubelleID in the dialog's send button handler. It is
     * reset to 0 on every click.
     */
    private int index;
    //Radio bouton
    RadioButton radioButtonpleine;
    RadioButton radioButtonvierge;
    String dataTo;
    String dataSujet;
    String dataMessage;
    int selectedId;
    RadioGroup groupe;
    /**
     * Last device position written by getDeviceLocation. When no fix was obtained it stays 0, 0,
     * which puts any real bin far beyond the 30 m limit in the tap handler.
     */
    double lat0 = 0;
    double lng0 = 0;
    //Evenement
    int MenuItemPosition;
    /**
     * Set in onCreateOptionsMenu together with mPublicationsListener, so onDestroy can rely on it
     * whenever the listener field is non-null.
     */
    DatabaseReference mDatabaseRef;
    ValueEventListener mPublicationsListener;
    /**
     * Child count of "publications" from the latest onDataChange. It is 0 until the first callback
     * arrives, so until then title8 shows the empty-list toast.
     */
    long nombreEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Runs before initMap. When both permissions are already held, the flag is true before
        // onMapReady reads it. When a request is still pending, onMapReady sees false, and
        // onRequestPermissionsResult centres the map once both are granted.
        getLocationPermission();

        //initialisation des champs
        mfirebaseFirestore = FirebaseFirestore.getInstance();
        // With this option on, timestamp fields in snapshots are returned as Timestamp objects
        // rather than Date.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setTimestampsInSnapshotsEnabled(true)
                .build();
        mfirebaseFirestore.setFirestoreSettings(settings);
        // Both lists exist before initMap, so the snapshot listener registered in onMapReady
        // always has somewhere to append.
        poubelleListe = new ArrayList<Corbeille>();
        poubelleID = new ArrayList<PoubelleID>();
        initMap();
    }

    // obtenir la position actuelle de l'utilisateur
    private void getDeviceLocation() {
        Log.e(TAG, "getDeviceLocation: getting the devices current location");
        // A new client is created on each call. The getLastLocation call below returns the cached
        // fix, which is null when no location has been recorded, for example with GPS off.
        mfusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        try {
            // The flag guard keeps getLastLocation from running without permission. A permission
            // revoked later still surfaces as the SecurityException caught below.
            if (mLocationPermissionGranted) {
                final Task location = mfusedLocationProviderClient.getLastLocation();
                location.addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (task.isSuccessful()) {
                            Log.e(TAG, "onComplete: found location");
                            // The Task is a raw type, so its result needs a cast. A successful
                            // task can still carry a null result.
                            Location currentLocation = (Location) task.getResult();
                            if (currentLocation != null) {
                                // These are the only writes to lat0/lng0, so the marker-tap
                                // distance check always uses the position from the most recent
                                // successful call.
                                lat0 = currentLocation.getLatitude();
                                lng0 = currentLocation.getLongitude();

                                Log.e("lat", String.valueOf(lat0));
                                // déplacer la carte pour afficher la position actuelle
                                CameraUpdate locationCam = CameraUpdateFactory.newLatLngZoom(new LatLng(lat0,
                                        lng0), 13);
                                // Animates, rather than jumps, to the fix at zoom level 13.
                                mMap.animateCamera(locationCam);
                            } else {
                                showToast("Veuillez activer le service GPS");
                            }
                        } else {
                            Log.e(TAG, "onComplete: current location is null");
                            showToast("Impossible d'obtenir la position actuelle!");
                        }
                    }
                });
            } else {
                Log.e(TAG, "tttttt" + mLocationPermissionGranted.toString());
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getDeviceLocation: SecurityException " + e.getMessage());
        }
    }

    //deplacer la camera à un endroit specifique
    private void moveCamera(LatLng latlng, float zoom) {
        Log.e(TAG, "moveCamera: movung the camera to lat : " + latlng.latitude + "lng :" + latlng.longitude);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
    }


    // initialiser l'obj GoogleMap
    private void initMap() {
        // Needs setContentView to have run, because the fragment comes from activity_maps.
        // getMapAsync then calls onMapReady on the main thread once the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is null until this point, which is why the Firestore listener below is registered
        // here rather than in onCreate.
        mMap = googleMap;

        try {
            // changer le style de la map
            boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapstyle1));
            // setMapStyle returns false when the style JSON cannot be parsed, and the map then
            // keeps its default look.
            if (!success) {
                Log.e(TAG, "Style parsing failed.");

            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }

        Log.e(TAG, "here 1");
        // False while the permission dialog is still open. In that case onRequestPermissionsResult
        // does the centring later.
        if (mLocationPermissionGranted) {
            Log.e(TAG, "here 2");
            getDeviceLocation();
            // If neither permission is held at this point, the method returns here, before the
            // snapshot listener below is registered.
            if (ActivityCompat.checkSelfPermission(this, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
        } else {
            showToast("Veuillez activer le service GPS");
        }


        Log.e(TAG, "here 3");

        // The first callback reports every existing document as ADDED. Later callbacks report each
        // change to the collection, until onDestroy removes the registration.
        mCorbeillesRegistration = mfirebaseFirestore.collection("corbeilles")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                        // On error the snapshot argument is null, so only the toast runs and the
                        // lists and markers stay as they are.
                        if (e != null) {
                            Toast.makeText(getApplicationContext(), "Errror: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e(TAG, "queryDocumentSnapshotslongeuer:" + queryDocumentSnapshots.size());
                            for (DocumentChange doc : queryDocumentSnapshots.getDocumentChanges()) {
                                // Only ADDED changes are recorded. MODIFIED and REMOVED changes
                                // leave the lists and the drawn markers untouched.
                                if (doc.getType() == DocumentChange.Type.ADDED) {
                                    //recuperer tous les docs du collection corbeilles
                                    poubelleListe.add(doc.getDocument().toObject(Corbeille.class));
                                    // Pairs the document ID with its "cite" field. The send button
                                    // later finds the document by comparing this string with the
                                    // marker title.
                                    poubelleID.add(new PoubelleID(doc.getDocument().getReference().getId(), doc.getDocument().getString("cite")));

                                }
                            }
                            // Example: the first event adds 5 bins, draws indices 0 to 4 and
                            // leaves markerIndex at 5. A later event that adds 1 bin draws only
                            // index 5.
                            while (markerIndex < poubelleListe.size()) {
                                final String adressePointed = poubelleListe.get(markerIndex).getCite();
                                final String specificationPoubelle = poubelleListe.get(markerIndex).getSpecification();
                                double latitude = Double.valueOf(poubelleListe.get(markerIndex).getLatitude());
                                double longitude = Double.valueOf(poubelleListe.get(markerIndex).getLongitude());

                                LatLng position = new LatLng(latitude, longitude);
                                // Exactly "vide" gives a green marker; any other specification,
                                // "Pleine" included, gives red. The snippet keeps the
                                // specification text for the tap handler.
                                if (poubelleListe.get(markerIndex).getSpecification().equals("vide")) {
                                    mMap.addMarker(new MarkerOptions().position(position).title(adressePointed).flat(true).snippet(specificationPoubelle).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

                                } else {
                                    mMap.addMarker(new MarkerOptions().position(position).title(adressePointed).flat(true).snippet(specificationPoubelle).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                                }
                                markerIndex++;
                            }
                            // Set again on every snapshot event, replacing the previous listener.
                            // It reads poubelleID at tap time, so it also sees entries added after
                            // it was set.
                            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(final Marker marker) {
                                    Log.e(TAG, "currentlattitude est= " + lat0);
                                    Log.e(TAG, "currentlongitude est= " + lng0);

                                    // The snippet is the specification at the time the marker was
                                    // drawn, or "Pleine" once it is declared here. Only the exact
                                    // text "Pleine" blocks a new declaration.
                                    if (marker.getSnippet().equals("Pleine")) {
                                        showToast("Cette poubelle est déja déclarée pleine!!");

                                    } else {
                                        // Measures from the device's last fix to the marker, not
                                        // to the marker's stored data. With no fix, the origin is
                                        // 0, 0.
                                        double distance = metreDistanceBetweenPoints(lat0, lng0, marker.getPosition().latitude, marker.getPosition().longitude);
                                        // Over 30 m shows the issue layout, which has no send
                                        // action; 30 m or less opens the declaration form. A NaN
                                        // distance compares false here and so also opens the form.
                                        if (distance > 30) {
                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(MapsActivity.this);
                                            LayoutInflater factory = getLayoutInflater();
                                            final View view = factory.inflate(R.layout.issue, null);
                                            builder1.setView(view);
                                            //Creation et affichage de l'alertDialog
                                            AlertDialog alertDialog = builder1.create();
                                            alertDialog.setIcon(R.drawable.poubel);
                                            alertDialog.setTitle("دكلاري_Déclari");
                                            alertDialog.show();
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                                            LayoutInflater factory = getLayoutInflater();
                                            final View view = factory.inflate(R.layout.message, null);
                                            builder.setView(view);
                                            //init
                                            final TextView To = view.findViewById(R.id.Pour);
                                            final TextView sujet = view.findViewById(R.id.Sujet);
                                            final TextView message = view.findViewById(R.id.Message);
                                            groupe = view.findViewById(R.id.Radiogrouoe);
                                            Button button = view.findViewById(R.id.sentMessage);

                                            // Coordinates are taken from the marker and passed as
                                            // text into both the message body and the declaration
                                            // record.
                                            final String latit = String.valueOf(marker.getPosition().latitude);
                                            final String longit = String.valueOf(marker.getPosition().longitude);


                                            To.setText("contact@mail.example");
                                            sujet.setText("Déclari APP دكلاري");
                                            // The body lists the title, the current snippet and
                                            // the coordinates. It is read back into dataMessage
                                            // only when the user sends.
                                            message.setText("Nombre de la Poubelle: " + marker.getTitle().toString()
                                                    + "\n Spécification: " + marker.getSnippet()
                                                    + "\n Latitude: " + latit
                                                    + "\n Longitude: " + longit);

                                            // The field is overwritten each time a form opens, and
                                            // the button handler reads the field, so it checks the
                                            // latest form's radio button.
                                            radioButtonpleine = view.findViewById(R.id.pleineRadio);
                                            //Creation et affichage de l'alertDialog
                                            final AlertDialog alertDialog = builder.create();
                                            alertDialog.setIcon(R.drawable.poubel);
                                            alertDialog.setTitle("دكلاري_Déclari");
                                            alertDialog.show();
                                            // Pressing the button does not close the dialog by
                                            // itself. Only a successful write to "declarations"
                                            // dismisses it.
                                            button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    index = 0;

                                                    // Nothing is written unless the "Pleine" radio
                                                    // button is selected.
                                                    if (radioButtonpleine.isChecked()) {
                                                        dataTo = To.getText().toString();
                                                        dataSujet = sujet.getText().toString();

                                                        dataMessage = message.getText().toString();
                                                        // Linear search for the first poubelleID entry whose
                                                        // "cite" value equals the marker title. With no
                                                        // match the loop ends and nothing is written.
                                                        while (index < poubelleID.size()) {

                                                            if (marker.getTitle().equals(poubelleID.get(index).getNumber())) {
                                                                //mettre update de la poubelle selectionner du collections corbeille

                                                                documentReference = mfirebaseFirestore.collection("corbeilles").document(poubelleID.get(index).getID());
                                                                // This update and the declaration add below run
                                                                // concurrently, and neither waits for the other.
                                                                documentReference.update("specification", "Pleine")
                                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                            @Override
                                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                                if (task.isSuccessful()) {
                                                                                    // The marker changes only after the update succeeds,
                                                                                    // so the "Pleine" snippet check on later taps
                                                                                    // applies from then on.
                                                                                    marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                                                                                    marker.setSnippet("Pleine");
                                                                                    Toast.makeText(getApplicationContext(), "Poubelle déclarée Pleine", Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    Toast.makeText(getApplicationContext(), "ERROR: Probléme de manipilation!!", Toast.LENGTH_LONG).show();
                                                                                }
                                                                            }
                                                                        });
                                                                Calendar calendar = Calendar.getInstance();
                                                                // Formatted with the device's default locale and
                                                                // time zone, so the record stores text rather than a
                                                                // timestamp.
                                                                String currentDate = DateFormat.getDateTimeInstance().format(calendar.getTime());
                                                                Notifications obj = new Notifications(currentDate, poubelleID.get(index).getID(), marker.getTitle(), latit, longit);
                                                                // add() creates a document with a generated ID in
                                                                // "declarations". Its fields come from the
                                                                // Notifications getters.
                                                                mfirebaseFirestore.collection("declarations").add(obj)
                                                                        .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                                                                            @Override
                                                                            public void onSuccess(DocumentReference documentReference) {
                                                                                // Dismissal depends only on this write, not on the
                                                                                // specification update above.
                                                                                alertDialog.dismiss();
                                                                                Log.d("TAG", "DocumentSnapshot added with ID: " + documentReference.getId());
                                                                            }
                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                    @Override
                                                                    public void onFailure(@NonNull Exception e) {
                                                                        Toast.makeText(getApplicationContext(), "Erreur d'ajout !!!", Toast.LENGTH_LONG).show();

                                                                    }
                                                                });
                                                                Log.e(TAG, "fff:  " + currentDate);


                                                                // Stopping at the first match means at most one bin
                                                                // document is updated per click, even when several
                                                                // entries share the same "cite".
                                                                break;

                                                            }
                                                            index++;
                                                        }
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "Séléctionnez 'Pleine' !!", Toast.LENGTH_LONG).show();

                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // Returning true marks the tap as handled, so the map shows
                                    // neither its default info window nor moves the camera.
                                    return true;
                                }
                            });

                        }
                    }
                });


    }

    private void getLocationPermission() {

        // Sets the flag only when both permissions are already granted. Otherwise it requests both
        // and leaves the flag false, and the answer arrives in onRequestPermissionsResult.
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;

            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resetting first means that any denial, an empty result from a cancelled dialog, or
        // another request code leaves location off.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // Example: results {GRANTED, DENIED} return at i = 1 with the flag still
                        // false.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionGranted = false;

                            return;
                        }
                    }
                    mLocationPermissionGranted = true;
                    // A map that is already ready read the flag as false: centre it now.
                    if (mMap != null) {
                        getDeviceLocation();
                        mMap.setMyLocationEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onMapReady never ran, for example if the activity closed before the map was
        // ready.
        if (mCorbeillesRegistration != null) {
            mCorbeillesRegistration.remove();
        }
        // Both fields are assigned together in onCreateOptionsMenu, so mDatabaseRef is set
        // whenever this is true.
        if (mPublicationsListener != null) {
            mDatabaseRef.removeEventListener(mPublicationsListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference("publications");

        getMenuInflater().inflate(R.menu.menu, menu);

        // Finds title8's position so the listener below can change that item's icon.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.title8)
            {
                MenuItemPosition = i;
                break;
            }
        }
        mPublicationsListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                Log.e("bbbbbbbbbbbbb","counter is "+dataSnapshot.getChildrenCount());
                // Stored for onOptionsItemSelected, which opens Evennement only when the count is
                // non-zero.
                nombreEvent=dataSnapshot.getChildrenCount();
                if (dataSnapshot.getChildrenCount()!=0)
                {
                    // Switches title8 to icon3 while publications exist. A later count of 0 does
                    // not switch the icon back.
                    menu.getItem(MenuItemPosition).setIcon(R.drawable.icon3);
                }
            }

            // Cancellation is ignored, and nombreEvent keeps its last value.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.title7)
        {
            // Replaces this screen with a new copy of it.
            startActivity(new Intent(MapsActivity.this, MapsActivity.class));
            // finish() closes this instance, so only the new copy remains.
            finish();
        }
        if (id == R.id.title8) {
            // Tapping title8 always resets its icon to icon1, and then the count decides whether
            // Evennement opens.
            item.setIcon(R.drawable.icon1);
            if (nombreEvent != 0)
            {
                startActivity(new Intent(MapsActivity.this, Evennement.class));

            } else {
                Toast.makeText(getApplicationContext(), "Aucune Publication trouvée actuellement ", Toast.LENGTH_LONG).show();
            }
        }
        if (id == R.id.title0)
        {
            try {
                // title0 restores the normal map type with mapstyle1, the style applied in
                // onMapReady.
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapstyle1));
                if (!success) {
                    Log.e(TAG, "Style parsing failed.");

                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
        if (id == R.id.title3) {
            try {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // title3 uses the same steps as title0 but with the mapstyle resource.
                boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapstyle));
                if (!success) {
                    Log.e(TAG, "Style parsing failed.");

                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
        if (id == R.id.title4) {

            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        }
        // Every branch above falls through to the parent call, which handles the items this method
        // does not match.
        return super.onOptionsItemSelected(item);
    }
    // distance en metres entre deux points (loi des cosinus sphérique)
    private double metreDistanceBetweenPoints(double lat1, double long1, double lat2, double long2) {

        // Degrees-to-radians divisor, about 57.2958.
        double pk = 180 / Math.PI;

        double a1 = lat1 / pk;

        double a2 = long1 / pk;

        double b1 = lat2 / pk;

        double b2 = long2 / pk;

        // t1 + t2 equals cos(a1)·cos(b1)·cos(a2 − b2). Adding t3 therefore gives the cosine of the
        // central angle between the two points.
        double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);

        double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);

        double t3 = Math.sin(a1) * Math.sin(b1);


        // acos gives the central angle in radians, which is multiplied by a radius of 6366000 m.
        // Example: two equator points 0.0001° of longitude apart give about 1.745e-6 rad, or 11.1
        // m; 0.001° gives about 111 m. Rounding that pushes the sum above 1 makes acos return NaN.
        return Math.acos(t1 + t2 + t3) * 6366000;

    }
    public void showToast(String texte) {


        // Builds the toast from the custom toast_layout instead of the default text toast, so the
        // message view can be styled.
        LayoutInflater inflater = getLayoutInflater();
        //layout de votre toast personnalisé
        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.linearlayoutt));
        // modifier le texte
        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(texte);


        //objet toast
        Toast toast = new Toast(getApplicationContext());
        //positionner notre toast au centre
        toast.setGravity(Gravity.CENTER, 0, 0);
        //display duration
        toast.setDuration(Toast.LENGTH_LONG);
        //inserer la vue personnalisée
        toast.setView(layout);
        // Shown centred for the long duration.
        toast.show();
    }


}
