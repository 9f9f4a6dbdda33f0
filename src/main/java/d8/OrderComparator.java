/*
 * A comparator whose mode field picks its rule and whose target holds either a selector function
 * or a toggle group. In the selector modes, both selector outputs go to CloseUtils.compareValues,
 * and the descending mode swaps the two arguments to reverse the order. The button mode needs
 * target to be the group that contains both buttons, because it falls back to their child indexes.
 */
package d8;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import g6.CloseUtils;

import java.util.Comparator;

/**
 * Mode 0 sorts ascending by a selector, mode 1 descending by it; any other mode
 * orders the buttons of a toggle group by their state, then by position.
 */
public final class OrderComparator implements Comparator {
    public final int mode;
    public final Object target;

    public OrderComparator(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                m8.kazuya_2 selector = (m8.kazuya_2) this.target;
                return CloseUtils.compareValues((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
            case 1:
                m8.kazuya_2 descendingSelector = (m8.kazuya_2) this.target;
                return CloseUtils.compareValues((Comparable) descendingSelector.invoke(right), (Comparable) descendingSelector.invoke(left));
            default:
                MaterialButton leftButton = (MaterialButton) left;
                MaterialButton rightButton = (MaterialButton) right;
                // The buds flag decides first (false sorts before true), then pressed state
                // (unpressed first); only a tie on both compares child indexes, so two unpressed
                // buttons with equal flags at indexes 3 and 1 sort as 1, then 3.
                int result = Boolean.valueOf(leftButton.buds).compareTo(Boolean.valueOf(rightButton.buds));
                if (result == 0 && (result = Boolean.valueOf(leftButton.isPressed()).compareTo(Boolean.valueOf(rightButton.isPressed()))) == 0) {
                    MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.target;
                    result = Integer.valueOf(group.indexOfChild(leftButton)).compareTo(Integer.valueOf(group.indexOfChild(rightButton)));
                }
                return result;
        }
    }
}
