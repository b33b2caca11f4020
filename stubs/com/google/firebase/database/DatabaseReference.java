/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a reference to one node
 * of the JSON document that plays the server.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the node's current value and hands it to the listener on the main thread, after this returns. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Read once here; Firebase keeps this listener and calls it again on each later change,
        // which never happens here.
        final DataSnapshot snapshot = read();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    /** Reads the node once; the same as addValueEventListener here, since the file is read once per listener. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(listener);
    }

    /** The node in the database file; its value is null where the file or the node is missing. */
    private DataSnapshot read() {
        Path file = Paths.get(System.getProperty("firebase.database.file", "stubs/database.json"));
        if (!Files.exists(file)) {
            return new DataSnapshot(null);
        }
        try {
            DataSnapshot node = new DataSnapshot(new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            for (String key : path.split("/")) {
                node = node.child(key);
            }
            return node;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read database file " + file, e);
        }
    }
}
