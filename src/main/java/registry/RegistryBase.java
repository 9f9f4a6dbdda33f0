/*
 * Holds a LinkedHashMap, which keeps its entries in insertion order.
 */
package registry;

import java.util.LinkedHashMap;

public abstract class RegistryBase {
    public final LinkedHashMap result = new LinkedHashMap<>();
}
