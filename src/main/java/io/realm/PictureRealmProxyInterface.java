/*
 * Declares a get and set pair for every picture field: a Long id, four URL strings, three dates
 * and a redevelop flag, so callers read and write each value through one implementing object.
 */
package io.realm;

import java.util.Date;

/** The field accessors of Picture, which PictureRealmProxy overrides to reach the row. */
public interface PictureRealmProxyInterface {
    Date realmGet$photoDate();

    void realmSet$photoDate(Date value);

    String realmGet$urlNoFilter();

    void realmSet$urlNoFilter(String value);

    Long realmGet$id();

    void realmSet$id(Long value);

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$thumbnailUrl();

    void realmSet$thumbnailUrl(String value);

    String realmGet$galleryUrl();

    void realmSet$galleryUrl(String value);

    Date realmGet$creationDate();

    void realmSet$creationDate(Date value);

    Date realmGet$lastModifyDate();

    void realmSet$lastModifyDate(Date value);

    /**
     * Boxed Boolean, so the getter may return null and the setter accepts null as well as true and
     * false.
     */
    Boolean realmGet$redevelop();

    void realmSet$redevelop(Boolean value);
}
