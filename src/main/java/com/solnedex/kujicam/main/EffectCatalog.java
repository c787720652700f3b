package com.solnedex.kujicam.main;

import android.graphics.ColorMatrix;

import com.chahal.kujicam.R;
import com.solnedex.kujicam.edit.Effect;
import com.solnedex.kujicam.edit.Filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The effects the editor offers, each known by its id: filters with their colour matrices, light
 * leaks, overlays and frames.
 */
public final class EffectCatalog {
    public static final Filter[] filters = {
        new Filter("KD", "Kodachrome", matrix(1.15f, 1.0f, 0.85f, 8f), null),
        new Filter("KJ", "Kujira", matrix(0.9f, 1.0f, 1.15f, 0f), null),
        new Filter("BW", "Black and white", grey(), R.color.gray),
        new Filter("P1", "Pastel", matrix(0.8f, 0.8f, 0.8f, 40f), null),
        new Filter("P2", "Sepia", sepia(), null),
    };

    public static final Effect[] lightLeaks = {
        new Effect("LL1", null),
        new Effect("LL2", null),
        new Effect("LL3", null),
    };

    public static final Effect[] overlays = {
        new Effect("DUST", null),
        new Effect("SCRATCHES", null),
    };

    public static final Effect[] frames = {
        new Effect("BORDER", null),
        new Effect("INSTANT", null),
    };

    /** The filter of each preset id of older recipes, the light-leak presets included. */
    public static final Map<String, String> legacyFilterIds = new HashMap<>();

    static {
        legacyFilterIds.put("KD00", "KD");
        legacyFilterIds.put("KJ00", "KJ");
        legacyFilterIds.put("BW1", "BW");
        legacyFilterIds.put("BW2", "BW");
        legacyFilterIds.put("BW3", "BW");
        legacyFilterIds.put("P01", "P1");
        legacyFilterIds.put("P02", "P2");
        legacyFilterIds.put("LL1", "KD");
        legacyFilterIds.put("LL2", "KJ");
        legacyFilterIds.put("LL3", "P1");
    }

    private static final Random random = new Random();

    private EffectCatalog() {
    }

    /** The index of the effect with the id, or -1. */
    public static int indexOf(Effect[] effects, String id) {
        for (int i = 0; i < effects.length; i++) {
            if (effects[i].getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the filter with the id in the list, or -1. */
    public static int positionOf(List<Filter> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A light leak picked at random for a RANDOM recipe; every light leak suits every filter. */
    public static Integer randomLightLeakIndex(String filterId) {
        return random.nextInt(lightLeaks.length);
    }

    private static ColorMatrix matrix(float red, float green, float blue, float lift) {
        return new ColorMatrix(new float[] {
            red, 0, 0, 0, lift,
            0, green, 0, 0, lift,
            0, 0, blue, 0, lift,
            0, 0, 0, 1, 0});
    }

    private static ColorMatrix grey() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return matrix;
    }

    private static ColorMatrix sepia() {
        return new ColorMatrix(new float[] {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0});
    }
}
