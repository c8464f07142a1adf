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
     * Calls the listener on the main thread with every document as ADDED, then again after each write.
     */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        try {
            Map<String, Object> documents = documents();
            listeners.add(new Object[]{documents, listener});
            List<DocumentChange> changes = new ArrayList<>();
            for (String id : documents.keySet()) {
                changes.add(change(DocumentChange.Type.ADDED, documents, id));
            }
            notify(listener, new QuerySnapshot(documents.size(), changes), null);
        } catch (Exception e) {
            notify(listener, null, new FirebaseFirestoreException(e.getMessage()));
        }
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    /**
     * Stores the object's record under a new id.
     */
    public Task<DocumentReference> add(Object data) {
        try {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            Map<String, Object> documents = documents();
            documents.put(id, LocalStore.toRecord(data));
            changed(documents, DocumentChange.Type.ADDED, id);
            return Tasks.forResult(document(id));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private DocumentChange change(DocumentChange.Type type, Map<String, Object> documents, String id) {
        return new DocumentChange(type, new QueryDocumentSnapshot(document(id), (Map<String, Object>) documents.get(id)));
    }

    @SuppressWarnings("unchecked")
    void changed(Map<String, Object> documents, DocumentChange.Type type, String id) {
        for (Object[] listener : listeners) {
            if (listener[0] == documents) {
                notify((EventListener<QuerySnapshot>) listener[1],
                        new QuerySnapshot(documents.size(), Collections.singletonList(change(type, documents, id))), null);
            }
        }
    }

    private static void notify(final EventListener<QuerySnapshot> listener, final QuerySnapshot snapshot,
                               final FirebaseFirestoreException error) {
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot, error);
            }
        });
    }
}
