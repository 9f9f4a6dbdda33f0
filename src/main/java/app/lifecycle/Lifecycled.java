/*
 * Empty interface whose only role is to extend Tag.
 */
package app.lifecycle;

public interface Lifecycled extends Tag {

}
