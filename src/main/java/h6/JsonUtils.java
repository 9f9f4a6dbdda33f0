/*
 * Splits a comma-separated string into a JSONArray of string parts, returning null for null or
 * empty input or on failure.
 */
package h6;

import android.text.TextUtils;

import core.Sdk;

import java.util.HashSet;

import org.json.JSONArray;

public abstract class JsonUtils {
    public static final HashSet tokenSet = new HashSet<>();

    public static JSONArray splitToJsonArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            // String.split drops trailing empty parts: "a,,b" gives three items, "a,b," gives two,
            // and "," gives an empty array.
            String[] parts = str.split(",");
            if (parts.length > 0) {
                for (int i = 0; i < parts.length; i++) {
                    array.put(parts[i]);
                }
            }
            return array;
        } catch (Exception e) {
            Sdk.state.logger().report(e);
            return null;
        }
    }
}
