/*
 * Marker interface with no members, so implementing it requires no methods.
 */
package M6;

public interface HomeCallback {
}
