/*
 * Declares no members, so any class can implement it freely.
 */
package j7;

public interface CatalogMarker {
}
