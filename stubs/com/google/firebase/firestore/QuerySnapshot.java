/*
 * Stand-in for Cloud Firestore's QuerySnapshot: the size of a collection and what changed in it.
 */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final int size;
    private final List<DocumentChange> changes;

    QuerySnapshot(int size, List<DocumentChange> changes) {
        this.size = size;
        this.changes = changes;
    }

    public int size() {
        return size;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
