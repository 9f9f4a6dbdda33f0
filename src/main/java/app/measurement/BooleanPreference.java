/*
 * Wraps one boolean entry of AppPreferences' SharedPreferences, read lazily once and cached;
 * writes are applied asynchronously and cached at once.
 */
package app.measurement;

import android.content.SharedPreferences;

import util.Checks;

public final class BooleanPreference    // Boolean 偏好设置包装类
{
    public final boolean defaultValue;
    public final String key;
    public boolean loaded;
    public final AppPreferences preferences;
    public boolean value;

    public BooleanPreference(AppPreferences appPreferences, String keyString, boolean defaultValue1)
    {
        preferences = appPreferences;
        Checks.checkNotEmpty(keyString);
        key = keyString;
        defaultValue = defaultValue1;
    }

    public final void setValue(boolean newValue)    // 设置 Boolean 偏好值
    {
        SharedPreferences.Editor editor = preferences.getPrefs().edit();
        editor.putBoolean(key, newValue);
        editor.apply();
        value = newValue;
    }

    /**
     * Reads storage only on the first call, using defaultValue when the key is absent; later calls
     * return the cached field even if the stored entry changes elsewhere.
     */
    public final boolean getValue()
    {
        if(!loaded)
        {
            loaded = true;
            value = preferences.getPrefs().getBoolean(key, defaultValue);
        }
        return value;
    }
}
