/*
 * Lists the three reporter kinds, in declaration order.
 */
package l5;

public enum Reporter {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
