/*
 * Sends each getSpanSize query to spanSizeProvider, along with the stored layout manager and the
 * earlier lookup.
 */
package F5

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(
    val spanSizeProvider: (GridLayoutManager, GridLayoutManager.SpanSizeLookup, Int) -> Int,
    val layoutManager: GridLayoutManager,
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        spanSizeProvider(layoutManager, spanSizeLookup, position)
}
