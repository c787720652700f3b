package b.c.a;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the image loader's entry point: hands on to Glide 3.7.0. */
public final class h {
  private final RequestManager requestManager;

  private h(RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  /** Cancels the view's load and clears it. */
  public static void a(View view) {
    Glide.clear(view);
  }

  public static h b(Context context) {
    return new h(Glide.with(context));
  }

  /** A request for the image at the uri. */
  public d_2 a(Uri uri) {
    return new d_2(requestManager.load(uri));
  }
}
