/*
 * Base for tagged values: a shared count field plus an abstract one-byte tag.
 */
package g6;

public abstract class TagBase {

  public int count;

  public abstract byte tag();
}
