package b.b.a.c;

/** Stand-in for the expandable-list library: a group and whether it is expanded. */
public class b_2 {
  private final a_2 group;
  private boolean expanded;

  public b_2(a_2 group) {
    this.group = group;
  }

  public a_2 a() {
    return group;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }
}
