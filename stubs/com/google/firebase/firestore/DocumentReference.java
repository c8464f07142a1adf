/*
 * Stand-in for Cloud Firestore's DocumentReference: one document of a collection.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Sets one field of the document; fails when there is no such document.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value) {
        try {
            Map<String, Object> documents = collection.documents();
            Map<String, Object> fields = (Map<String, Object>) documents.get(id);
            if (fields == null) {
                throw new FirebaseFirestoreException("No document to update: " + id);
            }
            fields.put(field, value);
            collection.changed(documents, DocumentChange.Type.MODIFIED, id);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
