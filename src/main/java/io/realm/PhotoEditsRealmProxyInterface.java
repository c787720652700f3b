/*
 * Declares the methods an implementing class must supply: parameterless methods that return boxed
 * Integer, Long, Float, Boolean or String values, and void methods that each take one value.
 * Because most returns are boxed, most reads can yield null. Many names are reused, either by a
 * parameterless and a one-argument method or by one-argument methods of different types, so Java
 * picks the member by argument count and static argument type.
 */
package io.realm;

public interface PhotoEditsRealmProxyInterface {
  void A(Integer value);

  String A0();

  Integer B();

  void B(Integer value);

  Integer B0();

  String C();

  void C(Integer value);

  Integer D();

  void D(Integer value);

  String E();

  void E(Integer value);

  Integer F();

  void F(Integer value);

  void G(Integer value);

  void H(Integer value);

  Long I();

  Integer J();

  Integer K();

  Integer M();

  String N();

  Integer O();

  Float P();

  Boolean Q();

  Integer R();

  Float S();

  Integer T();

  Integer U();

  String V();

  Integer Z();

  Long a();

  /**
   * Both a(int) and a(Integer) exist, so an int argument binds to a(int) and an Integer argument
   * to a(Integer); a bare null literal matches several reference overloads and needs a cast to
   * compile.
   */
  void a(int value);

  void a(Float value);

  void a(Integer value);

  void a(Long value);

  void a(String value);

  Integer a0();

  void b(Float value);

  void b(Integer value);

  Integer b0();

  void c(Float value);

  void c(Integer value);

  void c(String value);

  Integer c0();

  void d(Boolean value);

  void d(Integer value);

  void d(String value);

  Integer d0();

  void e(Integer value);

  void e(String value);

  void f(Integer value);

  void g(Integer value);

  void g(String value);

  void h(Integer value);

  Integer h0();

  String i();

  void i(Integer value);

  void i(String value);

  Integer i0();

  void j(Integer value);

  void j(String value);

  void k(Integer value);

  void k(String value);

  Integer k0();

  void l(Integer value);

  void l(String value);

  Integer l0();

  void m(Integer value);

  Integer m0();

  void n(Integer value);

  void o(Integer value);

  void p(Integer value);

  Integer p0();

  void q(Integer value);

  Float q0();

  void r(Integer value);

  Integer r0();

  Integer s();

  void s(Integer value);

  Integer s0();

  Integer t();

  void t(Integer value);

  Integer t0();

  String u();

  void u(Integer value);

  Integer u0();

  Integer v();

  void v(Integer value);

  /**
   * v0 is the only method here with a primitive return, so unlike the other parameterless methods
   * it can never yield null.
   */
  int v0();

  Integer w();

  void w(Integer value);

  Integer w0();

  Integer x();

  void x(Integer value);

  Integer x0();

  Integer y();

  void y(Integer value);

  String y0();

  void z(Integer value);

  String z0();
}
