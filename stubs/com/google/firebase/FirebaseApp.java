/* Stand-in for Firebase (not served here): keeps the application context for Remote Config. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context context;

    public static FirebaseApp initializeApp(Context appContext) {
        context = appContext.getApplicationContext();
        return new FirebaseApp();
    }

    public static Context context() {
        return context;
    }
}
