/*
 * Sized value with an extra mode: mode 0 tags it 7, any other mode tags it 8.
 */
package g6;

public final class SwitchableValue extends SizedValue {

  public final int mode;

  public SwitchableValue(int size, int count, Object value, int index, boolean flag, int mode) {
    super(size, count, value, index, flag);
    this.mode = mode;
  }

  @Override
  public final byte tag() {
    switch (mode) {
      case 0:
        return 7;
      default:
        return 8;
    }
  }
}
