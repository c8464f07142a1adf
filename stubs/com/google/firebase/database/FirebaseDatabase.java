/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase: reads the "database" tree of the stand-in's data file
 * (see com.google.firebase.LocalStore).
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
