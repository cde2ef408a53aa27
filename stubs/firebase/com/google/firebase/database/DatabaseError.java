// Stand-in for Firebase Realtime Database (see FirebaseDatabase): the database file could not be read.
package com.google.firebase.database;

/**
 * Has no code or message, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
