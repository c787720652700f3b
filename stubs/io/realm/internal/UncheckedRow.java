package io.realm.internal;

import java.util.Date;

/** Stand-in for the database library: a row bound to its table and index. */
public class UncheckedRow implements Row {
  private final Table table;
  private final long index;

  UncheckedRow(Table table, long index) {
    this.table = table;
    this.index = index;
  }

  @Override
  public Table a() {
    return table;
  }

  @Override
  public long h() {
    return index;
  }

  @Override
  public boolean f() {
    // In this stub a row counts as existing whenever its index is below the table's current size,
    // unlike the library, whose rows check their own native row rather than an index range.
    return index >= 0 && index < table.size();
  }

  @Override
  public boolean e(long column) {
    return table.get(column, index) == null;
  }

  @Override
  public Date d(long column) {
    Date value = (Date) table.get(column, index);
    return value == null ? null : new Date(value.getTime());
  }

  @Override
  public String m(long column) {
    return (String) table.get(column, index);
  }

  @Override
  public long c(long column) {
    return (Long) table.get(column, index);
  }

  @Override
  public boolean b(long column) {
    return (Boolean) table.get(column, index);
  }

  @Override
  public void i(long column) {
    table.a(column, index, false);
  }

  @Override
  public void a(long column, Date value) {
    table.a(column, index, value, false);
  }

  @Override
  public void a(long column, String value) {
    table.a(column, index, value, false);
  }

  @Override
  public void a(long column, boolean value) {
    table.a(column, index, value, false);
  }
}
