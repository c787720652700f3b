package io.realm.log;

import android.util.Log;

/** Stand-in for the database library's log: writes to android.util.Log. */
public final class RealmLog {
  private static final String TAG = "REALM";

  private RealmLog() {
  }

  public static void debug(String message, Object... args) {
    Log.d(TAG, String.format(message, args));
  }
}
