/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreSettings: the stand-in has no setting to apply.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {
    public static class Builder {
        public Builder setTimestampsInSnapshotsEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
