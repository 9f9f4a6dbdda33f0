/*
 * Compares items by order ascending, subtracting the other item's order from this one's.
 */
package g6;

public final class OrderedItem implements Comparable {

  public int index;
  public int order;

  @Override
  public final int compareTo(Object o) {
    OrderedItem other = (OrderedItem) o;
    return this.order - other.order;
  }
}
