/*
 * Loads a class by name and returns null instead of throwing when loading fails with an exception.
 */
package h6;

import android.util.LruCache;

import core.Sdk;
import core.SdkState;

import java.util.HashSet;

public abstract class ClassUtils {
    static {
        new LruCache<>(64);
        new HashSet<>();
    }

    public static Class forName(String str) {
        Class clsForName = null;
        try {
            clsForName = Class.forName(str);
            return clsForName;
        } catch (Exception e) {
            SdkState sdkState = Sdk.state;
            Sdk.state.logger().report(e);
            return clsForName;
        }
    }
}
