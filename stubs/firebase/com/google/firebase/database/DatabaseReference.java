// Stand-in for Firebase Realtime Database (see FirebaseDatabase): one top-level node of the file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the file and delivers the node once, later, on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
}
