package com.melvetor.declaripoubelle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Evennement extends AppCompatActivity{

    private RecyclerView mRecyclerView;
    private EventAdapter mEventAdapter;
    private ProgressBar mProgressCircle;
    private List<Publication> mEventPubList;

    private DatabaseReference mDatabaseRef;
    private ValueEventListener mDBListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evennement);

        mRecyclerView = findViewById(R.id.EventRecycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mProgressCircle = findViewById(R.id.Progress_cirle);

        mEventPubList = new ArrayList<>();

        mDatabaseRef = FirebaseDatabase.getInstance().getReference("publications");
        // Firebase calls this listener once with the current data, then again after every change
        // under "publications", for as long as it stays attached. onDestroy removes it.
        mDBListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Rebuild the list from the full snapshot on every change
                mEventPubList.clear();
                for (DataSnapshot evenSnapshot: dataSnapshot.getChildren()){

                    // Each child must map onto Publication's fields. Firebase needs a public
                    // no-argument constructor for this.
                    Publication publication = evenSnapshot.getValue(Publication.class);
                    mEventPubList.add(publication);
                }

                // A new adapter is set on every change and shares mEventPubList, which was cleared
                // and refilled above.
                mEventAdapter = new EventAdapter(Evennement.this, mEventPubList);
                mRecyclerView.setAdapter(mEventAdapter);
                // The spinner is hidden even when the node has no children, so an empty list shows
                // as a blank screen.
                mProgressCircle.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                // On a read failure the last loaded list stays on screen, and the spinner is
                // hidden.
                mProgressCircle.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatabaseRef.removeEventListener(mDBListener);
    }

    @Override
    public void onBackPressed() {

        // super is not called: a new MapsActivity is started and this activity finishes.
        startActivity(new Intent(this, MapsActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuevent, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.refreshEvent) {
            // Refresh replaces this instance with a new one.
            startActivity(new Intent(this, Evennement.class));
            finish();

        }
        if(id == R.id.Maps){
            startActivity(new Intent(this, MapsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
