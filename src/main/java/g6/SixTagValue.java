/*
 * Sized value whose tag is always 6; the constructor forwards every argument unchanged.
 */
package g6;

public final class SixTagValue extends SizedValue {

  @Override
  public final byte tag() {
    return 6;
  }

  public SixTagValue(int size, int index, Object value, int length, boolean flag) {
    super(size, index, value, length, flag);
  }
}
