/*
 * Stand-in for the Firebase Realtime Database client, which is not served: a small working replacement
 * of the members this app calls. The database is one JSON document in the file named by the system
 * property firebase.database.file (default stubs/database.json); that file plays the server.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Any path is accepted; Firebase rejects ones containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path);
    }
}
