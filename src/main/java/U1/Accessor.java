/*
 * Lets callers read, write, validate, reconcile and compare one stored identifier through a common
 * interface.
 */
package U1;

/**
 * 统一读写 device_id / serial_number 的抽象。
 */
public interface Accessor {
    Object get();
    void set(Object value);
    boolean isValid(Object value);

    Object resolve(Object javaValue, Object nativeValue, AccountHelper helper);

    /**
     * 比较两个值。
     */
    boolean matches(Object a, Object b);
}
