/*
 * Supplies a single untyped value on demand through getValue.
 */
package app.measurement;

public interface ValueProvider
{
	Object getValue();
}
