package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the crash reporter's log: writes to android.util.Log. */
public final class Crashlytics {
  private Crashlytics() {
  }

  public static void log(int priority, String tag, String message) {
    Log.println(priority, tag, message);
  }
}
