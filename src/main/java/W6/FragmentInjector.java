/*
 * Empty marker type that the fragment's generated Hilt component is cast to.
 */
package W6;

public interface FragmentInjector {
}
