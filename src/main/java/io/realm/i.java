package io.realm;

public interface i {
  a_2[] a();

  a_2[] b();

  a_2[] c();

  /**
   * Immutable pair of ints; both fields are final and set only here.
   */
  class a_2 {
    public final int a, b;

    public a_2(int a, int b) {
      this.a = a;
      this.b = b;
    }
  }
}
