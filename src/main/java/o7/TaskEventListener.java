/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package o7;

public interface TaskEventListener {
}
