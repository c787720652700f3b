package io.realm;

/** Stand-in for the database library: a query over every object of one model class. */
public class RealmQuery<E extends RealmModel> {
  private final Realm realm;
  private final Class<E> clazz;

  RealmQuery(Realm realm, Class<E> clazz) {
    this.realm = realm;
    this.clazz = clazz;
  }

  public RealmResults<E> findAll() {
    return new RealmResults<>(realm, clazz);
  }
}
