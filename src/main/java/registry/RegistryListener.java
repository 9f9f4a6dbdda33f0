/*
 * Empty interface that declares no methods for its implementers.
 */
package registry;

public interface RegistryListener {
}
