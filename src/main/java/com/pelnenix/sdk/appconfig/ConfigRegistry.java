/*
 * Process-wide static store for loaded configs. The Foundation has its own field, and every other
 * config sits in a map keyed by fully qualified class name; a missing key yields null.
 */
package com.pelnenix.sdk.appconfig;

import com.pelnenix.config.Foundation;

import java.util.HashMap;
import java.util.Map;

public class ConfigRegistry {

    private static Foundation foundation;
    private static Map<String, Object> values = new HashMap<>();

    public static Foundation getFoundation() {
        return foundation;
    }

    /**
     * The argument is cast, so anything other than a Foundation throws ClassCastException.
     */
    public static void setFoundation(Object foundation) {
        ConfigRegistry.foundation = (Foundation) foundation;
    }

    public static Object getConfigData() {
        return getValue("com.pelnenix.config.ConfigData");
    }

    public static Object getValue(String key) {
        return values.get(key);
    }

    public static void putValue(String key, Object value) {
        values.put(key, value);
    }
}
