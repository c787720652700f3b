package b.d.a.b;

import android.util.Log;

/** Stand-in for the analytics library: records each event to android.util.Log. */
public final class a_2 {
  private static final a_2 instance = new a_2();

  private a_2() {
  }

  public static a_2 z() {
    return instance;
  }

  public void a(k event) {
    Log.i("Analytics", event.toString());
  }
}
