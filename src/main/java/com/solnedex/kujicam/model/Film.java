/*
 * Holds a film roll's record as plain fields behind Realm's accessor interface: each realmGet$
 * returns its field and each realmSet$ replaces it, with no checks or conversions. The fields
 * record when the roll was created and ended, whether it is finished, developed or redeveloped
 * with the matching dates, and the URL of its first picture.
 */
package com.solnedex.kujicam.model;

import io.realm.RealmObject;
import io.realm.FilmRealmProxyInterface;

import java.util.Date;

/**
 * A roll of film, stored in the database. The accessors are those of FilmRealmProxyInterface, which
 * FilmRealmProxy overrides to reach the row.
 */
public class Film extends RealmObject implements FilmRealmProxyInterface {
    /**
     * A boxed Long, so a film can be without an id.
     */
    private Long id;
    /**
     * A primitive boolean, so it reads false until set and can never be null, unlike the Boolean
     * flags below, which are null when never set.
     */
    private boolean completed;
    private Date creationDate;
    private Date endDate;
    private Boolean finished;
    private Boolean developed;
    private String firstPictureUrl;
    private Boolean redeveloped;
    private Date redevelopmentDate;
    private Date redevelopmentInitDate;
    private Date developmentDate;

    /**
     * The getters return the stored objects themselves, so changing a returned Date also changes
     * this film's value.
     */
    @Override
    public Boolean realmGet$redeveloped() {
        return redeveloped;
    }

    @Override
    public Date realmGet$developmentDate() {
        return developmentDate;
    }

    @Override
    public boolean realmGet$completed() {
        return completed;
    }

    @Override
    public Boolean realmGet$developed() {
        return developed;
    }

    @Override
    public Date realmGet$redevelopmentDate() {
        return redevelopmentDate;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    /**
     * The setters store the reference they are given, null included, and keep no copy.
     */
    @Override
    public void realmSet$creationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void realmSet$completed(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void realmSet$developed(Boolean developed) {
        this.developed = developed;
    }

    @Override
    public void realmSet$redevelopmentInitDate(Date redevelopmentInitDate) {
        this.redevelopmentInitDate = redevelopmentInitDate;
    }

    @Override
    public void realmSet$finished(Boolean finished) {
        this.finished = finished;
    }

    @Override
    public void realmSet$developmentDate(Date developmentDate) {
        this.developmentDate = developmentDate;
    }

    @Override
    public void realmSet$redeveloped(Boolean redeveloped) {
        this.redeveloped = redeveloped;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public Date realmGet$creationDate() {
        return creationDate;
    }

    @Override
    public void realmSet$redevelopmentDate(Date redevelopmentDate) {
        this.redevelopmentDate = redevelopmentDate;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public void realmSet$firstPictureUrl(String firstPictureUrl) {
        this.firstPictureUrl = firstPictureUrl;
    }

    @Override
    public String realmGet$firstPictureUrl() {
        return firstPictureUrl;
    }

    @Override
    public Date realmGet$redevelopmentInitDate() {
        return redevelopmentInitDate;
    }

    @Override
    public Boolean realmGet$finished() {
        return finished;
    }
}
