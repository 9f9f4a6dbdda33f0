/*
 * Empty interface with no methods, so implementing it adds only the type itself.
 */
package resources;

public interface Marker {
}
