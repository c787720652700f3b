/*
 * Binds the Picture model to a Realm table named "class_Picture" with nine columns, one per model
 * field, keyed by the Long id. PictureColumnInfo holds one column index per field. The realmGet$
 * and realmSet$ accessors use those indices to read and write the row that
 * realm$injectObjectContext stores in proxyState, so that method must run before any accessor,
 * which would otherwise dereference a null proxyState. The static methods build the schema, check
 * an existing table and return fresh indices, and move plain Picture objects into a Realm:
 * copyOrUpdate and copy go through proxies and setters, while insertOrUpdate writes columns
 * directly with native table calls. hashCode and equals identify an object by its realm path,
 * table name and row index rather than by field values.
 */
package io.realm;

import com.solnedex.kujicam.model.Picture;
import io.realm.exceptions.RealmException;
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
 * Each accessor reads or writes a column of the bound row through proxyState and keeps no field
 * value in this object. Two proxies for the same row therefore always see the same data.
 */
public class PictureRealmProxy extends Picture
    implements RealmObjectProxy, PictureRealmProxyInterface {

    /**
     * This holds one column index per model field, looked up by name in "Picture". Adding a field
     * means updating these fields, the constructor, copyColumnInfoFrom, the name list,
     * createSchema and the count of 9 in validateTable.
     */
    static final class PictureColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each index is a column position looked up by field name. It is set once in the
         * constructor or overwritten by copyColumnInfoFrom, and is then passed unchanged to row
         * and table calls by the accessors, validateTable and insertOrUpdate.
         */
        public long photoDateIndex;
        public long urlNoFilterIndex;
        public long idIndex;
        public long urlIndex;
        public long thumbnailUrlIndex;
        public long galleryUrlIndex;
        public long creationDateIndex;
        public long lastModifyDateIndex;
        public long redevelopIndex;

        /**
         * Every field is looked up under class name "Picture" and also recorded by name in a map.
         * The nine fields and the map's nine entries therefore hold the same numbers, whether a
         * caller asks by field or by name.
         */
        PictureColumnInfo(String path, Table table) {
            // The capacity of 9 matches the number of columns put below, so the map is sized for
            // exactly the model's fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            photoDateIndex = getColumnIndex(path, table, "Picture", "photoDate");
            indicesMap.put("photoDate", photoDateIndex);
            urlNoFilterIndex = getColumnIndex(path, table, "Picture", "urlNoFilter");
            indicesMap.put("urlNoFilter", urlNoFilterIndex);
            idIndex = getColumnIndex(path, table, "Picture", "id");
            indicesMap.put("id", idIndex);
            urlIndex = getColumnIndex(path, table, "Picture", "url");
            indicesMap.put("url", urlIndex);
            thumbnailUrlIndex = getColumnIndex(path, table, "Picture", "thumbnailUrl");
            indicesMap.put("thumbnailUrl", thumbnailUrlIndex);
            galleryUrlIndex = getColumnIndex(path, table, "Picture", "galleryUrl");
            indicesMap.put("galleryUrl", galleryUrlIndex);
            creationDateIndex = getColumnIndex(path, table, "Picture", "creationDate");
            indicesMap.put("creationDate", creationDateIndex);
            lastModifyDateIndex = getColumnIndex(path, table, "Picture", "lastModifyDate");
            indicesMap.put("lastModifyDate", lastModifyDateIndex);
            redevelopIndex = getColumnIndex(path, table, "Picture", "redevelop");
            indicesMap.put("redevelop", redevelopIndex);

            // The map is handed to ColumnInfo only after all nine entries are in, so it is never
            // seen partly filled from this constructor.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo src) {
            // The cast throws ClassCastException for any other ColumnInfo subtype, so src must
            // come from this same model.
            final PictureColumnInfo src1 = (PictureColumnInfo) src;
            photoDateIndex = src1.photoDateIndex;
            urlNoFilterIndex = src1.urlNoFilterIndex;
            idIndex = src1.idIndex;
            urlIndex = src1.urlIndex;
            thumbnailUrlIndex = src1.thumbnailUrlIndex;
            galleryUrlIndex = src1.galleryUrlIndex;
            creationDateIndex = src1.creationDateIndex;
            lastModifyDateIndex = src1.lastModifyDateIndex;
            redevelopIndex = src1.redevelopIndex;

            // The map is taken from whatever src.getIndicesMap returns, keeping name lookups in
            // step with the nine fields just copied.
            setIndicesMap(src1.getIndicesMap());
        }

        @Override
        public final PictureColumnInfo clone() {
            return (PictureColumnInfo) super.clone();
        }

    }
    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor, hashCode and
     * equals dereference them.
     */
    private PictureColumnInfo columnInfo;
    private ProxyState<Picture> proxyState;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("photoDate");
        fieldNames.add("urlNoFilter");
        fieldNames.add("id");
        fieldNames.add("url");
        fieldNames.add("thumbnailUrl");
        fieldNames.add("galleryUrl");
        fieldNames.add("creationDate");
        fieldNames.add("lastModifyDate");
        fieldNames.add("redevelop");
        Collections.unmodifiableList(fieldNames);
    }

    PictureRealmProxy() {
        // Marks the end of construction; setters write through to the row from now on.
        proxyState.e();
    }

    // Binds this proxy to the realm, row and column info of the current thread's object context.
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the first binding in place, so a proxy stays tied to the row it was
        // first given even if the context changes later.
        if (proxyState != null) {
            return;
        }
        // The context must already be filled by the caller. copyOrUpdate does this with
        // objectContext.set just before constructing a proxy and clears it in a finally block.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry column info for Picture. Any other ColumnInfo
        // type throws ClassCastException here.
        this.columnInfo = (PictureColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Picture>(this);
        proxyState.a(context.getRealm());
        proxyState.b(context.getRow());
        proxyState.a(context.getAcceptDefaultValue());
        proxyState.a(context.getExcludedFields());
    }

    /**
     * This returns null until realm$injectObjectContext() has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public Date realmGet$creationDate() {
        proxyState.b().c();
        // The null test on the column comes before the d(...) read, so a stored null comes back as
        // null. The Long and Boolean getters follow the same order.
        if (proxyState.c().e(columnInfo.creationDateIndex)) {
            return null;
        }
        return proxyState.c().d(columnInfo.creationDateIndex);
    }

    @Override
    public void realmSet$creationDate(Date value) {
        // The setter has two branches chosen by proxyState.d(). The first writes through the row's
        // table with a trailing true, and writes nothing at all when proxyState.a() is false. The
        // second sets the value on the row itself.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            // In each branch null goes to its own call instead of the typed overload, and that
            // null call takes only the column index, so it is the same for every column type.
            if (value == null) {
                row.a().a(columnInfo.creationDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.creationDateIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.creationDateIndex);
            } else {
                proxyState.c().a(columnInfo.creationDateIndex, value);
            }
        }
    }

    @Override
    public String realmGet$urlNoFilter() {
        proxyState.b().c();
        // Strings go straight to m(...) with no separate null test, unlike the Date, Long and
        // Boolean getters. Any null handling rests inside that call.
        return proxyState.c().m(columnInfo.urlNoFilterIndex);
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                // The null call has the same shape as in the Date setters, because it carries no
                // value argument. Only the non-null line below changes with the column type.
                row.a().a(columnInfo.thumbnailUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.thumbnailUrlIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                // The direct branch also clears a column with i(index) for any type. The a(index,
                // value) overload is picked by the static type of value, here String.
                proxyState.c().i(columnInfo.thumbnailUrlIndex);
            } else {
                proxyState.c().a(columnInfo.thumbnailUrlIndex, value);
            }
        }
    }

    @Override
    public Date realmGet$lastModifyDate() {
        proxyState.b().c();
        // Same null-first pattern as realmGet$creationDate. Only the column index differs.
        if (proxyState.c().e(columnInfo.lastModifyDateIndex)) {
            return null;
        }
        return proxyState.c().d(columnInfo.lastModifyDateIndex);
    }

    @Override
    public void realmSet$lastModifyDate(Date value) {
        // Mirrors realmSet$creationDate for the lastModifyDate column, including the silent return
        // when proxyState.a() is false.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.lastModifyDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.lastModifyDateIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.lastModifyDateIndex);
            } else {
                proxyState.c().a(columnInfo.lastModifyDateIndex, value);
            }
        }
    }

    @Override
    public Date realmGet$photoDate() {
        proxyState.b().c();
        // photoDate is declared nullable in createSchema, so a row can hold null here and the null
        // test guards the date read.
        if (proxyState.c().e(columnInfo.photoDateIndex)) {
            return null;
        }
        return proxyState.c().d(columnInfo.photoDateIndex);
    }

    @Override
    public void realmSet$photoDate(Date value) {
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.photoDateIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.photoDateIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.photoDateIndex);
            } else {
                proxyState.c().a(columnInfo.photoDateIndex, value);
            }
        }
    }

    @Override
    public String realmGet$thumbnailUrl() {
        proxyState.b().c();
        // Like realmGet$urlNoFilter, the string read has no null test of its own.
        return proxyState.c().m(columnInfo.thumbnailUrlIndex);
    }

    @Override
    public void realmSet$urlNoFilter(String value) {
        // Same two-branch write as the other string setters. Only the column index changes.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.urlNoFilterIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.urlNoFilterIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.urlNoFilterIndex);
            } else {
                proxyState.c().a(columnInfo.urlNoFilterIndex, value);
            }
        }
    }

    @Override
    public Long realmGet$id() {
        // The id is read with c(...), whereas dates use d(...) and strings m(...). The null test
        // comes first as for the other boxed types.
        proxyState.b().c();
        if (proxyState.c().e(columnInfo.idIndex)) {
            return null;
        }
        return proxyState.c().c(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Long value) {
        // In the d() branch the value is dropped without error. In the other branch any call
        // throws, even one that passes the current id, because the value is never compared. copy
        // therefore supplies the id to createObjectInternal instead of calling this setter.
        if (proxyState.d()) {
            // The primary key is assigned when the row is created.
            return;
        } else {
            proxyState.b().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$url() {
        proxyState.b().c();
        // Plain string read, same as the other three URL columns.
        return proxyState.c().m(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // Same two-branch write as the other string setters, for the url column.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.urlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.urlIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.urlIndex);
            } else {
                proxyState.c().a(columnInfo.urlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$galleryUrl() {
        proxyState.b().c();
        // Same pattern as the other string getters: no null test before m(...).
        return proxyState.c().m(columnInfo.galleryUrlIndex);
    }

    @Override
    public void realmSet$galleryUrl(String value) {
        // Identical in shape to realmSet$url, for the galleryUrl column.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.galleryUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.galleryUrlIndex, row.h(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.galleryUrlIndex);
            } else {
                proxyState.c().a(columnInfo.galleryUrlIndex, value);
            }
        }
    }

    @Override
    public Boolean realmGet$redevelop() {
        proxyState.b().c();
        // Boolean is boxed, so a null column is returned as null instead of false, and only a
        // non-null column reaches b(...).
        if (proxyState.c().e(columnInfo.redevelopIndex)) {
            return null;
        }
        return proxyState.c().b(columnInfo.redevelopIndex);
    }

    @Override
    public void realmSet$redevelop(Boolean value) {
        // value.booleanValue() runs only after the null test in both branches, so a null Boolean
        // never unboxes and never throws NullPointerException here.
        if (proxyState.d()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.redevelopIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.redevelopIndex, row.h(), value.booleanValue(), true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().i(columnInfo.redevelopIndex);
            } else {
                proxyState.c().a(columnInfo.redevelopIndex, value.booleanValue());
            }
        }
    }

    /**
     * If "Picture" already exists, its entry is returned as it is, with no fields checked or
     * added. Only a newly created entry gets the nine fields below.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Picture")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Picture");
            // All eight non-key fields get the three flags false. id, below, is the only field
            // with the first two true, in line with validateTable's demand that id be the
            // primary-key column and carry an index.
            realmObjectSchema.add("photoDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("urlNoFilter", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("id", RealmFieldType.INTEGER, true, true, false);
            realmObjectSchema.add("url", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("thumbnailUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("galleryUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("creationDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("lastModifyDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("redevelop", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("Picture");
    }

    /**
     * Either every check passes and a new PictureColumnInfo is returned, or a
     * RealmMigrationNeededException is thrown at the first mismatch. The checks run in this order:
     * class present, column count, primary key, then each field in declaration order.
     */
    public static PictureColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.b("class_Picture")) {
            // sharedRealm.f() is passed as the first argument of every exception here and as the
            // path argument of the PictureColumnInfo constructor.
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'Picture' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.a("class_Picture");
        // Example: 8 columns throws at once. 10 columns throws unless allowExtraColumns is true,
        // in which case it is only logged at debug level. Exactly 9 skips the whole block.
        final long columnCount = table.b();
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The name-to-type map covers every column, extra ones included, so the field checks below
        // find each name wherever it sits in the table.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // The indices are looked up before any per-field check, because the j(...) tests below
        // need them. The lookups therefore run even for a field that a containsKey check would
        // then reject.
        final PictureColumnInfo columnInfo = new PictureColumnInfo(sharedRealm.f(), table);

        // The table must have a primary key, and it must sit at the same index as id. A key on
        // another column throws, with the name that table.d gives for that column in the message.
        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.e() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key annotation definition was changed, from field " + table.d(table.e()) + " to field id");
        }

        // Each field gets the same three checks in turn: the name is present, the stored type is
        // the expected RealmFieldType, and table.j passes for its index. The first failure ends
        // the method.
        if (!columnTypes.containsKey("photoDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'photoDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("photoDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'photoDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.photoDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'photoDate' is required. Either set @Required to field 'photoDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("urlNoFilter")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'urlNoFilter' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlNoFilter") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'urlNoFilter' in existing Realm file.");
        }
        if (!table.j(columnInfo.urlNoFilterIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'urlNoFilter' is required. Either set @Required to field 'urlNoFilter' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // The id column goes through the same j(...) test as the other fields, then a fourth check
        // that no other field has.
        if (!table.j(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Only id is checked with table.i, on the index that table.a("id") returns by name rather
        // than on columnInfo.idIndex.
        if (!table.i(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.j(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbnailUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'thumbnailUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbnailUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'thumbnailUrl' in existing Realm file.");
        }
        if (!table.j(columnInfo.thumbnailUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'thumbnailUrl' is required. Either set @Required to field 'thumbnailUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("galleryUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'galleryUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("galleryUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'galleryUrl' in existing Realm file.");
        }
        if (!table.j(columnInfo.galleryUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'galleryUrl' is required. Either set @Required to field 'galleryUrl' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("lastModifyDate")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'lastModifyDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastModifyDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Date' for field 'lastModifyDate' in existing Realm file.");
        }
        if (!table.j(columnInfo.lastModifyDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'lastModifyDate' is required. Either set @Required to field 'lastModifyDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("redevelop")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'redevelop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redevelop") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'Boolean' for field 'redevelop' in existing Realm file.");
        }
        // Fields are checked in declaration order, so when several differ, only the earliest one
        // is reported. Example: a table that is wrong in both photoDate and redevelop reports
        // photoDate.
        if (!table.j(columnInfo.redevelopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'redevelop' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'redevelop' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The "class_" prefix plus "Picture" must match the literal that validateTable passes to
     * sharedRealm.
     */
    public static String getTableName() {
        return "class_Picture";
    }

    /**
     * Possible results, in order: an exception for a proxy from another thread, the object itself
     * if its realm has the same path, the cached result for this object, the existing row with the
     * same id updated in place when update is true, or a new row from copy.
     */
    public static Picture copyOrUpdate(Realm realm, Picture object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check runs before the path check, so a proxy from another thread throws even
        // when its path equals realm's.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already held by a realm with an equal path is returned unchanged, with no copy
        // and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object reached twice in one call chain
        // maps to a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Picture) cachedRealmObject;
        } else {
            Picture realmObject = null;
            // canUpdate starts as update and is cleared when no row has this id. Example: update
            // true with an id absent from the table ends in copy, not update.
            boolean canUpdate = update;
            if (canUpdate) {
                // Look up an existing row with the same primary key.
                Table table = realm.getTable(Picture.class);
                long pkColumnIndex = table.e();
                Number value = object.realmGet$id();
                long rowIndex;
                // A null id gets its own search. A result of -1 is taken as "no row".
                if (value == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value.longValue());
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context holds the found row, the Picture column info, false and an
                        // empty list only while the proxy is built. The finally block clears it
                        // even if construction throws.
                        objectContext.set(realm, table.g(rowIndex), realm.schema.getColumnInfo(Picture.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.PictureRealmProxy();
                        // The cache entry is stored before the fields are copied, so a later
                        // lookup of the same object during this call chain finds the row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // Overwrites every non-key field of the found row. Values that are null in object
                // clear the row's columns.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Builds a new row from newObject without checking whether one already has the same id.
     * copyOrUpdate reaches this only after finding no match or when update is false.
     */
    public static Picture copy(Realm realm, Picture newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Picture) cachedRealmObject;
        } else {
            // The id is given here, at creation, because realmSet$id throws on a managed object
            // outside the d() branch.
            Picture realmObject = realm.createObjectInternal(Picture.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
            // The new object is cached before any field is set, so a repeated lookup of newObject
            // returns this row rather than creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // The eight non-key fields are set through the proxy setters. id is absent since
            // createObjectInternal already stored it.
            realmObject.realmSet$photoDate(newObject.realmGet$photoDate());
            realmObject.realmSet$urlNoFilter(newObject.realmGet$urlNoFilter());
            realmObject.realmSet$url(newObject.realmGet$url());
            realmObject.realmSet$thumbnailUrl(newObject.realmGet$thumbnailUrl());
            realmObject.realmSet$galleryUrl(newObject.realmGet$galleryUrl());
            realmObject.realmSet$creationDate(newObject.realmGet$creationDate());
            realmObject.realmSet$lastModifyDate(newObject.realmGet$lastModifyDate());
            realmObject.realmSet$redevelop(newObject.realmGet$redevelop());
            return realmObject;
        }
    }

    /**
     * Writes the object's columns directly with native table setters and returns the row index,
     * without building a proxy. The cache is only written, never read, so calling again with the
     * same object searches and writes again.
     */
    public static long insertOrUpdate(Realm realm, Picture object, Map<RealmModel,Long> cache) {
        // An object already held by a realm with an equal path gives back its current row index,
        // and none of its columns are written again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().getPath().equals(realm.getPath())) {
            // A managed object from a realm with the same path gives back its own row index from
            // its proxy, and nothing in the table is written.
            return ((RealmObjectProxy)object).realmGet$proxyState().c().h();
        }
        Table table = realm.getTable(Picture.class);
        // The native pointer is taken once and passed to every native call below, together with
        // the row index found or created here.
        long tableNativePtr = table.d();
        PictureColumnInfo columnInfo = (PictureColumnInfo) realm.schema.getColumnInfo(Picture.class);
        long pkColumnIndex = table.e();
        long rowIndex;
        // Same null split as copyOrUpdate: a null id searches for a null key, any other value
        // searches by its long value.
        if (object.realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // No row with this primary key yet: add one.
        if (rowIndex == -1L) {
            // No row matched, so a new row is added with this id. Its index becomes the target for
            // every column write below.
            rowIndex = table.a(object.realmGet$id(), false);
        }
        // The cache maps the source object to its row index, not to a proxy as copy and
        // copyOrUpdate do.
        cache.put(object, rowIndex);
        Date realmGet$photoDate = object.realmGet$photoDate();
        // Dates are stored as getTime(), milliseconds since the epoch as a long. A null Date goes
        // to nativeSetNull, so any value the row held before is cleared.
        if (realmGet$photoDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.photoDateIndex, rowIndex, realmGet$photoDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoDateIndex, rowIndex, false);
        }
        String realmGet$urlNoFilter = object.realmGet$urlNoFilter();
        // Each string column follows the same rule: nativeSetString for a value, nativeSetNull
        // otherwise, so every column is written on every call.
        if (realmGet$urlNoFilter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlNoFilterIndex, rowIndex, realmGet$urlNoFilter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlNoFilterIndex, rowIndex, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$thumbnailUrl = object.realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$galleryUrl = object.realmGet$galleryUrl();
        if (realmGet$galleryUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.galleryUrlIndex, rowIndex, realmGet$galleryUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.galleryUrlIndex, rowIndex, false);
        }
        Date realmGet$creationDate = object.realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        Date realmGet$lastModifyDate = object.realmGet$lastModifyDate();
        if (realmGet$lastModifyDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifyDateIndex, rowIndex, realmGet$lastModifyDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifyDateIndex, rowIndex, false);
        }
        Boolean realmGet$redevelop = object.realmGet$redevelop();
        if (realmGet$redevelop != null) {
            // The Boolean is unboxed in this call only after the null test, so a null never
            // reaches the unboxing.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.redevelopIndex, rowIndex, realmGet$redevelop, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redevelopIndex, rowIndex, false);
        }
        // The returned index is the row just written, whether it was found by id or newly added.
        return rowIndex;
    }

    /**
     * Overwrites all eight non-key fields of realmObject with newObject's values, nulls included.
     * id is left alone because the row was found by that id, and cache is not read or written.
     */
    static Picture update(Realm realm, Picture realmObject, Picture newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$photoDate(newObject.realmGet$photoDate());
        realmObject.realmSet$urlNoFilter(newObject.realmGet$urlNoFilter());
        realmObject.realmSet$url(newObject.realmGet$url());
        realmObject.realmSet$thumbnailUrl(newObject.realmGet$thumbnailUrl());
        realmObject.realmSet$galleryUrl(newObject.realmGet$galleryUrl());
        realmObject.realmSet$creationDate(newObject.realmGet$creationDate());
        realmObject.realmSet$lastModifyDate(newObject.realmGet$lastModifyDate());
        realmObject.realmSet$redevelop(newObject.realmGet$redevelop());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns the fixed text before any getter runs, so no row is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: "Picture = [{photoDate:null},{urlNoFilter:a},...,{redevelop:true}]". A
        // non-null field's getter runs twice, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("Picture = [");
        stringBuilder.append("{photoDate:");
        stringBuilder.append(realmGet$photoDate() != null ? realmGet$photoDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlNoFilter:");
        stringBuilder.append(realmGet$urlNoFilter() != null ? realmGet$urlNoFilter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnailUrl:");
        stringBuilder.append(realmGet$thumbnailUrl() != null ? realmGet$thumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{galleryUrl:");
        stringBuilder.append(realmGet$galleryUrl() != null ? realmGet$galleryUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(realmGet$creationDate() != null ? realmGet$creationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModifyDate:");
        stringBuilder.append(realmGet$lastModifyDate() != null ? realmGet$lastModifyDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redevelop:");
        stringBuilder.append(realmGet$redevelop() != null ? realmGet$redevelop() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares, so equal proxies always hash
        // alike.
        String realmName = proxyState.b().getPath();
        String tableName = proxyState.c().a().c();
        long rowIndex = proxyState.c().h();

        // Start at 17 and fold in each part with factor 31. A null path or table name contributes
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded by XOR of its high and low halves. Example: row 5 gives 5, and row
        // 4294967297 gives (int)(4294967297 ^ 1), which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class comparison, so a plain Picture or any other class never equals a proxy,
        // even with the same field values.
        if (o == null || PictureRealmProxy.class != o.getClass()) return false;

        io.realm.PictureRealmProxy aPicture = (io.realm.PictureRealmProxy)o;

        // Two null paths count as equal. A null on one side only counts as unequal.
        String path = proxyState.b().getPath();
        String otherPath = aPicture.proxyState.b().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = proxyState.c().a().c();
        String otherTableName = aPicture.proxyState.c().a().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path, table name and row index must all match. Field values are never compared.
        if (proxyState.c().h() != aPicture.proxyState.c().h()) {
            return false;
        }

        return true;
    }
}
