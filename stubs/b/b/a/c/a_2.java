package b.b.a.c;

import java.util.List;

/** Stand-in for the expandable-list library: a group and its items. */
public class a_2<T> {
  private List<T> items;

  public a_2(List<T> items) {
    this.items = items;
  }

  public List<T> a() {
    return items;
  }

  public void a(List<T> items) {
    this.items = items;
  }
}
