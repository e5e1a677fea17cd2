/* Stand-in for Firebase Remote Config (its dependencies are not served here): no config server exists, so it answers the values of an unfetched config. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The fetch can't reach a server, so the Task fails and nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("No remote config server is reachable"));
    }

    /** Nothing was fetched and no defaults are set: a key's static default, false. */
    public boolean getBoolean(String key) {
        return false;
    }

    /** Nothing was fetched and no defaults are set: a key's static default, 0. */
    public long getLong(String key) {
        return 0L;
    }
}
