/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot: one document's fields as they were when read.
 */
package com.google.firebase.firestore;

import com.google.firebase.LocalStore;

import java.util.Map;
import java.util.TreeMap;

public class QueryDocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> fields;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.fields = new TreeMap<>(fields);
    }

    public DocumentReference getReference() {
        return reference;
    }

    public String getString(String field) {
        return (String) fields.get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        // Only setters are used here; Firestore's mapper also fills public fields.
        return LocalStore.toObject(fields, valueType);
    }
}
