/*
 * Stores one photo's edit settings in a RealmObject subclass as boxed fields. Each field is read
 * and written through the one- and two-letter accessors at the end of the class, and the named
 * getters, setters, reset helpers and has/is checks above them are built on those accessors.
 * buildColorMatrices turns the filter and adjustment values into a list of ColorMatrix steps.
 * Settings move between instances in three ways: copyFrom copies fields directly, exportTo writes
 * catalog ids into another instance, and applyFrom turns such ids back into catalog indexes.
 * toRecipeString and the String constructor convert the settings to and from a comma-separated
 * text recipe.
 */
package com.solnedex.kujicam.edit;

import android.graphics.ColorMatrix;
import android.util.Base64;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.solnedex.kujicam.main.ColorMatrices;
import com.solnedex.kujicam.main.EffectCatalog;
import com.solnedex.kujicam.main.SettingsDefaults;
import com.solnedex.kujicam.util.ActionCallback;
import com.solnedex.kujicam.util.AppUtils;

import io.realm.RealmObject;
import io.realm.PhotoEditsRealmProxyInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The proxy accessors are overloaded by parameter type, so the argument type decides which field a
 * call writes: c(Integer) sets filterIndex, c(Float) sets lightness and c(String) sets overlayId.
 * A bare null argument must be cast, as in k((String) null), because otherwise the call would
 * match more than one overload and fail to compile.
 */
