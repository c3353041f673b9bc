/*
 * Holds one playback preference as a serializable value: its type, a display label and a numeric
 * rank. Each constructor builds a fresh PreferenceValue from a device preference, a catalog
 * default setting, or an existing preference combined with a new label, keeping type and rank from
 * the original. Every constructor accepts null input, falling back to an empty label, rank 0 and,
 * where the type is derived, unknown.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.DefaultSetting;
import com.obratia.networking.data.catalog.DevicePreference;

import java.io.Serializable;

public class PlaybackPreferences implements Serializable {

    private static final long SERIAL_VERSION_UID = -2292476204157659292L;
    private PreferenceValue preferences;
    /*Preference Keys*/
    private static final String KEY_PURE_STREAM_ENABLED = "PureStreamEnabled";
    private static final String KEY_PREFERRED_AUDIO_PROFILE = "PreferredAudioProfile";
    private static final String UNKNOWN_VALUE = "Unknown";

    public PlaybackPreferences(DevicePreference devicePreferences, PreferenceType preferenceType) {
        preferences = new PreferenceValue(devicePreferences, preferenceType);
    }

    public PlaybackPreferences(DefaultSetting defaultSetting) {
        preferences = new PreferenceValue(defaultSetting);
    }

    public PlaybackPreferences(PlaybackPreferences playbackPreferences, DevicePreference devicePreferences) {
        preferences = new PreferenceValue(playbackPreferences, devicePreferences);
    }

    public PlaybackPreferences(PlaybackPreferences playbackPreferences, String value) {
        preferences = new PreferenceValue(playbackPreferences, value);
    }

    /**
     * Static same-package access to the wrapped value, used by the copying constructors of
     * PreferenceValue.
     */
    static PreferenceValue extractPreferences(PlaybackPreferences playbackPreferences) {
        return playbackPreferences.preferences;
    }


    /**
     * Returns the live value, not a copy, so setType or setLabel on it changes this preference.
     */
    public PreferenceValue getPreferences() {
        return preferences;
    }

    public static class PreferenceValue implements Serializable {

        private static final long SERIAL_VERSION_UID = 1887801115993523983L;
        private String label;
        /**
         * Fixed at construction; only type and label can change afterwards.
         */
        private final int rank;
        private PreferenceType type;

        private PreferenceValue(DevicePreference devicePreferences, PreferenceType preferenceType) {
            // The type comes from the argument even when devicePreferences is null, so a null
            // device preference gives an empty label and rank 0 with the given type.
            type = preferenceType;
            if (devicePreferences != null) {
                label = devicePreferences.getValue();
                rank = devicePreferences.getDevicePreferenceId();

            } else {
                label = "";
                rank = 0;
            }
        }

        private PreferenceValue(DefaultSetting defaultSetting) {
            if (defaultSetting != null) {
                // toType throws if the setting's name is null, since it calls equalsIgnoreCase on
                // that name.
                type = PreferenceType.toType(defaultSetting.getName());
                label = defaultSetting.getDefaultValue();
                rank = defaultSetting.getId();
            } else {
                type = PreferenceType.unknown;
                label = "";
                rank = 0;
            }
        }

        /**
         * Type and rank are copied from the existing preference and only the label comes from the
         * device preference, so its id is not used here.
         */
        private PreferenceValue(PlaybackPreferences playbackPreferences, DevicePreference devicePreferences) {
            if (playbackPreferences != null) {
                type = PlaybackPreferences.extractPreferences(playbackPreferences).getType();
                rank = PlaybackPreferences.extractPreferences(playbackPreferences).getRank();
            } else {
                type = PreferenceType.unknown;
                rank = 0;
            }

            if (devicePreferences != null) {
                label = devicePreferences.getValue();
            } else {
                label = "";
            }
        }

        private PreferenceValue(PlaybackPreferences playbackPreferences, String value) {
            if (playbackPreferences != null) {
                type = PlaybackPreferences.extractPreferences(playbackPreferences).getType();
                rank = PlaybackPreferences.extractPreferences(playbackPreferences).getRank();
            } else {
                type = PreferenceType.unknown;
                rank = 0;
            }
            // A null value becomes an empty label, so this constructor never leaves the label
            // null.
            if (value != null) {
                label = value;
            } else {
                label = "";
            }
        }

        public int getRank() {
            return rank;
        }

        public PreferenceType getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public void setType(PreferenceType type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

    public enum PreferenceType {
        pureStreamEnabled(KEY_PURE_STREAM_ENABLED),
        preferredAudioProfile(KEY_PREFERRED_AUDIO_PROFILE),
        unknown(UNKNOWN_VALUE);

        private final String name;

        PreferenceType(String name) {
            this.name = name;
        }

        /**
         * Matches case-insensitively, so "purestreamenabled" maps to pureStreamEnabled; any other
         * text, including "Unknown", maps to unknown. A null name throws.
         */
        public static PreferenceType toType(String name) {
            if (name.equalsIgnoreCase(KEY_PURE_STREAM_ENABLED)) {
                return pureStreamEnabled;
            } else if (name.equalsIgnoreCase(KEY_PREFERRED_AUDIO_PROFILE)) {
                return preferredAudioProfile;
            } else {
                return unknown;
            }
        }

        public String getName() {
            return name;
        }
    }

}
