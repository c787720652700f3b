/*
 * Opens the default Realm before each test and closes it after, then writes Picture and Film
 * objects inside transactions and reads them back with where(...).findAll(). The checks cover the
 * getters that read stored fields, toString, row-based equals, replacing a row by primary key,
 * write-through on managed objects and a second instance on the same store. The last test builds
 * tables by hand and checks the migration errors validateTable raises for them.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.solnedex.kujicam.model.Film;
import com.solnedex.kujicam.model.Picture;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Picture and Film persistence through the database API as the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class RealmPersistenceTest {
    private Realm realm;

    @Before
    public void open() {
        // init must run before getDefaultInstance; Robolectric's application supplies the context.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Builds an unmanaged Picture whose paths come from name and whose creation date is id
     * seconds, so id 2 gives Date(2000) as checked below; redevelop is TRUE and the other fields
     * stay null.
     */
    static Picture picture(long id, String name) {
        Picture picture = new Picture();
        picture.realmSet$id(id);
        picture.realmSet$urlNoFilter("/pictures/" + name + ".jpg");
        picture.realmSet$thumbnailUrl("/pictures/" + name + "_preview.jpg");
        picture.realmSet$url("/pictures/" + name + "_processed.jpg");
        picture.realmSet$creationDate(new Date(1000L * id));
        picture.realmSet$redevelop(Boolean.TRUE);
        return picture;
    }

    @Test
    public void storesPicturesAndFilmAndReadsThemBackManaged() {
        Film film = new Film();
        film.realmSet$completed(true);
        film.realmSet$firstPictureUrl("/pictures/first.jpg");
        film.realmSet$endDate(new Date(5000));
        realm.beginTransaction();
        // copyToRealmOrUpdate runs inside the open transaction and returns the managed copy, which
        // is kept here only for the film.
        realm.copyToRealmOrUpdate(picture(1, "one"));
        realm.copyToRealmOrUpdate(picture(2, "two"));
        Film managedFilm = realm.copyToRealmOrUpdate(film);
        realm.commitTransaction();

        RealmResults<Picture> pictures = realm.where(Picture.class).findAll();
        assertEquals(2, pictures.size());
        // Results are expected in insertion order, so index 1 holds id 2, read through the
        // generated proxy class.
        Picture second = pictures.get(1);
        assertTrue(second instanceof PictureRealmProxy);
        assertEquals(Long.valueOf(2), second.realmGet$id());
        // getOriginalPath, getOriginalPreviewPath and getProcessedPath read urlNoFilter,
        // thumbnailUrl and url respectively.
        assertEquals("/pictures/two.jpg", second.getOriginalPath());
        assertEquals("/pictures/two_preview.jpg", second.getOriginalPreviewPath());
        assertEquals("/pictures/two_processed.jpg", second.getProcessedPath());
        assertEquals(new Date(2000), second.getCreatedAt());
        // lastModifyDate was never set, so the modified date is null.
        assertNull(second.getModifiedAt());
        assertTrue(second.toString().startsWith("Picture = [{photoDate:null},{urlNoFilter:/pictures/two.jpg},{id:2},"));
        assertTrue(second.toString().endsWith("{lastModifyDate:null},{redevelop:true}]"));

        Film storedFilm = realm.where(Film.class).findAll().get(0);
        assertTrue(storedFilm.realmGet$completed());
        assertEquals("/pictures/first.jpg", storedFilm.realmGet$firstPictureUrl());
        assertEquals(new Date(5000), storedFilm.realmGet$endDate());
        assertNull(storedFilm.realmGet$finished());
        assertTrue(storedFilm.toString().startsWith("Film = [{id:null},{completed:true},"));

        // Managed objects compare by store, table and row, not by values.
        assertEquals(pictures.get(1), second);
        assertEquals(pictures.get(1).hashCode(), second.hashCode());
        assertFalse(pictures.get(0).equals(second));
        // The copy returned at the write and the one read later point to the same row, so they are
        // equal.
        assertEquals(managedFilm, storedFilm);
    }

    @Test
    public void sameIdUpdatesTheRowThroughCopyAndInsertOrUpdate() {
        realm.beginTransaction();
        // The managed copy stays bound to row 7 and shows every later write to that row.
        Picture managed = realm.copyToRealmOrUpdate(picture(7, "seven"));
        Picture changed = picture(7, "seven");
        changed.realmSet$url("/pictures/seven_edited.jpg");
        changed.realmSet$lastModifyDate(new Date(9000));
        // Same id 7, so the existing row is updated instead of a second one being added.
        realm.copyToRealmOrUpdate(changed);
        realm.commitTransaction();
        assertEquals(1, realm.where(Picture.class).findAll().size());
        assertEquals("/pictures/seven_edited.jpg", managed.getProcessedPath());
        assertEquals(new Date(9000), managed.getModifiedAt());

        Picture inserted = picture(7, "seven");
        // insertOrUpdate replaces the whole row: the null url and the helper's null lastModifyDate
        // overwrite the edited values, as the managed copy then shows.
        inserted.realmSet$url(null);
        realm.beginTransaction();
        realm.insertOrUpdate(inserted);
        realm.insertOrUpdate(picture(8, "eight"));
        realm.commitTransaction();
        assertEquals(2, realm.where(Picture.class).findAll().size());
        assertNull(managed.getProcessedPath());
        assertNull(managed.getModifiedAt());
        // Index 1 is the newly inserted id 8.
        assertEquals("/pictures/eight.jpg", realm.where(Picture.class).findAll().get(1).getOriginalPath());
    }

    @Test
    public void managedObjectsWriteThroughToTheirRowAndKeepTheirPrimaryKey() {
        realm.beginTransaction();
        Picture managed = realm.copyToRealmOrUpdate(picture(3, "three"));
        // Setters on the managed copy write straight to its row inside the open transaction.
        managed.realmSet$galleryUrl("/gallery/three.jpg");
        managed.realmSet$redevelop(null);
        realm.commitTransaction();
        Picture again = realm.where(Picture.class).findAll().get(0);
        assertEquals("/gallery/three.jpg", again.realmGet$galleryUrl());
        assertNull(again.realmGet$redevelop());
        // The primary key of a managed object cannot be changed; the setter throws.
        assertThrows(io.realm.exceptions.RealmException.class, () -> managed.realmSet$id(4L));
    }

    @Test
    public void secondOpenValidatesTheTablesTheFirstMade() {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(picture(1, "one"));
        realm.commitTransaction();
        // A second instance on the same thread opens the same store, finds the tables the first
        // made and sees the committed row.
        Realm second = Realm.getDefaultInstance();
        assertEquals(realm.getPath(), second.getPath());
        assertEquals("/pictures/one.jpg", second.where(Picture.class).findAll().get(0).getOriginalPath());
        second.close();
    }

    @Test
    public void validationRejectsTablesThatDoNotMatchTheModel() {
        SharedRealm missingField = new SharedRealm("/tmp/missing-field.realm");
        // The table gets every Picture column except redevelop: three dates, four strings and the
        // id, eight in all.
        Table pictures = missingField.c(PictureRealmProxy.getTableName());
        for (String field : new String[] {"photoDate", "creationDate", "lastModifyDate"}) {
            pictures.addColumn(RealmFieldType.DATE, field, true);
        }
        for (String field : new String[] {"urlNoFilter", "url", "thumbnailUrl", "galleryUrl"}) {
            pictures.addColumn(RealmFieldType.STRING, field, true);
        }
        pictures.setPrimaryKey(pictures.addColumn(RealmFieldType.INTEGER, "id", true));
        pictures.addSearchIndex(pictures.a("id"));
        RealmMigrationNeededException missing = assertThrows(RealmMigrationNeededException.class,
            () -> PictureRealmProxy.validateTable(missingField, false));
        // The model has nine fields, so eight columns fail the count check.
        assertEquals("Field count is less than expected - expected 9 but was 8", missing.getMessage());

        // Adding redevelop as a string brings the count to nine, so the check moves on to types
        // and rejects it against the model's Boolean.
        pictures.addColumn(RealmFieldType.STRING, "redevelop", true);
        RealmMigrationNeededException wrongType = assertThrows(RealmMigrationNeededException.class,
            () -> PictureRealmProxy.validateTable(missingField, false));
        assertEquals("Invalid type 'Boolean' for field 'redevelop' in existing Realm file.", wrongType.getMessage());

        SharedRealm nullableCompleted = new SharedRealm("/tmp/nullable-completed.realm");
        RealmSchema schema = new RealmSchema(nullableCompleted);
        // Film gets id and completed first, then the nine remaining fields, eleven in all.
        schema.create("Film").add("id", RealmFieldType.INTEGER, true, true, false)
            .add("completed", RealmFieldType.BOOLEAN, false, false, false);
        for (String field : new String[] {"creationDate", "endDate", "finished", "developed", "firstPictureUrl",
            "redeveloped", "redevelopmentDate", "redevelopmentInitDate", "developmentDate"}) {
            // Names ending in Date become dates, firstPictureUrl a string, and the rest, such as
            // finished or developed, booleans; all are added with the same three false flags.
            schema.get("Film").add(field, field.endsWith("Date") ? RealmFieldType.DATE
                : field.equals("firstPictureUrl") ? RealmFieldType.STRING : RealmFieldType.BOOLEAN, false, false, false);
        }
        RealmMigrationNeededException nullable = assertThrows(RealmMigrationNeededException.class,
            () -> FilmRealmProxy.validateTable(nullableCompleted, false));
        // completed was added with the same flags as the other fields, and validation rejects it
        // because its column accepts null.
        assertTrue(nullable.getMessage().startsWith("Field 'completed' does support null values"));
    }
}
