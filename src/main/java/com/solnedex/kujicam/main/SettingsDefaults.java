package com.solnedex.kujicam.main;

import android.content.SharedPreferences;

/**
 * The app's settings that new edits start from, read from the default SharedPreferences that the
 * app hands over with setPreferences. Each getter gives the stored value or its default.
 */
public final class SettingsDefaults {
    static final String STAMP_ENABLED = "stamp_enabled";
    static final String LOCKED = "locked";
    static final String STAMP_INDEX = "stamp_index";
    static final String EFFECT_INDEX = "effect_index";
    static final String MIRROR = "mirror";
    static final String FILTER_ALPHA = "filter_alpha";

    private static SharedPreferences preferences;

    private SettingsDefaults() {
    }

    public static void setPreferences(SharedPreferences settings) {
        preferences = settings;
    }

    public static boolean isStampEnabled() {
        return preferences.getBoolean(STAMP_ENABLED, true);
    }

    public static Boolean getLocked() {
        return preferences.getBoolean(LOCKED, false);
    }

    public static Integer getStampIndex() {
        return preferences.getInt(STAMP_INDEX, -1);
    }

    public static Integer getEffectIndex() {
        return preferences.getInt(EFFECT_INDEX, 0);
    }

    public static Integer getMirror() {
        return preferences.getInt(MIRROR, 0);
    }

    public static Integer getFilterAlpha() {
        return preferences.getInt(FILTER_ALPHA, 100);
    }
}