public class PhotoEdits extends RealmObject
        implements Comparable<PhotoEdits>, PhotoEditsRealmProxyInterface {
    /**
     * The boxed fields start as null unless a constructor, initDefaults or a copy sets them. Many
     * scale getters and has checks unbox them without a null test and so throw
     * NullPointerException until they are set.
     */
    Integer lightLeakAlpha;
    Integer overlayIndex;
    String overlayId;
    Integer overlayAlpha;
    /**
     * hasEffect counts an effect index of 0 or more as present, while isEffectOff counts 0 and -1
     * as off, so index 0 passes both checks.
     */
    Integer effectIndex;
    Integer effectIntensity;
    /**
     * A stamp index of -1 means no stamp: clearStamp and a disabled setStamp write it, and
     * hasStamp requires 0 or more.
     */
    Integer stampIndex;
    Boolean locked;
    /**
     * copyFrom copies ratio and exposure only when the source value is non-null, so a null in the
     * source keeps this instance's value.
     */
    Float ratio;
    Float exposure;
    String frameId;
    /**
     * When frameSize, frameColor or fitMode is null, the getters return 100, "#ffffff" and "fit"
     * in its place.
     */
    Integer frameSize;
    String frameColor;
    String fitMode;
    Integer brightness;
    Integer contrast;
    Integer saturation;
    Integer shadows;
    Integer highlights;
    Integer sharpen;
    Integer noise;
    Integer vignette;
    Integer temperature;
    Integer adjust;
    Integer mirror;
    Integer secondaryEffect;
    /**
     * toggleOrientation switches between 0 and 90, and any value other than 0 switches to 0.
     */
    private Integer orientation;
    private Long lastModified;
    private Float lightness;
    private String photoId;
    /**
     * Stored as epoch milliseconds; getTimestampCalendar wraps the value in a new Calendar on each
     * call.
     */
    private Long timestamp;
    private String name;
    /**
     * The view bounds are moved by copyFrom and copyCrop but are not written by toRecipeString.
     */
    private Integer viewLeft;
    private Integer viewTop;
    /**
     * savedEffectIndex and savedEffectIntensity hold the snapshot taken by saveState and compared
     * by restoreIfChanged. Before the first saveState the index is null and the intensity is 0.
     */
    private Integer savedEffectIndex;
    private Integer viewRight;
    private int savedEffectIntensity;
    private Integer viewBottom;
    private Integer secondaryEffectValue;
    /**
     * Every constructor sets this to Integer.MAX_VALUE through a(int).
     */
    private int sortOrder;
    /**
     * Changed only by setLabel and resetCore, and not carried by the recipe, copyFrom or exportTo.
     */
    private String label;
    private Boolean labelVisible;
    /**
     * hasCrop is true only when all four crop values are non-null, and resetDefaults nulls all
     * four.
     */
    Integer cropLeft;
    Integer cropTop;
    Integer cropRight;
    Integer cropBottom;
    /**
     * Rotation is in degrees; rotate keeps it in 0..359 when the sum stays at -360 or above.
     */
    Integer rotation;
    Integer lightLeakRotation;
    Integer overlayRotation;
    /**
     * An index into EffectCatalog.filters, where -1 means no filter (resetFilter). getFilterObject
     * indexes the array with it directly.
     */
    Integer filterIndex;
    /**
     * Only applyFrom's legacy branch reads this, together with the recipe's position 4.
     */
    String presetId;
    Integer filterAlpha;
    String filterId;
    String lightLeakId;
    /**
     * A plain field rather than a proxy-backed one; -1 means no light leak. It is not written into
     * the recipe, so copyFrom and applyFrom work it out from the light-leak id or the catalog.
     */
    private int lightLeakIndex = -1;
    /**
     * These maps remember the last alpha or intensity used for each catalog index, so that
     * switching back to that index can restore it. They exist only in this object and are not
     * copied by copyFrom, exportTo or the recipe.
     */
    private Map<Integer, Integer> lightLeakAlphaByIndex = new HashMap<>();
    private Map<Integer, Integer> filterAlphaByFilter = new HashMap<>();
    private Map<Integer, Integer> overlayAlphaByOverlay = new HashMap<>();
    private Map<Integer, Integer> effectIntensityByIndex = new HashMap<>();
    /**
     * Only applyFrom sets this, and only when the source has an orientation; nothing in this class
     * sets it back to false.
     */
    private boolean orientationSet = false;

    /**
     * Every boxed field stays null and lightLeakIndex stays -1, so checks such as hasFilter throw
     * until initDefaults or a copy fills the fields in.
     */
    public PhotoEdits() {
        // An int argument binds to a(int) rather than a(Integer), so this line sets sortOrder, not
        // effectIntensity.
        a(Integer.MAX_VALUE);
    }

    /**
     * initDefaults runs first, so the explicit arguments after it override the defaults. For
     * example, stampIndex replaces the SettingsDefaults stamp index, and locked replaces the
     * default locked flag.
     */
    public PhotoEdits(String photoId, long lastModified, String name, String filterId, String lightLeakId, String overlayId, Boolean locked, int stampIndex) {
        a(Integer.MAX_VALUE);
        this.initDefaults();
        this.setLastModified(Long.valueOf(lastModified));
        this.a(filterId);
        this.d(name);
        this.g(lightLeakId);
        this.c(overlayId);
        this.d(locked);
        this.o(Integer.valueOf(stampIndex));
        this.e(photoId);
    }

    /**
     * Fields that copyFrom does not touch, such as name, photoId, presetId, secondaryEffectValue,
     * lastModified and label, stay null here.
     */
    public PhotoEdits(PhotoEdits other, boolean setRandom) {
        a(Integer.MAX_VALUE);
        this.copyFrom(other);
    }

    // Parses a comma-separated recipe; the literal "null" marks an unset value.
    public PhotoEdits(String recipe) {
        a(Integer.MAX_VALUE);
        // split(",") gives values by position, so a value that contains a comma shifts every later
        // field. Input with fewer than 37 pieces throws ArrayIndexOutOfBoundsException.
        String[] recipes = recipe.split(",");
        // the leading version number must be numeric
        Integer.valueOf(recipes[0]);
        // The name is taken as it is, without the "null" test applied to the later positions.
        this.d(recipes[1]);
        // Here v(Integer) sets lightLeakRotation and w(Integer) sets overlayRotation.
        this.v(recipes[2].equals("null") ? null : Integer.valueOf(recipes[2]));
        this.w(recipes[3].equals("null") ? null : Integer.valueOf(recipes[3]));
        // Passing an Integer makes c set filterIndex; at position 11 a String makes it set
        // overlayId, and at position 28 a Float makes it set lightness.
        this.c(recipes[4].equals("null") ? null : Integer.valueOf(recipes[4]));
        this.i(recipes[5].equals("null") ? null : recipes[5]);
        this.d(recipes[6].equals("null") ? null : Integer.valueOf(recipes[6]));
        // a(String) sets filterId. At position 14, a(Integer) sets effectIntensity, and at
        // position 29, a(Long) sets timestamp.
        this.a(recipes[7].equals("null") ? null : recipes[7]);
        this.g(recipes[8].equals("null") ? null : recipes[8]);
        this.E(recipes[9].equals("null") ? null : Integer.valueOf(recipes[9]));
        this.m(recipes[10].equals("null") ? null : Integer.valueOf(recipes[10]));
        this.c(recipes[11].equals("null") ? null : recipes[11]);
        this.k(recipes[12].equals("null") ? null : Integer.valueOf(recipes[12]));
        this.f(recipes[13].equals("null") ? null : Integer.valueOf(recipes[13]));
        this.a(recipes[14].equals("null") ? null : Integer.valueOf(recipes[14]));
        this.o(recipes[15].equals("null") ? null : Integer.valueOf(recipes[15]));
        // locked is stored as a number; only 1 reads as true and any other number reads as false.
        this.d(recipes[16].equals("null") ? null : Boolean.valueOf(Integer.valueOf(recipes[16]).intValue() == 1));
        this.t(recipes[17].equals("null") ? null : Integer.valueOf(recipes[17]));
        this.s(recipes[18].equals("null") ? null : Integer.valueOf(recipes[18]));
        this.u(recipes[19].equals("null") ? null : Integer.valueOf(recipes[19]));
        this.l(recipes[20].equals("null") ? null : Integer.valueOf(recipes[20]));
        this.y(recipes[21].equals("null") ? null : Integer.valueOf(recipes[21]));
        this.j(recipes[22].equals("null") ? null : Integer.valueOf(recipes[22]));
        this.p(recipes[23].equals("null") ? null : Integer.valueOf(recipes[23]));
        // Position 24 sets stampIndex a second time, so it overrides the value read at position
        // 15.
        this.o(recipes[24].equals("null") ? null : Integer.valueOf(recipes[24]));
        this.B(recipes[25].equals("null") ? null : Integer.valueOf(recipes[25]));
        this.F(recipes[26].equals("null") ? null : Integer.valueOf(recipes[26]));
        this.g(recipes[27].equals("null") ? null : Integer.valueOf(recipes[27]));
        this.c(recipes[28].equals("null") ? null : Float.valueOf(recipes[28]));
        this.a(recipes[29].equals("null") ? null : Long.valueOf(recipes[29]));
        this.q(recipes[30].equals("null") ? null : Integer.valueOf(recipes[30]));
        this.A(recipes[31].equals("null") ? null : Integer.valueOf(recipes[31]));
        this.e(recipes[32].equals("null") ? null : Integer.valueOf(recipes[32]));
        this.k(recipes[33].equals("null") ? null : recipes[33]);
        this.b(recipes[34].equals("null") ? null : Integer.valueOf(recipes[34]));
        this.l(recipes[35].equals("null") ? null : recipes[35]);
        this.j(!recipes[36].equals("null") ? recipes[36] : null);
    }

    /**
     * With false, every boxed field is left null, the same as the no-argument constructor.
     */
    public PhotoEdits(boolean defaultSettings) {
        a(Integer.MAX_VALUE);
        if (defaultSettings) {
            this.initDefaults();
        }
    }

    /**
     * Reads the stored level for the given adjustment and widens it to float, so a contrast of 40
     * returns 40.0. A null field throws when unboxed, and an enum value with no case here returns
     * its default value.
     */
    public float getAdjustmentValue(Adjustment adjustment) {
        int adjustmentInt;
        switch (adjustment) {
            case Brightness:
                adjustmentInt = getBrightness();
                break;
            case Contrast:
                adjustmentInt = getContrast();
                break;
            case Saturation:
                adjustmentInt = getSaturation();
                break;
            case Temperature:
                adjustmentInt = getTemperatureValue();
                break;
            case Noise:
                adjustmentInt = getNoise();
                break;
            case Vignette:
                adjustmentInt = getVignette();
                break;
            case Shadows:
                adjustmentInt = b0();
                break;
            case Highlights:
                adjustmentInt = getHighlights();
                break;
            case Sharpen:
                adjustmentInt = getSharpen();
                break;
            case Adjust:
                adjustmentInt = getAdjust();
                break;
            default:
                adjustmentInt = adjustment.getDefaultValue();
                break;
        }
        return adjustmentInt;
    }

    private void resetSecondaryEffectValue() {
        G(0);
    }

    private void resetEffectIndex() {
        f(Integer.valueOf(0));
    }

    private void clearStamp() {
        o(Integer.valueOf(-1));
    }

    /**
     * Sets stamp index 1 when the stamp setting is enabled and -1 otherwise. In initDefaults,
     * clearStamp and the SettingsDefaults stamp index overwrite this right afterwards.
     */
    private void applyDefaultStamp() {
        setStamp(SettingsDefaults.isStampEnabled(), Integer.valueOf(1));
    }

    private void resetOrientation() {
        g(Integer.valueOf(0));
    }

    private void resetAdjust() {
        A(0);
    }

    /**
     * Resets the frame to the same values that the frame getters fall back to when their fields
     * are null.
     */
    private void resetFrame() {
        k((String) null);
        b(Integer.valueOf(100));
        j("fit");
    }

    private void resetOverlay() {
        m(Integer.valueOf(-1));
    }

    private void resetMirror() {
        e(Integer.valueOf(0));
    }

    private void resetRotation() {
        r(Integer.valueOf(0));
    }

    public Integer getOverlayAlpha() {
        return O();
    }

    /**
     * Turns the light leak a quarter turn and wraps at 360, so 270 becomes 0; a null rotation
     * throws when unboxed.
     */
    public void rotateLightLeak() {
        v(Integer.valueOf((K().intValue() + 90) % 360));
    }

    public float getOverlayAlphaFraction() {
        // Converts the percentage to a fraction, so 75 becomes 0.75.
        return O().intValue() / 100.0F;
    }

    public void resetSecondaryEffect() {
        F(Integer.valueOf(0));
    }

    public String getOverlayId() {
        return A0();
    }

    /**
     * Sets all ten adjustment levels to their enum defaults. After this, each has check that
     * compares against a default returns false, while rotation, mirror and crop are left as they
     * are.
     */
    public void applyDefaults() {
        setBrightness(Integer.valueOf(Adjustment.Brightness.getDefaultValue()));
        setContrast(Integer.valueOf(Adjustment.Contrast.getDefaultValue()));
        setSaturation(Integer.valueOf(Adjustment.Saturation.getDefaultValue()));
        setShadows(Integer.valueOf(Adjustment.Shadows.getDefaultValue()));
        setHighlights(Integer.valueOf(Adjustment.Highlights.getDefaultValue()));
        setSharpen(Integer.valueOf(Adjustment.Sharpen.getDefaultValue()));
        setNoise(Integer.valueOf(Adjustment.Noise.getDefaultValue()));
        setVignette(Adjustment.Vignette.getDefaultValue());
        setTemperature(Adjustment.Temperature.getDefaultValue());
        setAdjust(Integer.valueOf(Adjustment.Adjust.getDefaultValue()));
    }

    public Integer getOverlayIndex() {
        return t0();
    }

    public void resetEffectIntensity() {
        // 50 gives an effect-intensity scale of 0.25.
        a(Integer.valueOf(50));
    }

    // maps the stored lightness (0..100) to a factor between 0.5 and 1.5
    public float computeLightnessFactor() {
        // The lightness 50 from resetLightness gives 1.0, and the 0 from resetCore gives 0.5.
        return q0() / 100.0F * 1.0F + 0.5F;
    }

    public Integer getOverlayRotation() {
        return Z();
    }

    public void resetLightness() {
        c(Float.valueOf(50.0F));
    }

    /**
     * Zeroes rotation, adjust and mirror and sets all four crop and all four view bounds to null,
     * which makes hasCrop false. Filter, overlay and adjustment levels are not changed.
     */
    public void resetDefaults() {
        resetRotation();
        resetAdjust();
        resetMirror();
        z(null);
        D(null);
        i((Integer) null);
        h(null);
        H(null);
        x(null);
        C(null);
        n(null);
    }

    public Float getHighlightsLevel() {
        // Highlights 0 gives 255 and 100 gives 205. buildColorMatrices passes this value to the
        // shadows/highlights matrix.
        return 255.0F - 50.0F * d0().intValue() / 100.0F;
    }

    public void resetFilterAlpha() {
        d(Integer.valueOf(100));
    }

    /**
     * Clears the stamp, unlocks, hides and clears the label, and sets orientation and lightness to
     * 0. A lightness of 0 gives a lightness factor of 0.5.
     */
    public void resetCore() {
        o(Integer.valueOf(-1));
        d(Boolean.FALSE);
        label = null;
        labelVisible = Boolean.FALSE;
        g(Integer.valueOf(0));
        c(Float.valueOf(0.0F));
    }

    public Integer getHighlights() {
        return d0();
    }

    public void resetFilter() {
        c(Integer.valueOf(-1));
    }

    /**
     * Sets lightLeakAlpha to 0 here, while resetLightLeakAlpha uses 100.
     */
    public void resetPreset() {
        g((String) null);
        lightLeakIndex = -1;
        v(Integer.valueOf(0));
        E(Integer.valueOf(0));
    }

    public Long getLastModified() {
        return a();
    }

    public void resetOverlayAlpha() {
        k(Integer.valueOf(100));
    }

    public void setBrightness(Integer value) {
        t(value);
    }

    // Comma-separated recipe followed by "=" and a checksum of the recipe text.
    public String toRecipeString() {
        // A null field is written as the text "null", which the recipe constructor reads back as
        // unset. The leading "1" is the version field, and the 37 fields follow the order in which
        // PhotoEdits(String) reads them.
        String recipeString = "1," + y0() + ",";
        recipeString += K() + ",";
        recipeString += Z() + ",";
        recipeString += J() + ",";
        recipeString += E() + ",";
        recipeString += x0() + ",";
        recipeString += V() + ",";
        recipeString += i() + ",";
        recipeString += M() + ",";
        recipeString += t0() + ",";
        recipeString += A0() + ",";
        recipeString += O() + ",";
        recipeString += p0() + ",";
        recipeString += D() + ",";
        recipeString += r0() + ",";
        // locked is written as 1 or 0, and a null locked produces the text "null".
        recipeString += (Q() == null ? null : Integer.valueOf(Q().booleanValue() ? 1 : 0)) + ",";
        recipeString += B0() + ",";
        recipeString += i0() + ",";
        recipeString += l0() + ",";
        recipeString += b0() + ",";
        recipeString += d0() + ",";
        recipeString += y() + ",";
        recipeString += x() + ",";
        // stampIndex is written a second time at position 24, which matches the constructor's
        // second read.
        recipeString += r0() + ",";
        recipeString += t() + ",";
        recipeString += R() + ",";
        recipeString += U() + ",";
        recipeString += q0() + ",";
        recipeString += I() + ",";
        recipeString += c0() + ",";
        recipeString += h0() + ",";
        recipeString += T() + ",";
        recipeString += N() + ",";
        recipeString += w() + ",";
        recipeString += C() + ",";
        recipeString += z0();
        // The checksum covers all the text before "=". The recipe does not carry photoId,
        // lastModified, crop, view bounds, exposure, ratio, label, secondaryEffectValue or
        // lightLeakIndex.
        recipeString += "=" + AppUtils.checksum(recipeString);

        return recipeString;
    }

    public float getLightLeakAlphaFraction() {
        return M().intValue() / 100.0F;
    }

    public void resetOverlayRotation() {
        w(Integer.valueOf(0));
    }

    public void setContrast(Integer value) {
        s(value);
    }

    public String toEncodedRecipe() {
        // Encodes the recipe bytes (platform default charset) as single-line Base64, because
        // NO_WRAP adds no line breaks.
        return new String(Base64.encodeToString(toRecipeString().getBytes(), Base64.NO_WRAP)).trim();
    }

    public Integer getLightLeakAlpha() {
        return M();
    }

    public void resetLightLeak() {
        // Only the index is cleared; lightLeakId, alpha and rotation keep their values.
        lightLeakIndex = -1;
    }

    public void setSecondaryEffect(Integer value) {
        F(value);
    }

    public Integer getViewRight() {
        return k0();
    }

    public String getLightLeakId() {
        return i();
    }

    public void resetLightLeakAlpha() {
        E(Integer.valueOf(100));
    }

    public void setSecondaryEffectValue(Integer value) {
        // A null value is stored as 0.
        if (value == null) {
            resetSecondaryEffectValue();
            return;
        }
        G(value);
    }

    public Integer getViewBottom() {
        return a0();
    }

    public int getLightLeakIndex() {
        return lightLeakIndex;
    }

    public void resetLightLeakRotation() {
        v(Integer.valueOf(0));
    }

    public void setAdjust(Integer value) {
        A(value);
    }

    public Integer getViewLeft() {
        return B();
    }

    public Integer getLightLeakRotation() {
        return K();
    }

    public void initDefaults() {
        resetFilter();
        resetFilterAlpha();
        resetLightLeak();
        resetLightLeakAlpha();
        resetLightLeakRotation();
        resetOverlay();
        resetOverlayAlpha();
        resetOverlayRotation();
        resetFrame();
        resetSecondaryEffect();
        resetSecondaryEffectValue();
        applyDefaultStamp();
        clearStamp();
        resetOrientation();
        resetLightness();
        setLocked(SettingsDefaults.getLocked().booleanValue());
        o(SettingsDefaults.getStampIndex());
        f(SettingsDefaults.getEffectIndex());
        e(SettingsDefaults.getMirror());
        d(SettingsDefaults.getFilterAlpha());
        resetEffectIndex();
        resetEffectIntensity();
        applyDefaults();
        resetRotation();
        resetAdjust();
        resetMirror();
    }

    public void setHighlights(Integer value) {
        y(value);
    }

    public Integer getViewTop() {
        return v();
    }

    public Integer getMirror() {
        return T();
    }

    public void saveState() {
        // effectIntensity is unboxed into an int, so a null intensity throws here.
        this.savedEffectIntensity = D();
        this.savedEffectIndex = p0();
    }

    public void setLightLeakAlpha(Integer value) {
        E(value);
    }

    public Float getBrightnessScale() {
        // Brightness 40 gives a brightness scale of 20.0.
        return B0().intValue() * 0.5F;
    }

    public String getName() {
        return y0();
    }

    public void saveEffectIntensity() {
        // Call this before changing the effect index, and call restoreEffectIntensity after the
        // change. The value is stored under the effect index that is current at the time of the
        // call.
        effectIntensityByIndex.put(getEffectIndex(), getEffectIntensity());
    }

    public void setLightLeakRotation(Integer value) {
        v(value);
    }

    public Integer getBrightness() {
        return B0();
    }

    public Float getNoiseScale() {
        // Divides noise by the Noise enum's maximum, so noise at that maximum gives 1.
        return y().intValue() / Adjustment.Noise.getMaxValue();
    }

    public void saveFilterAlpha() {
        filterAlphaByFilter.put(getFilterIndex(), getFilterAlpha());
    }

    public void setMirror(Integer value) {
        e(value);
    }

    public String getPhotoId() {
        return u();
    }

    public Integer getNoise() {
        return y();
    }

    public void saveOverlayAlpha() {
        overlayAlphaByOverlay.put(t0(), O());
    }

    public void setNoise(Integer value) {
        j(value);
    }

    public Integer getEffectIntensity() {
        return D();
    }

    public String getPresetId() {
        return E();
    }

    public void saveLightLeakAlpha() {
        lightLeakAlphaByIndex.put(getLightLeakIndex(), getLightLeakAlpha());
    }

    public void setRotation(Integer value) {
        r(value);
    }

    public float getEffectIntensityScale() {
        // Intensity 50 gives 0.25 and intensity 100 gives 0.5.
        return D().intValue() / 100.0F * 0.5F;
    }

    public Integer getRotation() {
        return F();
    }

    public void setSaturation(Integer value) {
        u(value);
    }

    public float getEffectIntensityScaleOrDefault() {
        // Fills a null intensity with 50 before computing, so this call changes the object.
        if (D() == null) {
            resetEffectIntensity();
        }
        return getEffectIntensityScale();
    }

    public Float getSaturationScale() {
        return l0().intValue() * 0.5F;
    }

    public void setShadows(Integer value) {
        l(value);
    }

    public Integer getEffectIndex() {
        return p0();
    }

    public Integer getSaturation() {
        return l0();
    }

    public void setSharpen(Integer value) {
        q(value);
    }

    /**
     * Builds the matrices in this order: filter, shadows/highlights, contrast, brightness,
     * saturation, temperature. The shadows/highlights step is added unconditionally. Each of the
     * other four adjustments is added only when its value is non-null and differs from its enum
     * default.
     */
    public List<ColorMatrix> buildColorMatrices() {

        List<ColorMatrix> colorMatrices = new ArrayList<>();

        // hasFilter unboxes filterIndex and guards the array lookup in getFilterObject. A filter
        // whose matrix is null is skipped.
        if (hasFilter() && getFilterObject().getMatrix() != null) {
            colorMatrices.add(ColorMatrices.filter(getFilterObject().getMatrix(), getFilterAlphaFraction()));
        }

        colorMatrices.add(ColorMatrices.shadowsHighlights(getShadowsScale().floatValue(), getHighlightsLevel().floatValue()));

        if (hasContrast()) {
            colorMatrices.add(ColorMatrices.contrast(getContrastScale().floatValue()));
        }
        if (hasBrightness()) {
            colorMatrices.add(ColorMatrices.brightness(getBrightnessScale().floatValue()));
        }
        if (hasSaturation()) {
            colorMatrices.add(ColorMatrices.saturation(getSaturationScale().floatValue()));
        }
        if (hasTemperature()) {
            colorMatrices.add(ColorMatrices.temperature(getTemperature().intValue()));
        }
        return colorMatrices;
    }

    public Float getShadowsScale() {
        // Shadows at the Shadows maximum gives 50, and half of that maximum gives 25.
        return b0().intValue() / Adjustment.Shadows.getMaxValue() * 50.0F;
    }

    public void setVignette(Integer value) {
        p(value);
    }

    public Float getContrastScale() {
        return i0().intValue() * 0.5F;
    }

    public Integer getSharpen() {
        return c0();
    }

    public Integer getContrast() {
        return i0();
    }

    public boolean hasRotation90() {
        // 90 and 270 give true, while 0 and 180 give false.
        return getRotation().intValue() % 180 == 90;
    }

    public Integer getCropTop() {
        return m0();
    }

    public Integer getTemperature() {
        return t();
    }

    public Integer getCropBottom() {
        return u0();
    }

    public Integer getTemperatureValue() {
        return t();
    }

    public void setLightness(float value) {
        c(Float.valueOf(value));
    }

    public Integer getCropRight() {
        return s();
    }

    public Float getVignetteScale() {
        return x().intValue() / Adjustment.Vignette.getMaxValue();
    }

    public void setLocked(boolean value) {
        d(Boolean.valueOf(value));
    }

    public Integer getCropLeft() {
        return s0();
    }

    public Integer getVignette() {
        return x();
    }

    public void updateLastModified(Long value) {
        setLastModified(value);
    }

    public Effect getFilterObject() {
        // A filterIndex of -1 is outside the array, so callers check hasFilter first, as
        // buildColorMatrices and exportTo do.
        return EffectCatalog.filters[J().intValue()];
    }

    public boolean hasSecondaryEffect() {
        return R() != null && R().intValue() > 0;
    }

    /**
     * Copies nulls as they are for most fields, but exposure and ratio are copied only when
     * non-null. copyAdjustments keeps this object's own value wherever the source's is null.
     */
    public void copyFrom(PhotoEdits other) {
        z(other.getCropLeft());
        D(other.getCropTop());
        i(other.getCropRight());
        h(other.getCropBottom());
        r(other.getRotation());
        v(other.getLightLeakRotation());
        w(other.Z());
        c(other.getFilterIndex());
        a(other.getFilterId());
        // When the source has an index but no id, the id is filled in from the filter catalog.
        if (V() == null && J() != null && J().intValue() >= 0) {
            a(EffectCatalog.filters[J().intValue()].getId());
        }
        d(other.getFilterAlpha());
        g(other.i());
        this.lightLeakIndex = other.lightLeakIndex;
        // A missing light-leak id is taken from the catalog entry at the copied index when that
        // index is 0 or more.
        if (i() == null) {
            int index = this.lightLeakIndex;
            if (index >= 0) {
                g(EffectCatalog.lightLeaks[index].getId());
            }
        }
        // Whenever an id exists, the index is recalculated from its position in the catalog, so
        // the id takes precedence over the copied index.
        if (i() != null) {
            this.lightLeakIndex = EffectCatalog.indexOf(EffectCatalog.lightLeaks, i());
        }
        E(other.getLightLeakAlpha());
        m(other.t0());
        c(other.A0());
        k(other.getOverlayAlpha());
        f(other.getEffectIndex());
        a(other.getEffectIntensity());
        // k with a String sets frameId; the k call just above, with an Integer, set overlayAlpha.
        k(other.N());
        b(other.w());
        l(other.C());
        j(other.z0());
        o(other.getStampIndex());
        d(other.Q());
        Float otherExposure = other.P();
        if (otherExposure != null) {
            a(otherExposure);
        }
        Float otherRatio = other.S();
        if (otherRatio != null) {
            b(otherRatio);
        }
        copyAdjustments(other);
        F(other.getSecondaryEffect());
        g(other.getOrientation());
        c(other.getLightness());
        // The timestamp goes through a Calendar and back to milliseconds, and null stays null.
        a(other.getTimestampCalendar() == null ? null : Long.valueOf(other.getTimestampCalendar().getTimeInMillis()));
        H(other.getViewLeft());
        x(other.v());
        C(other.k0());
        n(other.a0());
    }

    public Effect getOverlayObject() {
        return EffectCatalog.overlays[t0().intValue()];
    }

    public boolean hasBrightness() {
        return B0() != null && B0().intValue() != Adjustment.Brightness.getDefaultValue();
    }

    public void setRatio(Float value) {
        b(value);
    }

    public Effect getLightLeakObject() {
        // Throws for the -1 "none" index, so check hasLightLeak first.
        return EffectCatalog.lightLeaks[lightLeakIndex];
    }

    public boolean hasEffect() {
        return p0() != null && p0().intValue() >= 0;
    }

    public void setViewTop(int value) {
        x(Integer.valueOf(value));
    }

    public Calendar getTimestampCalendar() {
        // Returns a new Calendar on each call, or null when no timestamp is stored.
        if (I() == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(I());
        return calendar;
    }

    public boolean hasContrast() {
        return i0() != null && i0().intValue() != Adjustment.Contrast.getDefaultValue();
    }

    public void setEffectIntensity(int value) {
        a(Integer.valueOf(value));
    }

    public Float getExposure() {
        return P();
    }

    public boolean hasFilter() {
        return J().intValue() >= 0;
    }

    public void setEffectIndex(int value) {
        f(Integer.valueOf(value));
    }

    public String getLabel() {
        return label;
    }

    public boolean hasStamp() {
        return r0() != null && r0().intValue() >= 0;
    }

    public void setStampIndex(int value) {
        o(Integer.valueOf(value));
    }

    public Integer getStampIndex() {
        return r0();
    }

    public boolean hasFrame() {
        // A frame counts only when its id is found in EffectCatalog.frames.
        return N() != null && EffectCatalog.indexOf(EffectCatalog.frames, N()) >= 0;
    }

    public void setOrientation(int value) {
        g(Integer.valueOf(value));
    }

    public Boolean getLabelVisible() {
        return labelVisible;
    }

    public boolean hasOverlay() {
        return t0().intValue() >= 0;
    }

    public void setFilterAlpha(int value) {
        d(Integer.valueOf(value));
    }

    public Integer getOrientation() {
        return U();
    }

    public boolean hasLightLeak() {
        return lightLeakIndex >= 0;
    }

    public void setFilterIndex(int value) {
        c(Integer.valueOf(value));
    }

    public float getLightnessFactor() {
        return computeLightnessFactor();
    }

    public boolean hasNoise() {
        return y() != null && y().intValue() != Adjustment.Noise.getDefaultValue();
    }

    public void setFrameSize(int value) {
        b(Integer.valueOf(value));
    }

    public Float getLightness() {
        return q0();
    }

    public boolean hasSaturation() {
        return l0() != null && l0().intValue() != Adjustment.Saturation.getDefaultValue();
    }

    public void setOverlayAlpha(int value) {
        k(Integer.valueOf(value));
    }

    public Float getRatio() {
        return S();
    }

    public boolean hasSharpen() {
        return c0() != null && c0().intValue() != Adjustment.Sharpen.getDefaultValue();
    }

    public void setOverlayIndex(int value) {
        m(Integer.valueOf(value));
    }

    public Integer getSecondaryEffect() {
        return R();
    }

    public boolean hasTemperature() {
        return t() != null && t().intValue() != Adjustment.Temperature.getDefaultValue();
    }

    public void setFilterId(String value) {
        a(value);
    }

    public Integer getSecondaryEffectValue() {
        return w0();
    }

    public boolean hasVignette() {
        return x() != null && x().intValue() != Adjustment.Vignette.getDefaultValue();
    }

    public void setFrameColor(String value) {
        l(value);
    }

    public Integer getFilterAlpha() {
        return x0();
    }

    public boolean isEffectOff() {
        // Treats both 0 and -1 as off; a null effect index throws when unboxed.
        return p0().intValue() == 0 || p0().intValue() == -1;
    }

    public void setFitMode(String value) {
        j(value);
    }

    public float getFilterAlphaFraction() {
        return x0().intValue() / 100.0F;
    }

    public boolean isLightLeakNone() {
        return lightLeakIndex == -1;
    }

    public void setFrameId(String value) {
        k(value);
    }

    public float getFilterAlphaFractionOrDefault() {
        if (x0() == null) {
            resetFilterAlpha();
        }
        return getFilterAlphaFraction();
    }

    public boolean hasCrop() {
        return m0() != null && s0() != null && u0() != null && s() != null;
    }

    public void setOverlayId(String value) {
        c(value);
    }

    public String getFilterId() {
        return V();
    }

    public boolean isOrientationSet() {
        return orientationSet;
    }

    public void setLightLeakId(String value) {
        g(value);
    }

    public Integer getFilterIndex() {
        return J();
    }

    public void restoreEffectIntensity() {
        // If a value was saved for the current effect index, it is restored; otherwise the
        // intensity goes back to 50.
        if (effectIntensityByIndex.get(getEffectIndex()) != null) {
            setEffectIntensity(effectIntensityByIndex.get(getEffectIndex()).intValue());
        } else {
            resetEffectIntensity();
        }
    }

    public void setName(String value) {
        d(value);
    }

    public Integer getAdjust() {
        return h0();
    }

    public void restoreFilterAlpha() {
        // If no alpha was saved for the current filter, the filter alpha returns to 100. The other
        // restore methods follow the same pattern with their own defaults.
        if (filterAlphaByFilter.get(getFilterIndex()) != null) {
            setFilterAlpha(filterAlphaByFilter.get(getFilterIndex()).intValue());
        } else {
            resetFilterAlpha();
        }
    }

    public String getFrameColor() {
        return C() != null ? C() : "#ffffff";
    }

    public void restoreOverlayAlpha() {
        if (overlayAlphaByOverlay.get(t0()) != null) {
            k(overlayAlphaByOverlay.get(t0()));
        } else {
            resetOverlayAlpha();
        }
    }

    public String getFitMode() {
        return z0() != null ? z0() : "fit";
    }

    public void restoreLightLeakAlpha() {
        if (lightLeakAlphaByIndex.get(getLightLeakIndex()) != null) {
            setLightLeakAlpha(lightLeakAlphaByIndex.get(Integer.valueOf(getLightLeakIndex())));
        } else {
            resetLightLeakAlpha();
        }
    }

    public String getFrameId() {
        return N();
    }

    public void toggleOrientation() {
        // 0 becomes 90, and any other value, including 270, becomes 0.
        if (U().intValue() == 0) {
            g(Integer.valueOf(90));
        } else {
            g(Integer.valueOf(0));
        }
    }

    public Integer getFrameSize() {
        return w() != null ? w().intValue() : 100;
    }

    public void rotateOverlay() {
        w(Integer.valueOf((Z().intValue() + 90) % 360));
    }

    public void setTimestamp(Calendar calendar) {
        if (calendar == null) {
            a((Long) null);
        } else {
            a(Long.valueOf(calendar.getTimeInMillis()));
        }
    }

    public void rotate(int degrees) {
        // Adding 360 keeps a negative turn in range: a rotation of 0 turned by -90 gives 270, and
        // 270 turned by 180 gives 90.
        setRotation(Integer.valueOf((F().intValue() + degrees + 360) % 360));
    }

    public void setViewRight(int value) {
        C(Integer.valueOf(value));
    }

    public void setViewLeft(int value) {
        H(value);
    }

    public void setLabelVisible(Boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLightLeakIndex(int lightLeakIndex) {
        this.lightLeakIndex = lightLeakIndex;
    }

    public void setSortOrder(int value) {
        a(value);
    }

    public void setTemperature(int value) {
        B(Integer.valueOf(value));
    }

    @Override
    public int compareTo(PhotoEdits other) {
        if (other == null || other.u() == null) {
            return 1;
        }
        if (u() == null) {
            return 0;
        }
        return u().compareTo(other.u());
    }

    /**
     * Copies each adjustment level, together with rotation, adjust and mirror, only where the
     * source value is non-null.
     */
    public void copyAdjustments(PhotoEdits other) {
        if (other.B0() != null) {
            t(other.B0());
        }
        if (other.i0() != null) {
            s(other.i0());
        }
        if (other.l0() != null) {
            u(other.l0());
        }
        if (other.b0() != null) {
            l(other.b0());
        }
        if (other.d0() != null) {
            y(other.d0());
        }
        if (other.c0() != null) {
            q(other.c0());
        }
        if (other.y() != null) {
            j(other.y());
        }
        if (other.x() != null) {
            p(other.x());
        }
        if (other.t() != null) {
            B(other.t());
        }
        if (other.F() != null) {
            r(other.F());
        }
        if (other.h0() != null) {
            A(other.h0());
        }
        if (other.T() != null) {
            e(other.T());
        }
    }

    /**
     * A null source does nothing. Otherwise the view and crop values are copied as they are, nulls
     * included.
     */
    public void copyCrop(PhotoEdits other) {
        if (other == null) {
            return;
        }
        H(other.getViewLeft());
        x(other.getViewTop());
        C(other.getViewRight());
        n(other.getViewBottom());
        h(other.getCropBottom());
        D(other.getCropTop());
        i(other.getCropRight());
        z(other.getCropLeft());
    }

    public int getFilterPosition(List<Filter> list) {
        // With a filter, returns the position of its id in the given list; without a filter,
        // returns 1.
        return hasFilter() ? EffectCatalog.positionOf(list, getFilterObject().getId()) : 1;
    }

    public void restoreIfChanged(ActionCallback callback) {
        // Needs saveState to have run first. If it has not, the effect index is reset to null and
        // the intensity to 0 before the callback runs.
        if (p0() != savedEffectIndex || D().intValue() != savedEffectIntensity) {
            f(savedEffectIndex);
            a(Integer.valueOf(savedEffectIntensity));
            callback.onChanged();
        }
    }

    public void setStamp(boolean enabled, Integer index) {
        // When stamping is disabled the index is ignored and -1 is stored. When it is enabled, a
        // null index throws.
        o(Integer.valueOf(!enabled ? -1 : index.intValue()));
    }

    /**
     * Reads an id-based record such as one written by exportTo and turns its ids back into catalog
     * indexes on this object. Source fields that are null leave this object's values unchanged.
     */
    public void applyFrom(PhotoEdits other) {
        // Takes the legacy path when there is a preset id but no filter id. It then maps the
        // preset to a filter name and looks that name up in the filter catalog.
        if (other.getPresetId() != null && !other.getPresetId().equals("") &&
                (other.getFilterId() == null || other.getFilterId().equals(""))) {
            String filterName = EffectCatalog.legacyFilterIds.get(other.getPresetId());
            setFilterIndex(EffectCatalog.indexOf(EffectCatalog.filters, filterName));
            String presetId = other.getPresetId();

            // For the listed preset ids there is no light leak. Any other preset id is looked up
            // directly as a light-leak id.
            if (Arrays.asList(new String[]{"KD00", "KJ00", "BW1", "BW2", "BW3", "P01", "P02"}).contains(presetId)) {
                resetLightLeak();
            } else {
                setLightLeakIndex(EffectCatalog.indexOf(EffectCatalog.lightLeaks, presetId));
            }

            if (other.getFilterAlpha() != null) {
                setFilterAlpha(other.getFilterAlpha().intValue());
                // In the legacy form a single alpha value sets both the filter alpha and the
                // light-leak alpha.
                setLightLeakAlpha(other.getFilterAlpha());
            }

        } else {
            if (other.getLightLeakId() != null && !"".equals(other.getLightLeakId())) {
                // The id "RANDOM" asks the catalog for a random light-leak index based on the
                // source's filter id, in place of a fixed entry.
                if (!other.getLightLeakId().equals("RANDOM")) {
                    setLightLeakIndex(EffectCatalog.indexOf(EffectCatalog.lightLeaks, other.getLightLeakId()));
                } else {
                    setLightLeakIndex(EffectCatalog.randomLightLeakIndex(other.getFilterId()).intValue());
                }
            } else {
                resetLightLeak();
            }

            if (other.getLightLeakAlpha() != null) {
                setLightLeakAlpha(other.getLightLeakAlpha());
            }

            if (other.getLightLeakRotation() != null) {
                setLightLeakRotation(other.getLightLeakRotation());
            }

            if (other.getFilterId() != null && !"".equals(other.getFilterId())) {
                setFilterIndex(EffectCatalog.indexOf(EffectCatalog.filters, other.getFilterId()));
            } else {
                // A missing or empty filter id clears the filter to -1.
                resetFilter();
            }

            if (other.getFilterAlpha() != null) {
                setFilterAlpha(other.getFilterAlpha().intValue());
            }

        }

        if (other.getRotation() != null) {
            r(other.getRotation());
        }

        if (other.getAdjust() != null) {
            A(other.getAdjust());
        }

        if (other.getMirror() != null) {
            e(other.getMirror());
        }

        if (other.getEffectIndex() != null) {
            setEffectIndex(other.getEffectIndex().intValue());
        }

        if (other.getEffectIntensity() != null) {
            setEffectIntensity(other.getEffectIntensity().intValue());
        }

        // A non-empty overlay id takes precedence over the overlay index.
        if (other.getOverlayId() != null && !"".equals(other.getOverlayId())) {
            setOverlayIndex(EffectCatalog.indexOf(EffectCatalog.overlays, other.getOverlayId()));
        } else if (other.getOverlayIndex() != null) {
            setOverlayIndex(other.getOverlayIndex().intValue());
        }

        if (other.getOverlayAlpha() != null) {
            setOverlayAlpha(other.getOverlayAlpha().intValue());
        }

        if (other.getStampIndex() != null) {
            setStampIndex(other.getStampIndex().intValue());
        }

        if (other.getTimestampCalendar() != null) {
            setTimestamp(other.getTimestampCalendar());
        }

        if (other.getOrientation() != null) {
            setOrientation(other.getOrientation().intValue());
            // Records that an orientation came from the source; isOrientationSet reports this.
            orientationSet = true;
        }

        if (other.getLightness() != null) {
            setLightness(other.getLightness().floatValue());
        }

        if (other.getRatio() != null) {
            setRatio(other.getRatio());
        }

        if (other.getExposure() != null) {
            setExposure(other.getExposure());
        }

        if (other.getSecondaryEffect() != null) {
            setSecondaryEffect(other.getSecondaryEffect());
            // A null value is stored as 0 through setSecondaryEffectValue.
            setSecondaryEffectValue(other.getSecondaryEffectValue());
        }

        if (other.getFrameId() != null) {
            setFrameId(other.getFrameId());
        }

        // getFrameSize, getFrameColor and getFitMode substitute defaults and do not return null,
        // so the source's frame size, colour and fit mode are copied every time.
        if (other.getFrameSize() != null) {
            setFrameSize(other.getFrameSize().intValue());
        }

        if (other.getFrameColor() != null) {
            setFrameColor(other.getFrameColor());
        }

        if (other.getFitMode() != null) {
            setFitMode(other.getFitMode());
        }

        // Runs last, so non-null adjustment, rotation, adjust and mirror values from the source
        // overwrite the ones set above.
        copyAdjustments(other);
    }

    public void setExposure(Float value) {
        a(value);
    }

    public void setViewBottom(int value) {
        n(Integer.valueOf(value));
    }

    /**
     * Writes this object's settings into dest using catalog ids rather than indexes, in the form
     * applyFrom reads back. Crop and view bounds come from template, or stay as they are in dest
     * when template is null. Several values are unboxed here, so the source needs initialized
     * fields.
     */
    public void exportTo(PhotoEdits template, PhotoEdits dest) {
        // With neither a light leak nor a filter, both ids are written as empty text and no
        // analytics event is logged.
        if (!hasLightLeak() && !hasFilter()) {
            if (!hasLightLeak()) {
                dest.setLightLeakId("");
                dest.setFilterId("");
            }
        } else {
            if (!hasLightLeak()) {
                dest.setLightLeakId("");
            } else {
                dest.setLightLeakId(getLightLeakObject().getId());
                dest.setLightLeakAlpha(getLightLeakAlpha());
                dest.setLightLeakRotation(getLightLeakRotation());
            }
            String filterId;
            if (!hasFilter()) {
                dest.setFilterId("");
                filterId = "";
            } else {
                filterId = getFilterObject().getId();
                dest.setFilterId(filterId);
                dest.setFilterAlpha(getFilterAlpha().intValue());
            }
            // Logs an analytics event with Answers only when a light leak or a filter is active.
            CustomEvent event = new CustomEvent("Using Filter");
            event.putCustomAttribute("LightLeakId", dest.getLightLeakId());
            event.putCustomAttribute("LightleakAlpha", getLightLeakAlpha());
            event.putCustomAttribute("FilterId", filterId);
            event.putCustomAttribute("FilterAlpha", getFilterAlpha());
            Answers.getInstance().logCustom(event);
        }
        dest.setEffectIndex(getEffectIndex().intValue());
        dest.setEffectIntensity(getEffectIntensity().intValue());
        if (!hasOverlay()) {
            dest.setOverlayId("");
            // An absent overlay is written as an empty id, and dest's overlay index is set to -1.
            dest.resetOverlay();
        } else {
            dest.setOverlayId(getOverlayObject().getId());
        }

        dest.setOverlayAlpha(getOverlayAlpha().intValue());
        dest.setSecondaryEffect(getSecondaryEffect());
        dest.setSecondaryEffectValue(getSecondaryEffectValue());
        dest.setLightness(getLightness().floatValue());
        dest.setOrientation(getOrientation().intValue());
        dest.setStampIndex(getStampIndex().intValue());
        dest.setTimestamp(getTimestampCalendar());
        dest.setRatio(getRatio());
        dest.setExposure(getExposure());
        if (template != null) {
            dest.copyCrop(template);
        }

        // Copies the adjustment levels, rotation, adjust and mirror from this object into dest,
        // skipping nulls.
        dest.copyAdjustments(this);
        dest.setFrameId(getFrameId());
        dest.setFrameSize(getFrameSize().intValue());
        dest.setFrameColor(getFrameColor());
        dest.setFitMode(getFitMode());
    }

    /**
     * From here on, each accessor reads or writes exactly one field with no checks or defaults;
     * the named methods above add those.
     */
    @Override
    public void A(Integer adjust) {
        this.adjust = adjust;
    }

    @Override
    public String A0() {
        return overlayId;
    }

    @Override
    public Integer B() {
        return viewLeft;
    }

    @Override
    public void B(Integer temperature) {
        this.temperature = temperature;
    }

    @Override
    public Integer B0() {
        return brightness;
    }

    @Override
    public String C() {
        return frameColor;
    }

    @Override
    public void C(Integer viewRight) {
        this.viewRight = viewRight;
    }

    @Override
    public Integer D() {
        return effectIntensity;
    }

    @Override
    public void D(Integer cropTop) {
        this.cropTop = cropTop;
    }

    @Override
    public String E() {
        return presetId;
    }

    @Override
    public void E(Integer lightLeakAlpha) {
        this.lightLeakAlpha = lightLeakAlpha;
    }

    @Override
    public Integer F() {
        return rotation;
    }

    @Override
    public void F(Integer secondaryEffect) {
        this.secondaryEffect = secondaryEffect;
    }

    @Override
    public void G(Integer secondaryEffectValue) {
        this.secondaryEffectValue = secondaryEffectValue;
    }

    @Override
    public void H(Integer viewLeft) {
        this.viewLeft = viewLeft;
    }

    @Override
    public Long I() {
        return timestamp;
    }

    @Override
    public Integer J() {
        return filterIndex;
    }

    @Override
    public Integer K() {
        return lightLeakRotation;
    }

    @Override
    public Integer M() {
        return lightLeakAlpha;
    }

    @Override
    public String N() {
        return frameId;
    }

    @Override
    public Integer O() {
        return overlayAlpha;
    }

    @Override
    public Float P() {
        return exposure;
    }

    @Override
    public Boolean Q() {
        return locked;
    }

    @Override
    public Integer R() {
        return secondaryEffect;
    }

    @Override
    public Float S() {
        return ratio;
    }

    @Override
    public Integer T() {
        return mirror;
    }

    @Override
    public Integer U() {
        return orientation;
    }

    @Override
    public String V() {
        return filterId;
    }

    @Override
    public Integer Z() {
        return overlayRotation;
    }

    @Override
    public Long a() {
        return lastModified;
    }

    /**
     * Takes a primitive int, so an int argument binds here and sets sortOrder, while an Integer
     * argument goes to a(Integer) and sets effectIntensity.
     */
    @Override
    public void a(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void a(Float exposure) {
        this.exposure = exposure;
    }

    @Override
    public void a(Integer effectIntensity) {
        this.effectIntensity = effectIntensity;
    }

    @Override
    public void a(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void a(String filterId) {
        this.filterId = filterId;
    }

    @Override
    public Integer a0() {
        return viewBottom;
    }

    @Override
    public void b(Float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void b(Integer frameSize) {
        this.frameSize = frameSize;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public Integer b0() {
        return shadows;
    }

    @Override
    public void c(Float lightness) {
        this.lightness = lightness;
    }

    @Override
    public void c(Integer filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    public void c(String overlayId) {
        this.overlayId = overlayId;
    }

    @Override
    public Integer c0() {
        return sharpen;
    }

    @Override
    public void d(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public void d(Integer filterAlpha) {
        this.filterAlpha = filterAlpha;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    @Override
    public Integer d0() {
        return highlights;
    }

    @Override
    public void e(Integer mirror) {
        this.mirror = mirror;
    }

    @Override
    public void e(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public void f(Integer effectIndex) {
        this.effectIndex = effectIndex;
    }

    @Override
    public void g(Integer orientation) {
        this.orientation = orientation;
    }

    @Override
    public void g(String lightLeakId) {
        this.lightLeakId = lightLeakId;
    }

    @Override
    public void h(Integer cropBottom) {
        this.cropBottom = cropBottom;
    }

    @Override
    public Integer h0() {
        return adjust;
    }

    @Override
    public String i() {
        return lightLeakId;
    }

    @Override
    public void i(Integer cropRight) {
        this.cropRight = cropRight;
    }

    @Override
    public void i(String presetId) {
        this.presetId = presetId;
    }

    @Override
    public Integer i0() {
        return contrast;
    }

    @Override
    public void j(Integer noise) {
        this.noise = noise;
    }

    @Override
    public void j(String fitMode) {
        this.fitMode = fitMode;
    }

    @Override
    public void k(Integer overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
    }

    @Override
    public void k(String frameId) {
        this.frameId = frameId;
    }

    @Override
    public Integer k0() {
        return viewRight;
    }

    @Override
    public void l(Integer shadows) {
        this.shadows = shadows;
    }

    @Override
    public void l(String frameColor) {
        this.frameColor = frameColor;
    }

    @Override
    public Integer l0() {
        return saturation;
    }

    @Override
    public void m(Integer overlayIndex) {
        this.overlayIndex = overlayIndex;
    }

    @Override
    public Integer m0() {
        return cropTop;
    }

    @Override
    public void n(Integer viewBottom) {
        this.viewBottom = viewBottom;
    }

    @Override
    public void o(Integer stampIndex) {
        this.stampIndex = stampIndex;
    }

    @Override
    public void p(Integer vignette) {
        this.vignette = vignette;
    }

    @Override
    public Integer p0() {
        return effectIndex;
    }

    @Override
    public void q(Integer sharpen) {
        this.sharpen = sharpen;
    }

    @Override
    public Float q0() {
        return lightness;
    }

    @Override
    public void r(Integer rotation) {
        this.rotation = rotation;
    }

    @Override
    public Integer r0() {
        return stampIndex;
    }

    @Override
    public Integer s() {
        return cropRight;
    }

    @Override
    public void s(Integer contrast) {
        this.contrast = contrast;
    }

    @Override
    public Integer s0() {
        return cropLeft;
    }

    @Override
    public Integer t() {
        return temperature;
    }

    @Override
    public void t(Integer brightness) {
        this.brightness = brightness;
    }

    @Override
    public Integer t0() {
        return overlayIndex;
    }

    @Override
    public String u() {
        return photoId;
    }

    @Override
    public void u(Integer saturation) {
        this.saturation = saturation;
    }

    @Override
    public Integer u0() {
        return cropBottom;
    }

    @Override
    public Integer v() {
        return viewTop;
    }

    @Override
    public void v(Integer lightLeakRotation) {
        this.lightLeakRotation = lightLeakRotation;
    }

    /**
     * Returns the sort order; the constructors start it at Integer.MAX_VALUE and setSortOrder
     * changes it.
     */
    @Override
    public int v0() {
        return sortOrder;
    }

    @Override
    public Integer w() {
        return frameSize;
    }

    @Override
    public void w(Integer overlayRotation) {
        this.overlayRotation = overlayRotation;
    }

    @Override
    public Integer w0() {
        return secondaryEffectValue;
    }

    @Override
    public Integer x() {
        return vignette;
    }

    @Override
    public void x(Integer viewTop) {
        this.viewTop = viewTop;
    }

    @Override
    public Integer x0() {
        return filterAlpha;
    }

    @Override
    public Integer y() {
        return noise;
    }

    @Override
    public void y(Integer highlights) {
        this.highlights = highlights;
    }

    @Override
    public String y0() {
        return name;
    }

    @Override
    public void z(Integer cropLeft) {
        this.cropLeft = cropLeft;
    }

    @Override
    public String z0() {
        return fitMode;
    }
}
