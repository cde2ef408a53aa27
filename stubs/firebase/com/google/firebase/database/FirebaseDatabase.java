// Stand-in for Firebase Realtime Database, which is not served here: the database is the local
// JSON file that the system property "firebase.database" names (default stubs/firebase/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // Gives a new object on each call, unlike Firebase's shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
