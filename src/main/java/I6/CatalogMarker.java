/*
 * Empty marker interface with no members, so it declares nothing to implement.
 */
package I6;

public interface CatalogMarker {}
