package b.c.a.o.i;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for the image loader's disk cache strategies: Glide 3.7.0's. */
public enum b_2 {
  NONE(DiskCacheStrategy.NONE);

  public final DiskCacheStrategy strategy;

  b_2(DiskCacheStrategy strategy) {
    this.strategy = strategy;
  }
}
