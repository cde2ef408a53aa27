// Stand-in for Firebase Realtime Database (see FirebaseDatabase): one top-level node of the file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the file and delivers the node once, later, on the main thread, unless removed by then. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Delivers only once, unlike Firebase, which calls the listener again on every change
        // until the listener is removed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                try {
                    String file = System.getProperty("firebase.database", "stubs/firebase/database.json");
                    JSONObject node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).optJSONObject(path);
                    listener.onDataChange(new DataSnapshot(node == null ? new JSONObject() : node));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
