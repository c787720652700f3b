/*
 * Declares accessors for a film record's dates, status flags, id and first picture URL; an
 * implementing object exposes most fields through a realmGet$ and realmSet$ pair.
 */
package io.realm;

import java.util.Date;

/**
 * Boolean and Date accessors use boxed types and may return null; only realmGet$completed()
 * returns a primitive.
 */
public interface FilmRealmProxyInterface {
  Boolean realmGet$redeveloped();

  Date realmGet$developmentDate();

  boolean realmGet$completed();

  Boolean realmGet$developed();

  Date realmGet$redevelopmentDate();

  /**
   * Unlike the other fields, id has a getter but no setter here, so it cannot be assigned through
   * this interface, and the boxed Long may be null.
   */
  Long realmGet$id();

  void realmSet$creationDate(Date date);

  void realmSet$completed(boolean value);

  void realmSet$developed(Boolean value);

  void realmSet$redevelopmentInitDate(Date date);

  void realmSet$finished(Boolean value);

  void realmSet$developmentDate(Date date);

  void realmSet$redeveloped(Boolean value);

  void realmSet$endDate(Date date);

  Date realmGet$creationDate();

  void realmSet$redevelopmentDate(Date date);

  Date realmGet$endDate();

  void realmSet$firstPictureUrl(String value);

  String realmGet$firstPictureUrl();

  Date realmGet$redevelopmentInitDate();

  Boolean realmGet$finished();
}
