package b.d.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the analytics library: a named event with its attributes. */
public class k {
  private final String name;
  private final Map<String, Object> attributes = new LinkedHashMap<>();

  public k(String name) {
    this.name = name;
  }

  public k a(String key, String value) {
    attributes.put(key, value);
    return this;
  }

  public k a(String key, Number value) {
    attributes.put(key, value);
    return this;
  }

  @Override
  public String toString() {
    return name + " " + attributes;
  }
}
