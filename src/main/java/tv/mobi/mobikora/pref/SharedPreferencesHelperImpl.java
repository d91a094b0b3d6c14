/*
 * Implements the preference contract on top of one SharedPreferences instance passed in at
 * construction. Each setter opens an editor, puts one value and calls apply. Each getter without a
 * default reads with a fixed fallback: "" for strings, 0 for numbers, false for booleans and null
 * for string sets.
 */
package tv.mobi.mobikora.pref;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesHelperImpl implements SharedPreferencesHelper {

    private final SharedPreferences mSharedPreferences;

    public SharedPreferencesHelperImpl(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    public String getString(String name) {
        // An absent key reads as "", so a stored empty string and a missing key look the same to
        // callers.
        return this.mSharedPreferences.getString(name, "");
    }

    public void setString(String name, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after this call already sees the new value.
        this.mSharedPreferences.edit().putString(name, value).apply();
    }

    public int getInt(String name) {
        // An absent key reads as 0, so use the two-argument getInt when 0 is a meaningful stored
        // value.
        return this.mSharedPreferences.getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        return this.mSharedPreferences.getInt(name, defaultValue);
    }

    public void setInt(String name, int value) {
        this.mSharedPreferences.edit().putInt(name, value).apply();
    }

    public long getLong(String name) {
        return this.mSharedPreferences.getLong(name, 0);
    }

    public void setLong(String name, long value) {
        this.mSharedPreferences.edit().putLong(name, value).apply();
    }

    public boolean getBoolean(String name) {
        return this.mSharedPreferences.getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defValue) {
        return this.mSharedPreferences.getBoolean(name, defValue);
    }

    public void setBoolean(String name, boolean value) {
        this.mSharedPreferences.edit().putBoolean(name, value).apply();
    }

    @Override
    public void setStringSet(String key, Set<String> value) {
        this.mSharedPreferences.edit().putStringSet(key, value).apply();
    }

    @Override
    public Set<String> getStringSet(String key) {
        // An absent key returns null, not an empty set, so callers must check for null before
        // iterating.
        return this.mSharedPreferences.getStringSet(key, null);
    }
}
