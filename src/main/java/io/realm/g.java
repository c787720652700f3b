package io.realm;

import java.util.Date;

/**
 * Boolean and Date accessors use boxed types and may return null; only L() returns a primitive.
 */
public interface g {
  Boolean G();

  Date H();

  boolean L();

  Boolean X();

  Date Y();

  Long a();

  void a(Date date);

  void a(boolean value);

  void b(Boolean value);

  void b(Date date);

  void c(Boolean value);

  void d(Date date);

  void e(Boolean value);

  void e(Date date);

  Date f();

  void f(Date date);

  Date g0();

  void n(String value);

  String o0();

  Date r();

  Boolean z();
}
