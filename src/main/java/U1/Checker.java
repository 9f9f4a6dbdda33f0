/*
 * Predicate over an Item; implementations decide whether to accept it.
 */
package U1;

public interface Checker {
    boolean accept(Item item);
}
