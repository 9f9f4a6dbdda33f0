/*
 * Empty interface; it declares no methods, so it only tags types.
 */
package F8;

public interface SemaphoreWaiter {
}
