/*
 * Stand-in for the Firebase back end, shared by the Realtime Database and Cloud Firestore stand-ins: it reads the JSON
 * file named by the system property firebase.data, {"database": {...}, "firestore": {"<collection>": {"<doc id>":
 * {fields}}}}, keeps writes in memory for the run, maps objects to and from records and calls listeners on the main
 * thread.
 */
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class LocalStore {
    private static String loadedPath;
    private static Map<String, Object> root;

    private LocalStore() {
    }

    /**
     * The whole data tree, keys in order. The file is read again when firebase.data names another one.
     */
    public static synchronized Map<String, Object> data() throws IOException, JSONException {
        String path = System.getProperty("firebase.data");
        if (path == null) {
            throw new IOException("The system property firebase.data names no data file");
        }
        if (!path.equals(loadedPath)) {
            try (FileInputStream in = new FileInputStream(path)) {
                root = fromJson(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
            }
            loadedPath = path;
        }
        return root;
    }

    private static Map<String, Object> fromJson(JSONObject object) throws JSONException {
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value instanceof JSONObject ? fromJson((JSONObject) value) : value);
        }
        return map;
    }

    /**
     * The child node under key, made empty when missing.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> child(Map<String, Object> parent, String key) {
        Object child = parent.get(key);
        if (!(child instanceof Map)) {
            child = new TreeMap<String, Object>();
            parent.put(key, child);
        }
        return (Map<String, Object>) child;
    }

    /**
     * A new object of type filled through its no-argument constructor and one setter per key.
     */
    public static <T> T toObject(Map<String, Object> record, Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String key = propertyName(method, "set");
                if (key != null && method.getParameterTypes().length == 1 && record.containsKey(key)) {
                    method.invoke(object, record.get(key));
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not map a record to " + type.getName(), e);
        }
    }

    /**
     * The record of an object: one key per getter, named after it.
     */
    public static Map<String, Object> toRecord(Object object) {
        Map<String, Object> record = new TreeMap<>();
        try {
            for (Method method : object.getClass().getMethods()) {
                String key = propertyName(method, "get");
                if (key != null && method.getParameterTypes().length == 0 && method.getDeclaringClass() != Object.class) {
                    record.put(key, method.invoke(object));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map " + object.getClass().getName() + " to a record", e);
        }
        return record;
    }

    private static String propertyName(Method method, String prefix) {
        String name = method.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
