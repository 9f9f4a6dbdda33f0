/*
 * Lists four interpolator names; index 0 is standard, and index 3 is linear.
 */
package app.easing;

public abstract class Easing {

    public static final String[] INTERPOLATOR_NAMES = {"standard", "accelerate", "decelerate", "linear"};
}
