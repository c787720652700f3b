package com.solnedex.kujicam.model;

import io.realm.RealmObject;
import io.realm.g;

import java.util.Date;

/**
 * A roll of film, stored in the database. The accessors are those of io.realm.g, which f_2
 * overrides to reach the row.
 */
public class Film extends RealmObject implements g {
    private Long id;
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

    @Override
    public Boolean G() {
        return redeveloped;
    }

    @Override
    public Date H() {
        return developmentDate;
    }

    @Override
    public boolean L() {
        return completed;
    }

    @Override
    public Boolean X() {
        return developed;
    }

    @Override
    public Date Y() {
        return redevelopmentDate;
    }

    @Override
    public Long a() {
        return id;
    }

    @Override
    public void a(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void a(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void b(Boolean developed) {
        this.developed = developed;
    }

    @Override
    public void b(Date redevelopmentInitDate) {
        this.redevelopmentInitDate = redevelopmentInitDate;
    }

    @Override
    public void c(Boolean finished) {
        this.finished = finished;
    }

    @Override
    public void d(Date developmentDate) {
        this.developmentDate = developmentDate;
    }

    @Override
    public void e(Boolean redeveloped) {
        this.redeveloped = redeveloped;
    }

    @Override
    public void e(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public Date f() {
        return creationDate;
    }

    @Override
    public void f(Date redevelopmentDate) {
        this.redevelopmentDate = redevelopmentDate;
    }

    @Override
    public Date g0() {
        return endDate;
    }

    @Override
    public void n(String firstPictureUrl) {
        this.firstPictureUrl = firstPictureUrl;
    }

    @Override
    public String o0() {
        return firstPictureUrl;
    }

    @Override
    public Date r() {
        return redevelopmentInitDate;
    }

    @Override
    public Boolean z() {
        return finished;
    }
}
