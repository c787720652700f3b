/*
 * Exercises PhotoEdits through its recipe string, the colour matrices it builds, how it copies
 * from and exports to other instances, and the defaults it reads from stored settings. Before each
 * test the app's default SharedPreferences are handed to SettingsDefaults, and a PhotoEdits built
 * with true then reads its starting values from them. Catalog positions are looked up by id in
 * EffectCatalog instead of being written as numbers, so the expectations follow the catalog's
 * order. Matrices are checked in two ways: entry by entry against the ColorMatrices builders, and
 * by pushing sample colours through them. The analytics output is read back through Robolectric's
 * ShadowLog.
 */
package com.solnedex.kujicam.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.solnedex.kujicam.main.ColorMatrices;
import com.solnedex.kujicam.main.EffectCatalog;
import com.solnedex.kujicam.main.SettingsDefaults;
import com.solnedex.kujicam.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The edit settings of a photo, with the settings handed over as the start does. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditsTest {
    /**
     * Default preferences of the Robolectric test application; the stored-settings test writes to
     * this same object directly.
     */
    private SharedPreferences settings;

    /**
     * Runs before every test, so SettingsDefaults and the test share one preferences object. A
     * PhotoEdits built with true sees only the values put there before it is constructed.
     */
    @Before
    public void handSettings() {
        settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SettingsDefaults.setPreferences(settings);
    }

    /**
     * Position of a filter id in EffectCatalog.filters, so the expected indexes follow the catalog
     * instead of being fixed numbers.
     */
    private static int filter(String id) {
        return EffectCatalog.indexOf(EffectCatalog.filters, id);
    }

    /**
     * Sets every field, then checks the recipe format: the field text, an '=' and the checksum of
     * that text. Reading the text back must reproduce the very same recipe, and the getters must
     * return what was set, including the constructor's name "Beach" and stamp index 2.
     */
    @Test
    public void recipeWrittenByToRecipeStringReadsBackToTheSameSettings() {
        PhotoEdits edits = new PhotoEdits("photo-1", 1234L, "Beach", "KJ", "LL2", "DUST", true, 2);
        edits.setLightLeakRotation(90);
        edits.rotateOverlay();
        edits.setFilterIndex(filter("KJ"));
        edits.i("P01");
        edits.setFilterAlpha(60);
        edits.setLightLeakAlpha(70);
        edits.setOverlayIndex(0);
        edits.setOverlayAlpha(40);
        edits.setEffectIndex(3);
        edits.setEffectIntensity(80);
        edits.setBrightness(20);
        edits.setContrast(30);
        edits.setSaturation(40);
        edits.setShadows(50);
        edits.setHighlights(60);
        edits.setNoise(10);
        edits.setVignette(15);
        edits.setTemperature(-20);
        edits.setSecondaryEffect(2);
        edits.setOrientation(270);
        edits.setLightness(75f);
        edits.a(Long.valueOf(99L));
        edits.setSharpen(25);
        edits.setAdjust(-5);
        edits.setMirror(1);
        edits.setFrameId("BORDER");
        edits.setFrameSize(80);
        edits.setFrameColor("#000000");
        edits.setFitMode("story");

        String recipe = edits.toRecipeString();
        // Splitting at the first '=' needs the field text itself to hold no '='; an '=' inside a
        // field such as the name would move the split.
        String text = recipe.substring(0, recipe.indexOf('='));
        assertEquals(AppUtils.checksum(text), recipe.substring(recipe.indexOf('=') + 1));
        // The text splits into 37 comma-separated fields, so adding or removing a recipe field
        // changes this count.
        assertEquals(37, text.split(",").length);
        // The encoded recipe is the same string in Base64 with no line wraps.
        assertEquals(recipe, new String(Base64.decode(edits.toEncodedRecipe(), Base64.NO_WRAP)));

        // This constructor takes only the text before '=', without the checksum.
        PhotoEdits read = new PhotoEdits(text);
        assertEquals(recipe, read.toRecipeString());
        assertEquals("Beach", read.getName());
        assertEquals(Integer.valueOf(20), read.getBrightness());
        assertEquals(Integer.valueOf(30), read.getContrast());
        assertEquals(Integer.valueOf(25), read.getSharpen());
        assertEquals(Integer.valueOf(-5), read.getAdjust());
        assertEquals(Integer.valueOf(1), read.getMirror());
        assertEquals("BORDER", read.getFrameId());
        assertEquals(Integer.valueOf(80), read.getFrameSize());
        assertEquals("#000000", read.getFrameColor());
        assertEquals("story", read.getFitMode());
        // Q() must read back TRUE after the round trip, as the true given to the first constructor
        // was.
        assertEquals(Boolean.TRUE, read.Q());
        assertEquals(Integer.valueOf(2), read.getStampIndex());
    }

    /**
     * Expected order: filter first, then shadows and highlights, contrast, brightness, saturation
     * and temperature. Worked numbers from the setters: filter alpha 50 gives strength 0.5,
     * contrast 40 gives 20, brightness 20 gives 10 and saturation 30 gives 15. Shadows 50 give a
     * floor of 25, highlights 100 a ceiling of 255 − 50 = 205, and temperature 10 passes through
     * unchanged.
     */
    @Test
    public void buildColorMatricesPutsTheFilterFirstAndSkipsDefaultAdjustments() {
        PhotoEdits edits = new PhotoEdits(true);
        List<ColorMatrix> unchanged = edits.buildColorMatrices();
        // Adjustments at their defaults add no matrix; the single entry left must equal the
        // identity.
        assertEquals(1, unchanged.size());
        assertArrayEquals(new ColorMatrix().getArray(), unchanged.get(0).getArray(), 1e-6f);

        edits.setFilterIndex(filter("KD"));
        edits.setFilterAlpha(50);
        edits.setShadows(50);
        edits.setHighlights(100);
        edits.setContrast(40);
        edits.setBrightness(20);
        edits.setSaturation(30);
        edits.setTemperature(10);
        List<ColorMatrix> matrices = edits.buildColorMatrices();
        List<ColorMatrix> expected = Arrays.asList(
            ColorMatrices.filter(EffectCatalog.filters[filter("KD")].getMatrix(), 0.5f),
            ColorMatrices.shadowsHighlights(25f, 205f),
            ColorMatrices.contrast(20f),
            ColorMatrices.brightness(10f),
            ColorMatrices.saturation(15f),
            ColorMatrices.temperature(10));
        // Sizes are compared first, so a missing or extra step fails before the entry-by-entry
        // loop runs.
        assertEquals(expected.size(), matrices.size());
        for (int i = 0; i < expected.size(); i++) {
            assertArrayEquals("matrix " + i, expected.get(i).getArray(), matrices.get(i).getArray(), 1e-5f);
        }
        // Half of the filter's 1.15 red gain and its lift of 8.
        assertEquals(1.075f, matrices.get(0).getArray()[0], 1e-5f);
        assertEquals(4f, matrices.get(0).getArray()[4], 1e-5f);
    }

    /**
     * Applies the 4x5 row-major matrix to an opaque colour: each output channel is its row's four
     * weights times (R, G, B, 255), plus the row's fifth entry as an offset. Only the red, green
     * and blue rows are computed. For the identity, row 0 is 1, 0, 0, 0, 0, so red 100 stays 100.
     */
    private static float[] apply(ColorMatrix matrix, float red, float green, float blue) {
        float[] m = matrix.getArray();
        float[] in = {red, green, blue, 255f};
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            out[row] = m[row * 5] * in[0] + m[row * 5 + 1] * in[1] + m[row * 5 + 2] * in[2] + m[row * 5 + 3] * in[3]
                + m[row * 5 + 4];
        }
        return out;
    }

    /**
     * Each builder returns the identity at its neutral argument, a filter at strength 0 included,
     * so default settings leave colours untouched. Brightness raises grey 100, and contrast pushes
     * grey 50 down and grey 200 up. Saturation widens a red–green gap of 50, and a positive
     * temperature raises red while lowering blue. shadowsHighlights lifts black to its first
     * argument and caps white at its second.
     */
    @Test
    public void eachAdjustmentIsTheIdentityAtItsDefaultAndMovesColoursItsWay() {
        float[] identity = new ColorMatrix().getArray();
        for (ColorMatrix matrix : new ColorMatrix[] {ColorMatrices.shadowsHighlights(0f, 255f),
            ColorMatrices.contrast(0f), ColorMatrices.brightness(0f), ColorMatrices.saturation(0f),
            ColorMatrices.temperature(0), ColorMatrices.filter(EffectCatalog.filters[0].getMatrix(), 0f)}) {
            assertArrayEquals(identity, matrix.getArray(), 1e-6f);
        }
        assertTrue(apply(ColorMatrices.brightness(10f), 100, 100, 100)[0] > 100);
        assertTrue(apply(ColorMatrices.contrast(20f), 50, 50, 50)[0] < 50);
        assertTrue(apply(ColorMatrices.contrast(20f), 200, 200, 200)[0] > 200);
        float[] saturated = apply(ColorMatrices.saturation(50f), 150, 100, 100);
        assertTrue(saturated[0] - saturated[1] > 50);
        float[] warmer = apply(ColorMatrices.temperature(40), 100, 100, 100);
        assertTrue(warmer[0] > 100 && warmer[2] < 100);
        assertEquals(25f, apply(ColorMatrices.shadowsHighlights(25f, 255f), 0, 0, 0)[0], 1e-4f);
        assertEquals(205f, apply(ColorMatrices.shadowsHighlights(0f, 205f), 255, 255, 255)[0], 1e-4f);
    }

    /**
     * The preset BW2 resolves to catalog filter BW, clears the light leak set just before and
     * copies alpha 60 to both the filter and light-leak alphas. The preset LL2 sets light-leak
     * index 1 together with filter KJ. A RANDOM light-leak id picks an index inside the catalog,
     * P1 resolves to its index, rotation 180 is copied and orientation stays unset.
     */
    @Test
    public void applyFromMapsLegacyPresetsLightLeakPresetsAndRandomLightLeaks() {
        PhotoEdits legacy = new PhotoEdits(false);
        legacy.i("BW2");
        legacy.setFilterAlpha(60);
        PhotoEdits edits = new PhotoEdits(true);
        edits.setLightLeakIndex(1);
        edits.applyFrom(legacy);
        assertEquals(Integer.valueOf(filter("BW")), edits.getFilterIndex());
        assertTrue(edits.isLightLeakNone());
        assertEquals(Integer.valueOf(60), edits.getFilterAlpha());
        assertEquals(Integer.valueOf(60), edits.getLightLeakAlpha());

        PhotoEdits leakPreset = new PhotoEdits(false);
        leakPreset.i("LL2");
        edits.applyFrom(leakPreset);
        assertEquals(1, edits.getLightLeakIndex());
        assertEquals(Integer.valueOf(filter("KJ")), edits.getFilterIndex());

        PhotoEdits random = new PhotoEdits(false);
        random.setLightLeakId("RANDOM");
        random.setFilterId("P1");
        random.setRotation(180);
        edits.applyFrom(random);
        // The random pick is checked only for range, because the test does not fix its value.
        assertTrue(edits.getLightLeakIndex() >= 0 && edits.getLightLeakIndex() < EffectCatalog.lightLeaks.length);
        assertEquals(Integer.valueOf(filter("P1")), edits.getFilterIndex());
        assertEquals(Integer.valueOf(180), edits.getRotation());
        assertFalse(edits.isOrientationSet());
    }

    /**
     * exportTo turns indexes back into catalog ids: filter KD stays KD, light-leak index 2 becomes
     * LL3 and overlay index 1 becomes SCRATCHES. View left comes from the template, and fit mode
     * is "fit" when none was set. With nothing chosen and a null template, each id is written as
     * an empty string and the overlay index as -1.
     */
    @Test
    public void exportToWritesCatalogIdsAndLogsItsEvent() {
        PhotoEdits edits = new PhotoEdits(true);
        edits.setFilterIndex(filter("KD"));
        edits.setLightLeakIndex(2);
        edits.setOverlayIndex(1);
        PhotoEdits template = new PhotoEdits(false);
        template.setViewLeft(10);
        PhotoEdits dest = new PhotoEdits(false);
        edits.exportTo(template, dest);
        assertEquals("KD", dest.getFilterId());
        assertEquals("LL3", dest.getLightLeakId());
        assertEquals("SCRATCHES", dest.getOverlayId());
        assertEquals(Integer.valueOf(10), dest.getViewLeft());
        assertEquals("fit", dest.getFitMode());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The |= keeps the flag true once any matching entry is seen, so later entries with
            // other messages cannot clear it.
            logged |= item.msg.startsWith("Using Filter") && item.msg.contains("FilterId=KD");
        }
        assertTrue(logged);

        PhotoEdits plain = new PhotoEdits(true);
        plain.exportTo(null, dest);
        assertEquals("", dest.getFilterId());
        assertEquals("", dest.getLightLeakId());
        assertEquals("", dest.getOverlayId());
        assertEquals(Integer.valueOf(-1), dest.getOverlayIndex());
    }

    /**
     * With nothing stored, the defaults are stamp index -1, Q() false and filter alpha 100. Values
     * stored afterwards (stamp_index 2, locked true, filter_alpha 70) show up in the next
     * PhotoEdits built; the lightness factor still starts at 1.0.
     */
    @Test
    public void initDefaultsFollowsTheStoredSettings() {
        PhotoEdits unset = new PhotoEdits(true);
        assertEquals(Integer.valueOf(-1), unset.getStampIndex());
        assertEquals(Boolean.FALSE, unset.Q());
        assertEquals(Integer.valueOf(100), unset.getFilterAlpha());

        // apply() updates the in-memory preferences at once, so the next constructor reads them
        // without waiting for the disk write.
        settings.edit().putInt("stamp_index", 2).putBoolean("locked", true).putInt("filter_alpha", 70)
            .putInt("mirror", 1).apply();
        PhotoEdits stored = new PhotoEdits(true);
        assertEquals(Integer.valueOf(2), stored.getStampIndex());
        assertEquals(Boolean.TRUE, stored.Q());
        assertEquals(Integer.valueOf(70), stored.getFilterAlpha());
        // Mirror and effect index are reset after the settings are read.
        assertEquals(Integer.valueOf(0), stored.getMirror());
        assertEquals(Integer.valueOf(-1), stored.getFilterIndex());
        assertEquals(1.0f, stored.getLightnessFactor(), 1e-6f);
    }

    /**
     * Alpha is remembered per filter index. Index 1 saved 40; index 2 was never saved, so
     * restoring it gives the default 100 instead of keeping 80. Going back to index 1 restores 40,
     * and the light-leak alpha follows the same rule for its own index.
     */
    @Test
    public void alphaMemoryRestoresSavedValuesAndFallsBackToDefaults() {
        PhotoEdits edits = new PhotoEdits(true);
        edits.setFilterIndex(1);
        edits.setFilterAlpha(40);
        edits.saveFilterAlpha();
        edits.setFilterIndex(2);
        edits.setFilterAlpha(80);
        edits.restoreFilterAlpha();
        assertEquals(Integer.valueOf(100), edits.getFilterAlpha());
        edits.setFilterIndex(1);
        edits.restoreFilterAlpha();
        assertEquals(Integer.valueOf(40), edits.getFilterAlpha());

        edits.setLightLeakIndex(0);
        edits.setLightLeakAlpha(30);
        edits.saveLightLeakAlpha();
        edits.setLightLeakAlpha(90);
        edits.restoreLightLeakAlpha();
        assertEquals(Integer.valueOf(30), edits.getLightLeakAlpha());
    }

    /**
     * restoreIfChanged compares the current effect settings with the ones from saveState. With no
     * change the callback never runs. After index 2→5 and intensity 70→20 it runs once, and both
     * values return to 2 and 70.
     */
    @Test
    public void restoreIfChangedGoesBackToTheSavedStateOnlyAfterAChange() {
        PhotoEdits edits = new PhotoEdits(true);
        edits.setEffectIndex(2);
        edits.setEffectIntensity(70);
        edits.saveState();
        List<String> calls = new ArrayList<>();
        edits.restoreIfChanged(() -> calls.add("changed"));
        assertTrue(calls.isEmpty());

        edits.setEffectIndex(5);
        edits.setEffectIntensity(20);
        edits.restoreIfChanged(() -> calls.add("changed"));
        assertEquals(1, calls.size());
        assertEquals(Integer.valueOf(2), edits.getEffectIndex());
        assertEquals(Integer.valueOf(70), edits.getEffectIntensity());
    }

    /**
     * The source keeps its indexes but has its ids cleared, a null brightness and view left 5; the
     * copy starts with brightness 30.
     */
    @Test
    public void copiesKeepTheirOwnRules() {
        PhotoEdits source = new PhotoEdits(true);
        source.setFilterIndex(filter("KJ"));
        source.setFilterId(null);
        source.setLightLeakIndex(1);
        source.setLightLeakId(null);
        source.setBrightness(null);
        source.setViewLeft(5);
        PhotoEdits copy = new PhotoEdits(true);
        copy.setBrightness(30);
        copy.copyFrom(source);
        // A missing id is filled in from the catalog; a null adjustment leaves the copy's own.
        assertEquals("KJ", copy.getFilterId());
        assertEquals("LL2", copy.getLightLeakId());
        assertEquals(1, copy.getLightLeakIndex());
        assertEquals(Integer.valueOf(30), copy.getBrightness());
        assertEquals(Integer.valueOf(5), copy.getViewLeft());

        // A null crop source is ignored, and view left stays 5.
        copy.copyCrop(null);
        assertEquals(Integer.valueOf(5), copy.getViewLeft());
        // The two-argument constructor with true keeps the source's filter index.
        assertEquals(Integer.valueOf(filter("KJ")), new PhotoEdits(source, true).getFilterIndex());
    }

    /**
     * Rotation wraps below zero: 90 rotated by -180 gives 270, and a further 90 leaves
     * hasRotation90 false. toggleOrientation moves 180 to 0 and then 0 to 90, and rotateLightLeak
     * turns 270 into 0.
     */
    @Test
    public void rotationOrientationAndOrderingHelpers() {
        PhotoEdits edits = new PhotoEdits(true);
        edits.setRotation(90);
        assertTrue(edits.hasRotation90());
        edits.rotate(-180);
        assertEquals(Integer.valueOf(270), edits.getRotation());
        edits.rotate(90);
        assertFalse(edits.hasRotation90());
        edits.setOrientation(180);
        edits.toggleOrientation();
        assertEquals(Integer.valueOf(0), edits.getOrientation());
        edits.toggleOrientation();
        assertEquals(Integer.valueOf(90), edits.getOrientation());
        edits.setLightLeakRotation(270);
        edits.rotateLightLeak();
        assertEquals(Integer.valueOf(0), edits.getLightLeakRotation());

        // a sorts before b. An edit with an id compared with one built with false gives 1, while
        // the reverse gives 0.
        PhotoEdits a = new PhotoEdits("a", 0L, null, null, null, null, false, 0);
        PhotoEdits b = new PhotoEdits("b", 0L, null, null, null, null, false, 0);
        assertTrue(a.compareTo(b) < 0);
        assertEquals(1, a.compareTo(new PhotoEdits(false)));
        assertEquals(0, new PhotoEdits(false).compareTo(a));
        // With no filter chosen the position is 1; once a filter is set, the position is that
        // filter's catalog index.
        assertEquals(1, new PhotoEdits(true).getFilterPosition(Arrays.asList(EffectCatalog.filters)));
        a.setFilterIndex(filter("BW"));
        assertEquals(filter("BW"), a.getFilterPosition(Arrays.asList(EffectCatalog.filters)));
        assertNull(new PhotoEdits(false).getFilterId());
    }
}
