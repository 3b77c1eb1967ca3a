// Stand-in for Firebase Analytics, which no registry here serves: only the members that the app
// calls. While collection is enabled, each logged event is written through android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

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
  }

  public void setUserId(String id) {
    userId = id;
  }

  public void logEvent(String name, Bundle params) {
    if (collectionEnabled) {
      Log.i(TAG, name + " " + params + " user_id=" + userId);
    }
  }
}
