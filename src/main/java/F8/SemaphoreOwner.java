/*
 * Holds the NO_OWNER symbol and a helper calling tanaka(null) on a handle cast to mochizou_2.
 */
package F8;

import C8.miwatasu_2;

import F8.mochizou_2;

public abstract class SemaphoreOwner {
    public static final miwatasu_2 NO_OWNER = new miwatasu_2("NO_OWNER");

    public static void releaseOwner(SemaphoreHandle semaphoreHandle) {
        ((mochizou_2) semaphoreHandle).tanaka(null);
    }
}
