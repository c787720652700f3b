/*
 * Binds the Film model to a storage table named class_Film with 11 columns, from id to
 * developmentDate. validateTable checks an existing table's column count, types, key column and
 * nullability, and returns a FilmColumnInfo holding each column's index; createSchema declares the
 * same 11 fields when the type is missing. realm$injectObjectContext gives a FilmRealmProxy its
 * column info and row from BaseRealm.objectContext, and every realmGet$/realmSet$ override then
 * reads or writes that row at the matching index. The static copyOrUpdate, copy, update and
 * insertOrUpdate move values from a plain Film into the table, using id to find an existing row
 * and a cache so one source object yields one result.
 */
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
 * Extending Film lets callers hold a managed object as a plain Film, while each field access goes
 * to the stored row instead of a Java field. equals and hashCode identify an instance by realm
 * path, table name and row index rather than by field values.
 */
public class FilmRealmProxy extends Film
        implements RealmObjectProxy, FilmRealmProxyInterface {

    /**
     * Caches one long column index per Film field, so the accessors use a number rather than
     * looking a column up by name on each read or write. Cloneable lets a copy be taken with
     * clone() and later refreshed in place through copyColumnInfoFrom.
     */
    static final class FilmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * The eleven index fields are filled by the constructor and by copyColumnInfoFrom;
         * validateTable and the proxy accessors read them. Any field added to Film needs a field
         * here and an entry in both of those methods.
         */
        public long idIndex;
        public long completedIndex;
        public long creationDateIndex;
        public long endDateIndex;
        public long finishedIndex;
        public long developedIndex;
        public long firstPictureUrlIndex;
        public long redevelopedIndex;
        public long redevelopmentDateIndex;
        public long redevelopmentInitDateIndex;
        public long developmentDateIndex;

        /**
         * Resolves the column index of each of the 11 Film fields by name and registers the
         * indices under the same names. They follow schema order, from id to
         * developmentDate.
         */
        FilmColumnInfo(String path, Table table) {
            // Initial capacity 11 matches the number of columns registered below; each key is a
            // field name and each value is the same index stored in the matching field, so the
            // name lookup and the fields agree.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            // Each lookup passes the path, the table, the class name Film and the field name. The
            // field-name literals here must match those in createSchema and validateTable, or the
            // indices and the declared schema would disagree.
            this.idIndex = getColumnIndex(path, table, "Film", "id");
            indicesMap.put("id", this.idIndex);
            this.completedIndex = getColumnIndex(path, table, "Film", "completed");
            indicesMap.put("completed", this.completedIndex);
            this.creationDateIndex = getColumnIndex(path, table, "Film", "creationDate");
            indicesMap.put("creationDate", this.creationDateIndex);
            this.endDateIndex = getColumnIndex(path, table, "Film", "endDate");
            indicesMap.put("endDate", this.endDateIndex);
            this.finishedIndex = getColumnIndex(path, table, "Film", "finished");
            indicesMap.put("finished", this.finishedIndex);
            this.developedIndex = getColumnIndex(path, table, "Film", "developed");
            indicesMap.put("developed", this.developedIndex);
            this.firstPictureUrlIndex = getColumnIndex(path, table, "Film", "firstPictureUrl");
            indicesMap.put("firstPictureUrl", this.firstPictureUrlIndex);
            this.redevelopedIndex = getColumnIndex(path, table, "Film", "redeveloped");
            indicesMap.put("redeveloped", this.redevelopedIndex);
            this.redevelopmentDateIndex = getColumnIndex(path, table, "Film", "redevelopmentDate");
            indicesMap.put("redevelopmentDate", this.redevelopmentDateIndex);
            this.redevelopmentInitDateIndex = getColumnIndex(path, table, "Film", "redevelopmentInitDate");
            indicesMap.put("redevelopmentInitDate", this.redevelopmentInitDateIndex);
            this.developmentDateIndex = getColumnIndex(path, table, "Film", "developmentDate");
            indicesMap.put("developmentDate", this.developmentDateIndex);
            // The map is handed over last, so it already holds all 11 entries when registered.
            setIndicesMap(indicesMap);
        }

        /**
         * Copies every column index from another instance. rawSrc must be a FilmColumnInfo, or the
         * cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo rawSrc) {
            final FilmColumnInfo src = (FilmColumnInfo) rawSrc;
            this.idIndex = src.idIndex;
            this.completedIndex = src.completedIndex;
            this.creationDateIndex = src.creationDateIndex;
            this.endDateIndex = src.endDateIndex;
            this.finishedIndex = src.finishedIndex;
            this.developedIndex = src.developedIndex;
            this.firstPictureUrlIndex = src.firstPictureUrlIndex;
            this.redevelopedIndex = src.redevelopedIndex;
            this.redevelopmentDateIndex = src.redevelopmentDateIndex;
            this.redevelopmentInitDateIndex = src.redevelopmentInitDateIndex;
            this.developmentDateIndex = src.developmentDateIndex;

            // The map is passed on as getIndicesMap returns it, so after this call the name
            // lookups agree with the eleven index fields just copied from src.
            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final FilmColumnInfo clone() {
            // Narrows the result of ColumnInfo.clone to FilmColumnInfo so callers reach the index
            // fields without a cast of their own.
            return (FilmColumnInfo) super.clone();
        }

    }

    /**
     * Column indices for the Film table. They are set by
     * realm$injectObjectContext() and read by every accessor below.
     */
    private FilmColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext() runs, which uses that null as its signal to
     * initialise.
     */
    private ProxyState<Film> proxyState;

    static {
        // Lists the 11 persisted field names in the same order as createSchema and the
        // FilmColumnInfo constructor.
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
    /**
     * Package-private, so only code in io.realm can construct a proxy; copyOrUpdate does so right
     * after filling BaseRealm.objectContext and before clearing it.
     */
    FilmRealmProxy() {
        proxyState.e();
    }

    /**
     * Initialises only once. A second call returns early, so the proxy keeps its first context
     * even if BaseRealm.objectContext has changed since.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) { return; }

        // All values read below come from this one context, so the caller must have set the realm,
        // row and column info for the same Film table before this method runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must hold a FilmColumnInfo. Any other ColumnInfo fails the cast here.
        this.columnInfo = (FilmColumnInfo) context.getColumnInfo();
        // The new state is built with this proxy as its argument, then receives the context's
        // realm, row, default-value flag and excluded field list, in that order.
        this.proxyState = new ProxyState<Film>(this);
        proxyState.a(context.getRealm());
        proxyState.b(context.getRow());
        proxyState.a(context.getAcceptDefaultValue());
        proxyState.a(context.getExcludedFields());
    }

    /**
     * Every getter starts with proxyState.b().c() and then reads the Row from proxyState.c() at
     * this field's column index; completed skips the null test that the boxed getters make.
     */
    @Override
    public boolean realmGet$completed() {
        this.proxyState.b().c();
        return this.proxyState.c().b(columnInfo.completedIndex);
    }

    @Override
    public Boolean realmGet$redeveloped() {
        this.proxyState.b().c();
        // The boxed getters call e(index) on the row first and return Java null when it is true,
        // so the typed read after it runs only when e returns false.
        if (this.proxyState.c().e(columnInfo.redevelopedIndex)) {
            return null;
        }
        // Boolean columns are read with b(index); the same call serves completed, finished and
        // developed.
        return this.proxyState.c().b(columnInfo.redevelopedIndex);
    }

    @Override
    public Date realmGet$developmentDate() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.developmentDateIndex)) {
            return null;
        }
        // All five Date fields, namely creationDate, endDate, developmentDate, redevelopmentDate
        // and redevelopmentInitDate, are read through d(index) after the same null test.
        return this.proxyState.c().d(columnInfo.developmentDateIndex);
    }

    @Override
    public Date realmGet$endDate() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.endDateIndex)) {
            return null;
        }
        return this.proxyState.c().d(columnInfo.endDateIndex);
    }

    @Override
    public Boolean realmGet$finished() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.finishedIndex)) {
            return null;
        }
        return this.proxyState.c().b(columnInfo.finishedIndex);
    }

    @Override
    public Date realmGet$redevelopmentInitDate() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.redevelopmentInitDateIndex)) {
            return null;
        }
        // redevelopmentInitDate and redevelopmentDate have separate index fields; swapping the two
        // indices here would silently exchange the dates returned.
        return this.proxyState.c().d(columnInfo.redevelopmentInitDateIndex);
    }

    @Override
    public Boolean realmGet$developed() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.developedIndex)) {
            return null;
        }
        return this.proxyState.c().b(columnInfo.developedIndex);
    }

    @Override
    public String realmGet$firstPictureUrl() {
        this.proxyState.b().c();
        // firstPictureUrl is read with m(index) and no e(index) test, so the getter returns m's
        // result as is.
        return this.proxyState.c().m(columnInfo.firstPictureUrlIndex);
    }

    @Override
    public Date realmGet$redevelopmentDate() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.redevelopmentDateIndex)) {
            return null;
        }
        return this.proxyState.c().d(columnInfo.redevelopmentDateIndex);
    }

    @Override
    public Date realmGet$creationDate() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.creationDateIndex)) {
            return null;
        }
        return this.proxyState.c().d(columnInfo.creationDateIndex);
    }

    @Override
    public Long realmGet$id() {
        this.proxyState.b().c();
        if (this.proxyState.c().e(columnInfo.idIndex)) {
            return null;
        }
        // id is read with c(index) after the null test; copyOrUpdate and insertOrUpdate call this
        // getter on the source object to search the key column.
        return this.proxyState.c().c(columnInfo.idIndex);
    }

    /**
     * Same pattern in every setter. In the first branch, a false proxyState.a() drops the write
     * silently; otherwise the value goes through the row's table at the row index. The other
     * branch calls proxyState.b().c() before writing to the row itself.
     */
    @Override
    public void realmSet$completed(boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            row.a().a(columnInfo.completedIndex, row.h(), value, true);
        } else {
            this.proxyState.b().c();
            this.proxyState.c().a(columnInfo.completedIndex, value);
        }
    }

    /**
     * Writes developed.
     */
    @Override
    public void realmSet$developed(Boolean value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            // For null, the three-argument table call is used and no value is passed; a Boolean
            // goes to the four-argument overload. Both address the row by the index that h()
            // returns, the same value hashCode uses as rowIndex.
            if (value == null) {
                row.a().a(columnInfo.developedIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.developedIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                // This branch writes null with i(index) on the row itself, the counterpart of the
                // three-argument table call above.
                this.proxyState.c().i(columnInfo.developedIndex);
            } else {
                // The cast unboxes value; it is reached only after the null test, so it cannot
                // throw NullPointerException.
                this.proxyState.c().a(columnInfo.developedIndex, (boolean) value);
            }
        }
    }

    /**
     * Writes redevelopmentInitDate.
     */
    @Override
    public void realmSet$redevelopmentInitDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                // A null Date takes the three-argument call; a Date object is handed to the
                // four-argument overload whole, while insertOrUpdate instead passes its getTime()
                // milliseconds.
                row.a().a(columnInfo.redevelopmentInitDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.redevelopmentInitDateIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.redevelopmentInitDateIndex);
            } else {
                this.proxyState.c().a(columnInfo.redevelopmentInitDateIndex, value);
            }
        }
    }

    /**
     * Writes endDate.
     */
    @Override
    public void realmSet$endDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                // Because null is written rather than skipped, update and copy pass a source's
                // null endDate through and clear any stored value instead of keeping the old one.
                row.a().a(columnInfo.endDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.endDateIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.endDateIndex);
            } else {
                this.proxyState.c().a(columnInfo.endDateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$finished(Boolean value) {
        // Same two-branch shape as realmSet$developed: when d() is true the write goes through the
        // row's table and is dropped if a() is false; otherwise it goes to the row after
        // proxyState.b().c().
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.finishedIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.finishedIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.finishedIndex);
            } else {
                this.proxyState.c().a(columnInfo.finishedIndex, (boolean) value);
            }
        }
    }

    /**
     * Writes creationDate.
     */
    @Override
    public void realmSet$creationDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                // copy passes the source's creationDate unchanged, so a Film built without one
                // takes this null branch.
                row.a().a(columnInfo.creationDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.creationDateIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.creationDateIndex);
            } else {
                this.proxyState.c().a(columnInfo.creationDateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$redeveloped(Boolean value) {
        // A null Boolean takes the separate null call instead of being unboxed, which is why the
        // parameter is Boolean here but boolean in realmSet$completed.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.redevelopedIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.redevelopedIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.redevelopedIndex);
            } else {
                this.proxyState.c().a(columnInfo.redevelopedIndex, (boolean) value);
            }
        }
    }

    @Override
    public void realmSet$firstPictureUrl(String value) {
        // The string column uses the same overload names as the other types; the four-argument
        // table call and a(index, value) on the row are chosen by the String parameter type.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.firstPictureUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.firstPictureUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.firstPictureUrlIndex);
            } else {
                this.proxyState.c().a(columnInfo.firstPictureUrlIndex, value);
            }
        }
    }

    @Override
    public void realmSet$developmentDate(Date value) {
        // Like every accessor, this needs realm$injectObjectContext to have set columnInfo and
        // proxyState before the first call.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.developmentDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.developmentDateIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.developmentDateIndex);
            } else {
                this.proxyState.c().a(columnInfo.developmentDateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$redevelopmentDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = this.proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.redevelopmentDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.redevelopmentDateIndex, row.h(), value, true);
            }
        } else {
            // proxyState.b().c() runs before the row write, in the same position as in the
            // getters.
            this.proxyState.b().c();
            if (value == null) {
                this.proxyState.c().i(columnInfo.redevelopmentDateIndex);
            } else {
                this.proxyState.c().a(columnInfo.redevelopmentDateIndex, value);
            }
        }
    }

    /**
     * Returned as is, so it is null until realm$injectObjectContext runs. copyOrUpdate and
     * insertOrUpdate read it from any Film that is a RealmObjectProxy to compare that object's
     * realm with the target realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the triple of realm path, table name and row index: two distinct proxies for
        // row 4 of class_Film in the same file are equal, while equal field values in different
        // rows are not.
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, not instanceof, so a plain Film or any other subclass never
        // equals a proxy.
        if (FilmRealmProxy.class != o.getClass()) return false;

        FilmRealmProxy aFilm = (FilmRealmProxy)o;

        String path = proxyState.b().getPath();
        String otherPath = aFilm.proxyState.b().getPath();
        // Null-tolerant comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c().a().c();
        String otherTableName = aFilm.proxyState.c().a().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check; all three parts must match, and they are the same three values that hashCode
        // combines.
        if (proxyState.c().h() != aFilm.proxyState.c().h()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses exactly the values that equals compares, so equal proxies get equal hashes.
        String realmName = proxyState.b().getPath();
        String tableName = proxyState.c().a().c();
        long rowIndex = proxyState.c().h();

        // The usual 17/31 combination. With null path, null table name and row 5: 17*31 = 527,
        // 527*31 = 16337, 16337*31 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into its low half: 5 stays
        // 5, and 4294967297, whose high and low halves are both 1, folds to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints fixed text without reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Film = [");
        stringBuilder.append("{id:");
        // Null boxed values print as the text null; completed is appended directly because it is
        // primitive. Output looks like Film =
        // [{id:3},{completed:false},...,{developmentDate:null}]. Each non-null getter is called
        // twice, once for the test and once to append.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completed:");
        stringBuilder.append(realmGet$completed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(realmGet$creationDate()!= null ? realmGet$creationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate()!= null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finished:");
        stringBuilder.append(realmGet$finished()!= null ? realmGet$finished() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{developed:");
        stringBuilder.append(realmGet$developed()!= null ? realmGet$developed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstPictureUrl:");
        stringBuilder.append(realmGet$firstPictureUrl() != null ? realmGet$firstPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redeveloped:");
        stringBuilder.append(realmGet$redeveloped()!= null ? realmGet$redeveloped() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redevelopmentDate:");
        stringBuilder.append(realmGet$redevelopmentDate()!= null ? realmGet$redevelopmentDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redevelopmentInitDate:");
        stringBuilder.append(realmGet$redevelopmentInitDate()!= null ? realmGet$redevelopmentInitDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{developmentDate:");
        stringBuilder.append(realmGet$developmentDate()!= null ? realmGet$developmentDate() : "null");
        stringBuilder.append("}");
        // The last field has no trailing comma, so only the closing bracket follows.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns a managed Film for object: the object itself if it already belongs to this realm, a
     * cached result, the existing row with the same id when update is true, or a new row from copy
     * otherwise.
     */
    public static Film copyOrUpdate(Realm realm, Film object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null) {
            // The thread check runs before the same-path return below, so an object from the same
            // file but another thread's Realm instance is rejected rather than returned.
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().b();
            // A source object held by a Realm instance of another thread is rejected
            // with the thread message instead of being copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        // A proxy whose realm has the same path is returned without copying or updating any field,
        // even when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results, so a graph that reaches one Film twice gets
        // one managed object and one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Film) cachedRealmObject;
        } else {

            FilmRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Film.class);
                // pkColumnIndex comes from table.e(); validateTable requires that value to equal
                // columnInfo.idIndex, so the search below runs on the id column.
                long pkColumnIndex = table.e();
                long rowIndex;
                Number value = object.realmGet$id();
                // A null id searches with the one-argument b; otherwise the number is converted
                // with longValue and searched with the two-argument b.
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value.longValue());
                }
                // -1 means no matching row: canUpdate turns false and the object is copied into a
                // new row instead. Example: update true with id 7 and no row for 7 ends in copy.
                if (rowIndex != -1L) {
                    try {
                        // The context is filled only around the constructor call, so
                        // realm$injectObjectContext can read it; finally clears it even if
                        // construction or caching throws, so no stale row reaches the next proxy
                        // created.
                        objectContext.set(realm, table.g(rowIndex), realm.schema.getColumnInfo(Film.class), false, Collections.<String> emptyList());
                        realmObject = new FilmRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites every non-key field of the found row with the values from
                // object.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source id, records it in the cache before any field is set,
     * then copies the ten remaining fields through the proxy setters.
     */
    public static Film copy(Realm realm, Film newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Film) cachedRealmObject;
        } else {

            // The id goes in at creation, so there is no realmSet$id call below; the false flag
            // and empty list match the values copyOrUpdate puts into the context.
            Film realmObject = realm.createObjectInternal(Film.class,
                    newObject.realmGet$id(),
                    false, Collections.<String>emptyList());
            // Cached before the setters run, so a later copyOrUpdate or copy with the same source
            // and the same cache returns this object instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.realmSet$completed(newObject.realmGet$completed());


            realmObject.realmSet$creationDate(newObject.realmGet$creationDate());
            realmObject.realmSet$endDate(newObject.realmGet$endDate());
            realmObject.realmSet$finished(newObject.realmGet$finished());
            realmObject.realmSet$developed(newObject.realmGet$developed());
            realmObject.realmSet$firstPictureUrl(newObject.realmGet$firstPictureUrl());
            realmObject.realmSet$redeveloped(newObject.realmGet$redeveloped());
            realmObject.realmSet$redevelopmentDate(newObject.realmGet$redevelopmentDate());
            realmObject.realmSet$redevelopmentInitDate(newObject.realmGet$redevelopmentInitDate());
            realmObject.realmSet$developmentDate(newObject.realmGet$developmentDate());
            return realmObject;
        }
    }

    /**
     * Writes object through static native table calls without creating a proxy and returns the row
     * index used. A managed object already in this realm returns its own row index with nothing
     * written; otherwise the row with the same id is found or added and all ten non-key columns
     * are overwritten.
     */
    public static long insertOrUpdate(Realm realm, Film object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().c().h();
        }
        Table table = realm.getTable(Film.class);
        // tableNativePtr is passed to every native call below; columnInfo comes from the realm
        // schema and not from the object, so the object does not need to be managed.
        long tableNativePtr = table.d();
        FilmColumnInfo columnInfo = (FilmColumnInfo) realm.schema.getColumnInfo(Film.class);
        long pkColumnIndex = table.e();
        long rowIndex;
        Number value = object.realmGet$id();
        if (value == null) {
            // The null and non-null id cases use different native searches; validateTable requires
            // the id column to pass table.j, the check completed must fail.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            // No row with that id: a new row is added with the id as key, and its index replaces
            // -1 before any column is written.
            rowIndex = table.a(object.realmGet$id(), false);
        }
        // The row index is stored per source object for the caller; this method does not read the
        // cache.
        cache.put(object, rowIndex);
        // completed is primitive, so it is written unconditionally; every boxed or Date field
        // after it writes either its value or nativeSetNull, so a null on the source clears the
        // stored value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.completedIndex, rowIndex, object.realmGet$completed(), false);
        java.util.Date realmGet$creationDate = object.realmGet$creationDate();
        if (realmGet$creationDate != null) {
            // Dates are stored as getTime() milliseconds; new Date(1000) writes 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Boolean realmGet$finished = object.realmGet$finished();
        if (realmGet$finished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.finishedIndex, rowIndex, realmGet$finished, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.finishedIndex, rowIndex, false);
        }
        Boolean realmGet$developed = object.realmGet$developed();
        if (realmGet$developed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.developedIndex, rowIndex, realmGet$developed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.developedIndex, rowIndex, false);
        }
        String realmGet$firstPictureUrl = object.realmGet$firstPictureUrl();
        if (realmGet$firstPictureUrl != null) {
            // firstPictureUrl is written with nativeSetString, the only string column.
            Table.nativeSetString(tableNativePtr, columnInfo.firstPictureUrlIndex, rowIndex, realmGet$firstPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstPictureUrlIndex, rowIndex, false);
        }
        Boolean realmGet$redeveloped = object.realmGet$redeveloped();
        if (realmGet$redeveloped != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.redevelopedIndex, rowIndex, realmGet$redeveloped, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redevelopedIndex, rowIndex, false);
        }
        java.util.Date realmGet$redevelopmentDate = object.realmGet$redevelopmentDate();
        if (realmGet$redevelopmentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.redevelopmentDateIndex, rowIndex, realmGet$redevelopmentDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redevelopmentDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$redevelopmentInitDate = object.realmGet$redevelopmentInitDate();
        if (realmGet$redevelopmentInitDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.redevelopmentInitDateIndex, rowIndex, realmGet$redevelopmentInitDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redevelopmentInitDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$developmentDate = object.realmGet$developmentDate();
        if (realmGet$developmentDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.developmentDateIndex, rowIndex, realmGet$developmentDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.developmentDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Copies the ten non-key fields of newObject onto realmObject through its setters and returns
     * realmObject; id is not written because copyOrUpdate found this row by that same id.
     */
    static Film update(Realm realm, Film realmObject, Film newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$completed(newObject.realmGet$completed());

        realmObject.realmSet$creationDate(newObject.realmGet$creationDate());
        realmObject.realmSet$endDate(newObject.realmGet$endDate());
        realmObject.realmSet$finished(newObject.realmGet$finished());
        realmObject.realmSet$developed(newObject.realmGet$developed());
        realmObject.realmSet$firstPictureUrl(newObject.realmGet$firstPictureUrl());
        realmObject.realmSet$redeveloped(newObject.realmGet$redeveloped());
        realmObject.realmSet$redevelopmentDate(newObject.realmGet$redevelopmentDate());
        realmObject.realmSet$redevelopmentInitDate(newObject.realmGet$redevelopmentInitDate());
        realmObject.realmSet$developmentDate(newObject.realmGet$developmentDate());
        return realmObject;
    }

    /**
     * Idempotent: an existing Film schema is returned unchanged, so the fields are declared only
     * the first time.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Film")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Film");
            // The flags line up with validateTable: id passes true, true, false and is checked
            // there as the key column, with table.i and with table.j; completed alone ends in true
            // and is the one column that must fail table.j.
            realmObjectSchema.add("id", RealmFieldType.INTEGER, true, true, false);
            realmObjectSchema.add("completed", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("creationDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("endDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("finished", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("developed", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("firstPictureUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("redeveloped", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("redevelopmentDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("redevelopmentInitDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("developmentDate", RealmFieldType.DATE, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("Film");
    }

    /**
     * Checks in this order: table exists, column count, primary key, then each field's presence,
     * type and table.j result. The first failure throws RealmMigrationNeededException with
     * sharedRealm.f() as its first argument; success returns the resolved indices.
     */
    public static FilmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // "class_Film" is the same table name getTableName returns, so the two literals must change
        // together.
        if (!sharedRealm.b("class_Film")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'Film' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.a("class_Film");
        final long columnCount = table.b();
        // Fewer than 11 columns always throws; more than 11 only logs at debug level when
        // allowExtraColumns is true and throws otherwise. Example: 12 columns with
        // allowExtraColumns false throws, 12 with true continues, 10 throws either way.
        if (columnCount != 11){
            if (columnCount < 11){
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns){
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over every column, extras included, so the checks below look
        // types up by name rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the key checks, because they compare the table's key column with
        // columnInfo.idIndex.
        final FilmColumnInfo columnInfo = new FilmColumnInfo(sharedRealm.f(), table);


        // check primary key
        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The key column must be the one FilmColumnInfo resolved for id; the message names the
        // column at table.e() to show where the key now is.
        if (table.e() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key annotation definition was changed, from field " + table.d(table.e()) + " to field id");
        }

        // From here each field gets three checks in a fixed order: present in columnTypes, the
        // expected RealmFieldType, then table.j at its index, which must return true for every
        // field except completed.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        if (!table.j(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // This check finds id by name with table.a instead of using columnInfo.idIndex.
        if (!table.i(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("completed")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'completed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'boolean' for field 'completed' in existing Realm file.");
        }
        // completed is the reverse case and must not accept nulls, because realmGet$completed
        // returns a primitive boolean.
        if (table.j(columnInfo.completedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'completed' does support null values in the existing Realm file. Use corresponding boxed type for field 'completed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creationDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'creationDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.creationDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.endDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // finished, developed and redeveloped are Boolean on the proxy, so their columns must pass
        // table.j, unlike completed.
        if (!columnTypes.containsKey("finished")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'finished' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("finished") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'finished' in existing Realm file.");
        }
        if (!table.j(columnInfo.finishedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'finished' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'finished' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("developed")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'developed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("developed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'developed' in existing Realm file.");
        }
        if (!table.j(columnInfo.developedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'developed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'developed' or migrate using RealmObjectSchema.setNullable().");
        }
        // firstPictureUrl is the only column expected to be STRING.
        if (!columnTypes.containsKey("firstPictureUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'firstPictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstPictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'firstPictureUrl' in existing Realm file.");
        }
        if (!table.j(columnInfo.firstPictureUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'firstPictureUrl' is required. Either set @Required to field 'firstPictureUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redeveloped")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redeveloped' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redeveloped") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'redeveloped' in existing Realm file.");
        }
        if (!table.j(columnInfo.redevelopedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redeveloped' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'redeveloped' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redevelopmentDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redevelopmentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redevelopmentDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'redevelopmentDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.redevelopmentDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redevelopmentDate' is required. Either set @Required to field 'redevelopmentDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redevelopmentInitDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redevelopmentInitDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redevelopmentInitDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'redevelopmentInitDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.redevelopmentInitDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redevelopmentInitDate' is required. Either set @Required to field 'redevelopmentInitDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("developmentDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'developmentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("developmentDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'developmentDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.developmentDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'developmentDate' is required. Either set @Required to field 'developmentDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after every check passed; the caller gets the indices resolved by the
        // constructor above.
        return columnInfo;
    }

    /**
     * Static and constant, so callers can name the table without an instance or an open realm.
     */
    public static String getTableName() {
        return "class_Film";
    }
}
