/*
 * Settings API whose getters ignore the key and return fixed constants, and whose put methods keep
 * nothing, so a later read never reflects an earlier write.
 */
package com.obratia.core_ui.managers;

public class SettingsStore {
    public String getString(String key) {
        return "";
    }

    public float getFloat(String key) {
        return 1.0f;
    }

    public Integer getInteger(String key) {
        return 0;
    }

    public void putString(String key, String value) {

    }

    public boolean getBoolean(String key) {
        return false;
    }

    public void putInteger(String key, int i) {
    }

    public void putBoolean(String key, boolean value) {

    }
}
