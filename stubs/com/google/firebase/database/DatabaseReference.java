/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: one node under the root of the "database" tree.
 */
package com.google.firebase.database;

import com.google.firebase.LocalStore;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    /**
     * The listeners still attached; a removed one hears nothing more.
     */
    private static final Set<ValueEventListener> listeners = new HashSet<>();
    private final String key;

    DatabaseReference(String key) {
        this.key = key;
    }

    /**
     * Calls the listener on the main thread with the node's current data, or with the error that kept it from
     * being read.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        try {
            final DataSnapshot snapshot = new DataSnapshot(LocalStore.child(LocalStore.child(LocalStore.data(), "database"), key));
            LocalStore.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onDataChange(snapshot);
                    }
                }
            });
        } catch (Exception e) {
            final DatabaseError error = DatabaseError.fromException(e);
            LocalStore.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onCancelled(error);
                    }
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
