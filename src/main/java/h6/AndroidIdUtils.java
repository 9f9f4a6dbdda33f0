/*
 * Reads the device's Android id from secure settings and caches it in a static field. Privacy
 * settings and known placeholder values turn it into an empty string, and so does any failure.
 */
package h6;

import collection.SimpleSet;

import core.PrivacyConfig;
import core.Sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

public abstract class AndroidIdUtils {
    /**
     * Cache of the last result; an empty value means the next call queries settings again.
     */
    public static String androidId;

    public static final SimpleSet blockedIds = new SimpleSet((byte) 0, 1);

    static {
        // well-known placeholder ids that do not identify a device
        blockedIds.add("9774d56d682e549c");
        blockedIds.add("0123456789abcdef");
        blockedIds.add("0000000000000000");
    }

    public static String getAndroidId(Context context) {
        PrivacyConfig privacyConfig = Sdk.state.privacyConfig;
        // Disabled tracking or a null context also overwrites the cache with an empty string, so a
        // previously read id is not returned later.
        if (privacyConfig.trackingDisabled || context == null) {
            return androidId = "";
        }
        try {
            // The cache is filled only when empty, so once a real id is stored, later calls skip
            // the settings lookup.
            if (TextUtils.isEmpty(androidId)) {
                String androidId2 = Settings.Secure.getString(
                        context.getContentResolver(),
                        "android_id"
                );

                if (TextUtils.isEmpty(androidId2)) {
                    androidId2 = "";
                }
                androidId = androidId2;

                // placeholder ids are treated as missing
                if (blockedIds.contains(androidId2.toLowerCase(Locale.getDefault()))) {
                    androidId = "";
                }
            }
        } catch (Exception exception) {
            androidId = "";
        }

        return androidId;
    }
}
