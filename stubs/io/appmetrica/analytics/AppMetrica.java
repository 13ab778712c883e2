/*
 * Stand-in for the AppMetrica analytics SDK, whose served artifact needs modules that can't be
 * had here. It only logs each reported event under the tag "AppMetrica".
 */
package io.appmetrica.analytics;

import android.util.Log;

public final class AppMetrica {

    /**
     * The real SDK sends the event to the AppMetrica service. Here it only reaches the device log,
     * where the tests read it.
     */
    public static void reportEvent(String eventName) {
        Log.i("AppMetrica", eventName);
    }
}
