/*
 * Stores a size, value and flag; the constructor puts index into count and length into index.
 */
package g6;

public abstract class SizedValue extends TagBase {

  public int size;
  public Object value;
  public int index;
  public boolean flag;

  public SizedValue(int size, int index, Object value, int length, boolean flag) {
    this.size = size;
    this.count = index;
    this.value = value;
    this.index = length;
    this.flag = flag;
  }
}
