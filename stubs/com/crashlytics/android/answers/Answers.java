package com.crashlytics.android.answers;

import android.util.Log;

/** Stand-in for the analytics library: records each event to android.util.Log. */
public final class Answers {
  private static final Answers instance = new Answers();

  private Answers() {
  }

  public static Answers getInstance() {
    return instance;
  }

  public void logCustom(CustomEvent event) {
    Log.i("Analytics", event.toString());
  }
}
