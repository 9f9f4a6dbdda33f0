/*
 * Holds a boolean flag plus an index kept in the inherited count field, tagged 1.
 */
package g6;

public final class BoolTaggedValue extends TagBase {

  public boolean flag;

  public BoolTaggedValue(int index, boolean flag) {
    this.count = index;
    this.flag = flag;
  }

  @Override
  public final byte tag() {
    return 1;
  }
}
