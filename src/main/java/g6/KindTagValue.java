/*
 * Maps kind to a tag byte: 0 gives 5, 1 gives 3, any other value gives 2.
 */
package g6;

public final class KindTagValue extends TagBase {

  public final int kind;

  public KindTagValue(int value) {
    this.kind = value;
  }

  @Override
  public final byte tag() {
    switch (kind) {
      case 0:
        return 5;
      case 1:
        return 3;
      default:
        return 2;
    }
  }
}
