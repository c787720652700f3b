package io.realm;

import com.solnedex.kujicam.model.Film;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Realm proxy for Film. Field reads and writes go to a row of the "class_Film" table, not to the
 * fields inherited from Film.
 */
public class f_2 extends Film
        implements RealmObjectProxy, g {

    static final class a_2 extends ColumnInfo
            implements Cloneable {

        public long c;
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;

        /**
         * Resolves the column index of each of the 11 Film fields by name and registers the
         * indices under the same names. c through m follow schema order, from id to
         * developmentDate.
         */
        a_2(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.c = a(path, table, "Film", "id");
            indicesMap.put("id", this.c);
            this.d = a(path, table, "Film", "completed");
            indicesMap.put("completed", this.d);
            this.e = a(path, table, "Film", "creationDate");
            indicesMap.put("creationDate", this.e);
            this.f = a(path, table, "Film", "endDate");
            indicesMap.put("endDate", this.f);
            this.g = a(path, table, "Film", "finished");
            indicesMap.put("finished", this.g);
            this.h = a(path, table, "Film", "developed");
            indicesMap.put("developed", this.h);
            this.i = a(path, table, "Film", "firstPictureUrl");
            indicesMap.put("firstPictureUrl", this.i);
            this.j = a(path, table, "Film", "redeveloped");
            indicesMap.put("redeveloped", this.j);
            this.k = a(path, table, "Film", "redevelopmentDate");
            indicesMap.put("redevelopmentDate", this.k);
            this.l = a(path, table, "Film", "redevelopmentInitDate");
            indicesMap.put("redevelopmentInitDate", this.l);
            this.m = a(path, table, "Film", "developmentDate");
            indicesMap.put("developmentDate", this.m);
            a(indicesMap);
        }

        /**
         * Copies every column index from another instance. rawSrc must be an a_2, or the cast
         * throws ClassCastException.
         */
        @Override
        public final void a(ColumnInfo rawSrc) {
            final a_2 src = (a_2) rawSrc;
            this.c = src.c;
            this.d = src.d;
            this.e = src.e;
            this.f = src.f;
            this.g = src.g;
            this.h = src.h;
            this.i = src.i;
            this.j = src.j;
            this.k = src.k;
            this.l = src.l;
            this.m = src.m;

            a(src.a());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }

    }

    /**
     * Column indices for the Film table. They are set by g() and read by every accessor below.
     */
    private a_2 m;
    /**
     * Stays null until g() runs. g() uses that null as its signal to initialise.
     */
    private ProxyState<Film> n;

    static {
        List<String> tmpFieldNames = new ArrayList<String>();
        tmpFieldNames.add("id");
        tmpFieldNames.add("completed");
        tmpFieldNames.add("creationDate");
        tmpFieldNames.add("endDate");
        tmpFieldNames.add("finished");
        tmpFieldNames.add("developed");
        tmpFieldNames.add("firstPictureUrl");
        tmpFieldNames.add("redeveloped");
        tmpFieldNames.add("redevelopmentDate");
        tmpFieldNames.add("redevelopmentInitDate");
        tmpFieldNames.add("developmentDate");
        Collections.unmodifiableList(tmpFieldNames);
    }
    f_2() {
        n.e();
    }

    /**
     * Initialises only once. A second call returns early, so the proxy keeps its first context
     * even if BaseRealm.objectContext has changed since.
     */
    @Override
    public void g() {
        if (n != null) { return; }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must hold an a_2. Any other ColumnInfo fails the cast here.
        this.m = (a_2) context.c();
        this.n = new ProxyState<Film>(this);
        n.a(context.e());
        n.b(context.f());
        n.a(context.b());
        n.a(context.d());
    }

    /**
     * completed is a primitive column, so it has no null check. The boxed getters below turn a
     * true result from e on their column into null.
     */
    @Override
    public boolean L() {
        this.n.b().c();
        return this.n.c().b(m.d);
    }

    /**
     * Getter names do not follow field names. G reads redeveloped, H developmentDate, g0 endDate,
     * z finished, r redevelopmentInitDate, X developed, Y redevelopmentDate, f creationDate and a
     * id.
     */
    @Override
    public Boolean G() {
        this.n.b().c();
        if (this.n.c().e(m.j)) {
            return null;
        }
        return this.n.c().b(m.j);
    }

    @Override
    public Date H() {
        this.n.b().c();
        if (this.n.c().e(m.m)) {
            return null;
        }
        return this.n.c().d(m.m);
    }

    @Override
    public Date g0() {
        this.n.b().c();
        if (this.n.c().e(m.f)) {
            return null;
        }
        return this.n.c().d(m.f);
    }

    @Override
    public Boolean z() {
        this.n.b().c();
        if (this.n.c().e(m.g)) {
            return null;
        }
        return this.n.c().b(m.g);
    }

    @Override
    public Date r() {
        this.n.b().c();
        if (this.n.c().e(m.l)) {
            return null;
        }
        return this.n.c().d(m.l);
    }

    @Override
    public Boolean X() {
        this.n.b().c();
        if (this.n.c().e(m.h)) {
            return null;
        }
        return this.n.c().b(m.h);
    }

    /**
     * firstPictureUrl is returned exactly as read, with no separate null test.
     */
    @Override
    public String o0() {
        this.n.b().c();
        return this.n.c().m(m.i);
    }

    @Override
    public Date Y() {
        this.n.b().c();
        if (this.n.c().e(m.k)) {
            return null;
        }
        return this.n.c().d(m.k);
    }

    @Override
    public Date f() {
        this.n.b().c();
        if (this.n.c().e(m.e)) {
            return null;
        }
        return this.n.c().d(m.e);
    }

    @Override
    public Long a() {
        this.n.b().c();
        if (this.n.c().e(m.c)) {
            return null;
        }
        return this.n.c().c(m.c);
    }

    /**
     * Same pattern in every setter. In the first branch, a false n.a() drops the write silently;
     * otherwise the value goes through the row's table at the row index. The other branch calls
     * n.b().c() before writing to the row itself.
     */
    @Override
    public void a(boolean value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            row.a().a(m.d, row.h(), value, true);
        } else {
            this.n.b().c();
            this.n.c().a(m.d, value);
        }
    }

    /**
     * Writes developed. The same-named b(Date) below writes redevelopmentInitDate.
     */
    @Override
    public void b(Boolean value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            // A null is stored as a column null, never as false.
            if (value == null) {
                row.a().a(m.h, row.h(), true);
            } else {
                row.a().a(m.h, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.h);
            } else {
                this.n.c().a(m.h, (boolean) value);
            }
        }
    }

    /**
     * Writes redevelopmentInitDate, not a field whose name starts with b.
     */
    @Override
    public void b(Date value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.l, row.h(), true);
            } else {
                row.a().a(m.l, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.l);
            } else {
                this.n.c().a(m.l, value);
            }
        }
    }

    /**
     * Writes endDate. The same-named e(Boolean) below writes redeveloped.
     */
    @Override
    public void e(Date value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.f, row.h(), true);
            } else {
                row.a().a(m.f, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.f);
            } else {
                this.n.c().a(m.f, value);
            }
        }
    }

    /**
     * Writes finished.
     */
    @Override
    public void c(Boolean value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.g, row.h(), true);
            } else {
                row.a().a(m.g, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.g);
            } else {
                this.n.c().a(m.g, (boolean) value);
            }
        }
    }

    /**
     * Writes creationDate. The primitive a(boolean) above writes completed.
     */
    @Override
    public void a(Date value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.e, row.h(), true);
            } else {
                row.a().a(m.e, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.e);
            } else {
                this.n.c().a(m.e, value);
            }
        }
    }

    /**
     * Writes redeveloped.
     */
    @Override
    public void e(Boolean value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.j, row.h(), true);
            } else {
                row.a().a(m.j, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.j);
            } else {
                this.n.c().a(m.j, (boolean) value);
            }
        }
    }

    /**
     * Writes firstPictureUrl. A null clears the column rather than storing an empty string.
     */
    @Override
    public void n(String value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.i, row.h(), true);
            } else {
                row.a().a(m.i, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.i);
            } else {
                this.n.c().a(m.i, value);
            }
        }
    }

    /**
     * Writes developmentDate.
     */
    @Override
    public void d(Date value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.m, row.h(), true);
            } else {
                row.a().a(m.m, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.m);
            } else {
                this.n.c().a(m.m, value);
            }
        }
    }

    /**
     * Writes redevelopmentDate.
     */
    @Override
    public void f(Date value) {
        if (n.d()) {
            if (!n.a()) {
                return;
            }
            Row row = this.n.c();
            if (value == null) {
                row.a().a(m.k, row.h(), true);
            } else {
                row.a().a(m.k, row.h(), value, true);
            }
        } else {
            this.n.b().c();
            if (value == null) {
                this.n.c().i(m.k);
            } else {
                this.n.c().a(m.k, value);
            }
        }
    }

    @Override
    public ProxyState<?> h() {
        return n;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The classes must match exactly, so a plain Film never equals a proxy, even with
        // identical values.
        if (f_2.class != o.getClass()) return false;

        f_2 aFilm = (f_2)o;

        String path = n.b().h();
        String otherPath = aFilm.n.b().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.c().a().c();
        String otherTableName = aFilm.n.c().a().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, table name and row index means the same stored row. Field values are never
        // compared.
        if (n.c().h() != aFilm.n.c().h()) return false;

        return true;
    }

    /**
     * Uses the same three values as equals, so proxies for one row always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = n.b().h();
        String tableName = n.c().a().c();
        long rowIndex = n.c().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Index 5 gives 5, and 4294967297 (2^32+1) gives
        // 0. With both names null and index 5, the result steps through 17, 527, 16337 and 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that RealmObject.b rejects prints fixed text without reading its row.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Produces text such as Film = [{id:1},{completed:true},...,{developmentDate:null}]. Each
        // non-null getter runs twice, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("Film = [");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completed:");
        stringBuilder.append(L());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(f()!= null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(g0()!= null ? g0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finished:");
        stringBuilder.append(z()!= null ? z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{developed:");
        stringBuilder.append(X()!= null ? X() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstPictureUrl:");
        stringBuilder.append(o0() != null ? o0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeveloped:");
        stringBuilder.append(G()!= null ? G() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redevelopmentDate:");
        stringBuilder.append(Y()!= null ? Y() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redevelopmentInitDate:");
        stringBuilder.append(r()!= null ? r() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{developmentDate:");
        stringBuilder.append(H()!= null ? H() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static Film b(Realm realm, Film object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).h().b() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).h().b();
            // A source object held by a Realm instance whose b differs from this one's is rejected
            // with the thread message instead of being copied.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a Realm with the same path is returned as it is. Nothing is
        // copied, and the cache is neither read nor written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).h().b() != null && ((RealmObjectProxy)object).h().b().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy. If one source is passed twice in
        // a single copy operation, both calls get the same object and no second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Film) cachedRealmObject;
        } else {

            f_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.a(Film.class);
                long pkColumnIndex = table.e();
                long rowIndex;
                Number value = object.a();
                // A null id is a legal key here, since the validation below requires the id column
                // to accept nulls. It is searched for as a null, because unboxing it would throw.
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value.longValue());
                }
                // -1 means no row holds this key. The code then falls through to creating a new
                // row and passes the caller's original update flag along.
                if (rowIndex != -1L) {
                    try {
                        // The context is filled before the proxy is constructed and reset in the
                        // finally block. If construction throws, the context does not keep this
                        // row for the next object.
                        objectContext.a(realm, table.g(rowIndex), realm.e.a(Film.class), false, Collections.<String> emptyList());
                        realmObject = new f_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return a(realm, realmObject, object, cache);
            } else {
                return a(realm, object, update, cache);
            }
        }
    }

    public static Film a(Realm realm, Film newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Film) cachedRealmObject;
        } else {

            // The primary key is given when the object is created and never through a setter. That
            // is why none of the field copies below touch id.
            Film realmObject = realm.a(Film.class,
                    newObject.a(),
                    false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.a(newObject.L());


            realmObject.a(newObject.f());
            realmObject.e(newObject.g0());
            realmObject.c(newObject.z());
            realmObject.b(newObject.X());
            realmObject.n(newObject.o0());
            realmObject.e(newObject.G());
            realmObject.f(newObject.Y());
            realmObject.b(newObject.r());
            realmObject.d(newObject.H());
            return realmObject;
        }
    }

    public static long a(Realm realm, Film object, Map<RealmModel, Long> cache) {
        // An object already managed under this Realm path only reports its existing row index.
        // None of its values are rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).h().b() != null && ((RealmObjectProxy)object).h().b().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).h().c().h();
        }
        Table table = realm.a(Film.class);
        long tableNativePtr = table.d();
        a_2 columnInfo = (a_2) realm.e.a(Film.class);
        long pkColumnIndex = table.e();
        long rowIndex;
        Number value = object.a();
        // A null key is looked up as a column null. A non-null key is matched as an integer.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
        }
        // If no row has the key, a new row is added with that key. If one exists, it is
        // overwritten in place, so this method both inserts and updates.
        if (rowIndex == -1L) {
            rowIndex = table.a(object.a(), false);
        }
        cache.put(object, rowIndex);
        // completed is a primitive boolean, so it is always written. Every field below writes a
        // column null when its getter returns null, which clears any older value on an existing
        // row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.d, rowIndex, object.L(), false);
        java.util.Date realmGet$creationDate = object.f();
        if (realmGet$creationDate != null) {
            // Dates are stored as getTime() milliseconds since the epoch. For example, new Date(0)
            // is written as 0 and new Date(1000) as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.e, rowIndex, realmGet$creationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        java.util.Date realmGet$endDate = object.g0();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Boolean realmGet$finished = object.z();
        if (realmGet$finished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, realmGet$finished, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Boolean realmGet$developed = object.X();
        if (realmGet$developed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$developed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$firstPictureUrl = object.o0();
        if (realmGet$firstPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firstPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Boolean realmGet$redeveloped = object.G();
        if (realmGet$redeveloped != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, realmGet$redeveloped, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        java.util.Date realmGet$redevelopmentDate = object.Y();
        if (realmGet$redevelopmentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$redevelopmentDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        java.util.Date realmGet$redevelopmentInitDate = object.r();
        if (realmGet$redevelopmentInitDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$redevelopmentInitDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        java.util.Date realmGet$developmentDate = object.H();
        if (realmGet$developmentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.m, rowIndex, realmGet$developmentDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Overwrites every field except id on an already managed row. A null in newObject clears the
     * matching column; it does not keep the old value.
     */
    static Film a(Realm realm, Film realmObject, Film newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.a(newObject.L());

        realmObject.a(newObject.f());
        realmObject.e(newObject.g0());
        realmObject.c(newObject.z());
        realmObject.b(newObject.X());
        realmObject.n(newObject.o0());
        realmObject.e(newObject.G());
        realmObject.f(newObject.Y());
        realmObject.b(newObject.r());
        realmObject.d(newObject.H());
        return realmObject;
    }

    public static RealmObjectSchema a(RealmSchema realmSchema) {
        // The Film schema is created only when absent. An existing one is returned unchanged, even
        // if its fields differ from those listed here.
        if (!realmSchema.a("Film")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("Film");
            // The flags set here must pass the validation below. That validation needs id to be an
            // indexed, nullable primary key, completed to reject nulls, and every other field to
            // accept them.
            realmObjectSchema.a("id", RealmFieldType.INTEGER, true, true, false);
            realmObjectSchema.a("completed", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.a("creationDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("endDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("finished", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.a("developed", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.a("firstPictureUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("redeveloped", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.a("redevelopmentDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("redevelopmentInitDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.a("developmentDate", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("Film");
    }

    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "class_Film" is the same table name E0 returns, so the two literals must change
        // together.
        if (!sharedRealm.b("class_Film")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'Film' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.a("class_Film");
        final long columnCount = table.b();
        // Exactly 11 columns are expected. Fewer always fails. More fails unless allowExtraColumns
        // is set; then the count is only logged, so 12 columns with the flag set passes with one
        // log line.
        if (columnCount != 11){
            if (columnCount < 11){
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns){
                RealmLog.a("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Types are keyed by column name, so the type checks below do not depend on column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the key checks, because they compare the table's key column with
        // columnInfo.c.
        final a_2 columnInfo = new a_2(sharedRealm.f(), table);


        // check primary key
        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The primary key must be on the column resolved for "id". A key on any other column is
        // reported by that column's name.
        if (table.e() != columnInfo.c) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key annotation definition was changed, from field " + table.d(table.e()) + " to field id");
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id must accept nulls, matching the Long getter that can return null.
        if (!table.j(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The id column must also carry a search index, looked up here by name rather than through
        // columnInfo.
        if (!table.i(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("completed")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'completed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'boolean' for field 'completed' in existing Realm file.");
        }
        // completed is the reverse case and must not accept nulls, because L returns a primitive
        // boolean.
        if (table.j(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'completed' does support null values in the existing Realm file. Use corresponding boxed type for field 'completed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creationDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'creationDate' in existing Realm file.");
        }
        // Every remaining field must accept nulls, matching getters that return null for an empty
        // column.
        if (!table.j(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("finished")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'finished' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("finished") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'finished' in existing Realm file.");
        }
        if (!table.j(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'finished' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'finished' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("developed")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'developed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("developed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'developed' in existing Realm file.");
        }
        if (!table.j(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'developed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'developed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("firstPictureUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'firstPictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstPictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'firstPictureUrl' in existing Realm file.");
        }
        if (!table.j(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'firstPictureUrl' is required. Either set @Required to field 'firstPictureUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redeveloped")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redeveloped' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redeveloped") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'redeveloped' in existing Realm file.");
        }
        if (!table.j(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redeveloped' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'redeveloped' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redevelopmentDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redevelopmentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redevelopmentDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'redevelopmentDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redevelopmentDate' is required. Either set @Required to field 'redevelopmentDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redevelopmentInitDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redevelopmentInitDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redevelopmentInitDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'redevelopmentInitDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.l)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redevelopmentInitDate' is required. Either set @Required to field 'redevelopmentInitDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("developmentDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'developmentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("developmentDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'developmentDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.m)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'developmentDate' is required. Either set @Required to field 'developmentDate' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Name of the table that backs Film. The same literal is checked when the schema is validated.
     */
    public static String E0() {
        return "class_Film";
    }
}
