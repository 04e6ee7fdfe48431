package com.qs.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stand-in for the maker's data library (outside code): a named store kept in libGDX Preferences.
 */
public class Data {
    private final Preferences preferences;

    public Data(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInteger(key, defValue);
    }

    public void putInteger(String key, int value) {
        preferences.putInteger(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public void flush() {
        preferences.flush();
    }
}
