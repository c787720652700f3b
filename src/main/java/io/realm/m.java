/*
 * Declares accessors for String, Long, Boolean and Date values, and their boxed types let reads
 * return null.
 */
package io.realm;

import java.util.Date;

public interface m {
  String A();

  String W();

  Long a();

  void a(Boolean value);

  void a(Date date);

  void b(String value);

  void c(Date date);

  Date e0();

  Date f();

  void f(String value);

  Date f0();

  void g(Date date);

  void h(String value);

  String j();

  Boolean j0();

  void m(String value);

  String n0();
}
