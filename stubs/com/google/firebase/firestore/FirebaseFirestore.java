/*
 * Stand-in for Cloud Firestore's FirebaseFirestore: reads the "firestore" collections of the stand-in's data file
 * (see com.google.firebase.LocalStore).
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
