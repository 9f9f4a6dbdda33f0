/*
 * Holds a long amount with an index kept in the inherited count field, tagged 4.
 */
package g6;

public final class LongTagValue extends TagBase {

  public long amount;

  public LongTagValue(int cnt, long amount) {
    this.count = cnt;
    this.amount = amount;
  }

  @Override
  public final byte tag() {
    return 4;
  }
}
