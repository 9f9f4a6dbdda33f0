/*
 * Lazily cached wrapper around one long entry in AppPreferences' SharedPreferences, the long twin
 * of BooleanPreference.
 */
package app.measurement;

import android.content.SharedPreferences;

import util.Checks;

public final class LongPreference
{
    public final long defaultValue;
    public final String key;
    public boolean loaded;
    public final AppPreferences preferences;
    public long value;

    public LongPreference(AppPreferences appPreferences, String keyString, long defaultValue1)
    {
        Checks.checkNotEmpty(keyString);
        key = keyString;
        defaultValue = defaultValue1;
        preferences = appPreferences;
    }

    /**
     * Only the first call reads storage, using defaultValue for a missing key; afterwards the
     * cached value is returned.
     */
    public final long getValue()
    {
        if(!loaded)
        {
            loaded = true;
            value = preferences.getPrefs().getLong(key, defaultValue);
        }
        return value;
    }

    public final void setValue(long newValue)
    {
        SharedPreferences.Editor editor = preferences.getPrefs().edit();
        editor.putLong(key, newValue);
        editor.apply();
        // Caching after apply lets getValue return newValue without waiting for the asynchronous
        // disk write.
        value = newValue;
    }
}
