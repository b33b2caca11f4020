/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the error a listener is
 * told of when a read is refused. The database file refuses no read.
 */
package com.google.firebase.database;

/**
 * No message or code, unlike Firebase's.
 */
public class DatabaseError {
}
