/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: the value of one node, children in key order.
 */
package com.google.firebase.database;

import com.google.firebase.LocalStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        // Only map nodes convert, via setters; Firebase also gives leaf values, and null when
        // absent.
        return LocalStore.toObject((Map<String, Object>) value, valueType);
    }
}
