package a.h.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in for the support library's colour lookup: hands on to androidx ContextCompat. */
public final class a_2 {
  private a_2() {
  }

  public static int a(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
