// Stand-in for the push-token service's client, which can't be had here: compiled with the app so
// that sign-up runs. There is no push service behind it, so the device has no token and getToken
// gives null, as the real service does before it has issued one.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Needs no initialized default FirebaseApp, unlike the real getInstance, which throws without
     * one.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
