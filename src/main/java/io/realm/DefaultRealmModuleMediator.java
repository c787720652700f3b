/*
 * Dispatches each Realm schema operation to the static methods of the proxy for the given model
 * class; Picture and Film are the two model classes. Each method tests the class with equals,
 * Picture first, then Film. Any other class gets the IllegalArgumentException from missingProxy.
 * newInstance fills the shared object context before constructing a proxy and clears it
 * afterwards. copyOrUpdate and insertOrUpdate first map a proxy object back to its model class.
 */
package io.realm;

import com.solnedex.kujicam.model.Film;
import com.solnedex.kujicam.model.Picture;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The module's glue: hands each model class to the static methods of its proxy.
 */
class DefaultRealmModuleMediator {
    /**
     * LinkedHashSet keeps Picture before Film when iterating. The unmodifiable wrapper stops
     * callers of getModelClasses from changing the set.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES = Collections.unmodifiableSet(
        new LinkedHashSet<Class<? extends RealmModel>>(Arrays.asList(Picture.class, Film.class)));

    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * For Film, an existing Film schema is returned unchanged rather than recreated.
     */
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        if (clazz.equals(Picture.class)) {
            return PictureRealmProxy.createSchema(realmSchema);
        } else if (clazz.equals(Film.class)) {
            return FilmRealmProxy.createSchema(realmSchema);
        }
        throw missingProxy(clazz);
    }

    /**
     * allowExtraColumns is passed through unchanged. For Film, an 11-column table passes with or
     * without the flag, and a 12-column table passes only when it is true.
     */
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (clazz.equals(Picture.class)) {
            return PictureRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Film.class)) {
            return FilmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        throw missingProxy(clazz);
    }

    public String getTableName(Class<? extends RealmModel> clazz) {
        if (clazz.equals(Picture.class)) {
            return PictureRealmProxy.getTableName();
        } else if (clazz.equals(Film.class)) {
            return FilmRealmProxy.getTableName();
        }
        throw missingProxy(clazz);
    }

    public <E extends RealmModel> E newInstance(Class<E> clazz, BaseRealm realm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context must be filled before the proxy constructor runs, because the proxy
            // reads its realm, row and column info from it.
            objectContext.set(realm, row, columnInfo, acceptDefaultValue, excludeFields);
            if (clazz.equals(Picture.class)) {
                return clazz.cast(new PictureRealmProxy());
            } else if (clazz.equals(Film.class)) {
                return clazz.cast(new FilmRealmProxy());
            }
            // The throw stays inside the try, so the finally block still clears the context when
            // the class is unknown.
            throw missingProxy(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy is a subclass of its model.
        Class<E> clazz = (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
        if (clazz.equals(Picture.class)) {
            return clazz.cast(PictureRealmProxy.copyOrUpdate(realm, (Picture) object, update, cache));
        } else if (clazz.equals(Film.class)) {
            return clazz.cast(FilmRealmProxy.copyOrUpdate(realm, (Film) object, update, cache));
        }
        throw missingProxy(clazz);
    }

    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A FilmRealmProxy resolves to Film through its superclass, and a plain Film stays Film.
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        if (clazz.equals(Picture.class)) {
            PictureRealmProxy.insertOrUpdate(realm, (Picture) object, cache);
        } else if (clazz.equals(Film.class)) {
            FilmRealmProxy.insertOrUpdate(realm, (Film) object, cache);
        } else {
            // This method returns void, so the failure needs an explicit else branch instead of a
            // fall-through throw.
            throw missingProxy(clazz);
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers can write throw
     * missingProxy(clazz) and the compiler treats that branch as ending.
     */
    private static IllegalArgumentException missingProxy(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
