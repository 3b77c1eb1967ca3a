// Stand-in for Firebase Analytics, which no registry here serves: only the members that the app
// calls. Each call writes what it is given through android.util.Log; while collection is disabled,
// logged events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  /**
   * False until enabled, so events are dropped; Firebase Analytics collects by default.
   */
  private boolean collectionEnabled;
  private String userId;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
    Log.i(TAG, "analytics collection enabled: " + enabled);
  }

  public void setUserId(String id) {
    userId = id;
    Log.i(TAG, "user id: " + id);
  }

  public void logEvent(String name, Bundle params) {
    if (collectionEnabled) {
      Log.i(TAG, name + " " + params + " user_id=" + userId);
    }
  }
}
