package io.realm.internal;

import java.util.Date;

/** Stand-in for the database library: one row of a table, read and written by column index. */
public interface Row {
  Table a();

  /** The row index. */
  long h();

  /** Whether the row still exists. */
  boolean f();

  boolean e(long column);

  Date d(long column);

  String m(long column);

  long c(long column);

  boolean b(long column);

  void i(long column);

  void a(long column, Date value);

  void a(long column, String value);

  void a(long column, boolean value);
}
