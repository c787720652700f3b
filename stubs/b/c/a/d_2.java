package b.c.a;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;

/** Stand-in for the image loader's request: hands on to Glide 3.7.0. */
public final class d_2 {
  private DrawableRequestBuilder<Uri> request;

  d_2(DrawableRequestBuilder<Uri> request) {
    this.request = request;
  }

  /** The key that tells cached versions of the same image apart. */
  public d_2 a_11(b.c.a.t.b_2 signature) {
    request = request.signature(signature);
    return this;
  }

  public d_2 a_8(b.c.a.o.i.b_2 strategy) {
    request = request.diskCacheStrategy(strategy.strategy);
    return this;
  }

  /** Loads the image into the view. */
  public void a(ImageView view) {
    request.into(view);
  }
}
