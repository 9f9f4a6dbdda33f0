/*
 * Single shared Registry instance, created eagerly when the class loads.
 */
package registry;

public final class Registry extends RegistryBase {
    public static final Registry instance = new Registry();
}
