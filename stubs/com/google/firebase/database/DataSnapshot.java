/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value of one node,
 * read from the JSON document that plays the server.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The named child; its value is null where the child is absent. */
    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof JSONObject) {
            // String order, so "10" precedes "9"; Firebase sorts integer keys numerically first.
            TreeSet<String> keys = new TreeSet<String>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(child(key));
            }
        }
        return children;
    }

    /** A leaf's String, number or boolean; null where there is no value. */
    public Object getValue() {
        // Inner nodes give a JSONObject; Firebase gives a Map.
        return value;
    }
}
