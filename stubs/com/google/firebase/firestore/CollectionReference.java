/*
 * Stand-in for Cloud Firestore's CollectionReference: the documents of one collection, by id, in key order.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.LocalStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    /**
     * Each listener beside the documents map that it listens to; a new data file gives new maps.
     */
    private static final List<Object[]> listeners = new ArrayList<>();
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    Map<String, Object> documents() throws Exception {
        return LocalStore.child(LocalStore.child(LocalStore.data(), "firestore"), path);
    }

    /**
     * Calls the listener on the main thread with every document as ADDED, then again after each write, until it is
     * removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        final Object[] entry = {null, listener};
        listeners.add(entry);
        try {
            Map<String, Object> documents = documents();
            entry[0] = documents;
            List<DocumentChange> changes = new ArrayList<>();
            for (String id : documents.keySet()) {
                changes.add(change(DocumentChange.Type.ADDED, documents, id));
            }
            notify(entry, new QuerySnapshot(documents.size(), changes), null);
        } catch (Exception e) {
            notify(entry, null, new FirebaseFirestoreException(e.getMessage()));
        }
        return new ListenerRegistration() {
            @Override
            public void remove() {
                listeners.remove(entry);
            }
        };
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    /**
     * Stores the object's record under a new id.
     */
    public Task<DocumentReference> add(Object data) {
        try {
            // Ids here are 20 lowercase hex characters; Firestore auto-ids mix letters of both
            // cases and digits.
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            Map<String, Object> documents = documents();
            documents.put(id, LocalStore.toRecord(data));
            changed(documents, DocumentChange.Type.ADDED, id);
            // This task is already complete, unlike Firestore's, which completes once the server
            // acknowledges the write.
            return Tasks.forResult(document(id));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private DocumentChange change(DocumentChange.Type type, Map<String, Object> documents, String id) {
        return new DocumentChange(type, new QueryDocumentSnapshot(document(id), (Map<String, Object>) documents.get(id)));
    }

    void changed(Map<String, Object> documents, DocumentChange.Type type, String id) {
        for (Object[] listener : listeners) {
            if (listener[0] == documents) {
                notify(listener, new QuerySnapshot(documents.size(), Collections.singletonList(change(type, documents, id))), null);
            }
        }
    }

    private static void notify(final Object[] listener, final QuerySnapshot snapshot, final FirebaseFirestoreException error) {
        LocalStore.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    ((EventListener<QuerySnapshot>) listener[1]).onEvent(snapshot, error);
                }
            }
        });
    }
}
