/*
 * Holds one shared ShadowFactory, created once when the class loads.
 */
package app.graphics;

public abstract class ShadowDrawables {
    public static final ShadowFactory defaultFactory = new ShadowFactory();
}
