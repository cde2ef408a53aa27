// Stand-in for Firebase Realtime Database (see FirebaseDatabase): one JSON object of the file.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final JSONObject value;

    DataSnapshot(JSONObject value) {
        this.value = value;
    }

    /** The child objects, in the file's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Iterator<String> keys = value.keys(); keys.hasNext(); ) {
            children.add(new DataSnapshot(value.optJSONObject(keys.next())));
        }
        return children;
    }

    /** An instance made with the no-argument constructor, each key set into the field of its name. */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.newInstance();
            for (Iterator<String> keys = value.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A key with no field of that name throws here, unlike Firebase, which logs a
                // warning and skips the key.
                Field field = type.getDeclaredField(key);
                field.setAccessible(true);
                field.set(object, value.get(key));
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new RuntimeException("Can't convert to " + type.getName(), e);
        }
    }
}
