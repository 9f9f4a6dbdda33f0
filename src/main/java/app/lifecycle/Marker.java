/*
 * Empty interface with no members, usable only as a type.
 */
package app.lifecycle;

public interface Marker {
}
