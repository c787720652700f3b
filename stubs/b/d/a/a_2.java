package b.d.a;

import android.util.Log;

/** Stand-in for the crash reporter's log: writes to android.util.Log. */
public final class a_2 {
  private a_2() {
  }

  public static void a(int priority, String tag, String message) {
    Log.println(priority, tag, message);
  }
}
