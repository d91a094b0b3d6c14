/*
 * Gives typed get and set access to named preference values, so callers do not deal with an editor
 * or with defaults. Each getter without a default argument leaves its fallback to the implementing
 * class.
 */
package tv.mobi.mobikora.pref;

import java.util.Set;

public interface SharedPreferencesHelper {

    String getString(String name);

    void setString(String name, String value);

    int getInt(String name);

    int getInt(String name, int defaultValue);

    void setInt(String name, int value);

    long getLong(String name);

    void setLong(String name, long value);

    boolean getBoolean(String name);

    boolean getBoolean(String name, boolean defValue);

    void setBoolean(String name, boolean value);

    /*==============================================================================================
                                        StringSet
    ===============================================================================================*/

    void setStringSet(String key, Set<String> value);

    /**
     * Unlike the scalar getters, this one has no default argument, so the implementation decides
     * what an absent key returns.
     */
    Set<String> getStringSet(String key);
}
