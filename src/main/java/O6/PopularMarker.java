/*
 * Declares no members, so implementing it only tags a type as a PopularMarker.
 */
package O6;

public interface PopularMarker {
}
