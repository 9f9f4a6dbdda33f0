/*
 * Member-free interface; SemaphoreOwner casts its values to mochizou_2.
 */
package F8;

public interface SemaphoreHandle {
}
