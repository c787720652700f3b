/*
 * Records one gallery picture as plain fields behind Realm's accessor interface: the path of the
 * unfiltered original, the paths of its preview, processed and gallery files, its dates and a
 * redevelop flag. Readable getters map those fields to plain names, and each realmGet$ and
 * realmSet$ reads or replaces one field with no checks.
 */
package com.solnedex.kujicam.model;

import io.realm.PictureRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * A picture of the gallery: the original, a preview of it and the processed file. Stored in the
 * database, where PictureRealmProxy reads and writes the fields through its row.
 */
public class Picture extends RealmObject implements PictureRealmProxyInterface {
    /**
     * Every field is a boxed or object type, so each one can be null when it was never set.
     */
    private Date photoDate;
    private String urlNoFilter;
    private Long id;
    private String url;
    private String thumbnailUrl;
    private String galleryUrl;
    private Date creationDate;
    private Date lastModifyDate;
    private Boolean redevelop;

    /**
     * The getters call the realmGet$ accessors rather than reading fields, so when the proxy
     * overrides those accessors they return the row's values.
     */
    public String getOriginalPath() {
        return realmGet$urlNoFilter();
    }

    /**
     * The preview of the original is stored in thumbnailUrl.
     */
    public String getOriginalPreviewPath() {
        return realmGet$thumbnailUrl();
    }

    /**
     * The processed file is the plain url, next to urlNoFilter for the original.
     */
    public String getProcessedPath() {
        return realmGet$url();
    }

    public Date getCreatedAt() {
        return realmGet$creationDate();
    }

    public Date getModifiedAt() {
        return realmGet$lastModifyDate();
    }

    /**
     * Each realmGet$ returns the stored object itself, so changing a returned Date changes this
     * picture's value.
     */
    @Override
    public Date realmGet$photoDate() {
        return photoDate;
    }

    /**
     * Each realmSet$ stores the given reference, null included.
     */
    @Override
    public void realmSet$photoDate(Date value) {
        this.photoDate = value;
    }

    @Override
    public String realmGet$urlNoFilter() {
        return urlNoFilter;
    }

    @Override
    public void realmSet$urlNoFilter(String value) {
        this.urlNoFilter = value;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long value) {
        this.id = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        this.thumbnailUrl = value;
    }

    @Override
    public String realmGet$galleryUrl() {
        return galleryUrl;
    }

    @Override
    public void realmSet$galleryUrl(String value) {
        this.galleryUrl = value;
    }

    @Override
    public Date realmGet$creationDate() {
        return creationDate;
    }

    @Override
    public void realmSet$creationDate(Date value) {
        this.creationDate = value;
    }

    @Override
    public Date realmGet$lastModifyDate() {
        return lastModifyDate;
    }

    @Override
    public void realmSet$lastModifyDate(Date value) {
        this.lastModifyDate = value;
    }

    @Override
    public Boolean realmGet$redevelop() {
        return redevelop;
    }

    @Override
    public void realmSet$redevelop(Boolean value) {
        this.redevelop = value;
    }
}
