/*
 * One static array of fifteen consecutive ids, where an index into it follows declaration order.
 */
package I7;

// Attribute resource ids.
public abstract class RecommendIds {
    public static final int[] ids = {2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210,
            2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219};
}
