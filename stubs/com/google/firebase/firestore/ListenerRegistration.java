/*
 * Stand-in for Cloud Firestore's ListenerRegistration: what addSnapshotListener hands back to detach its listener.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
