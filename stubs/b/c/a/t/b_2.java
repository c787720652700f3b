package b.c.a.t;

import com.bumptech.glide.signature.StringSignature;

/** Stand-in for the image loader's text signature: Glide 3.7.0's StringSignature. */
public class b_2 extends StringSignature {
  public b_2(String signature) {
    super(signature);
  }
}
