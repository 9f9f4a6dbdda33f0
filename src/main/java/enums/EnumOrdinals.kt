package enums

/**
 * The search screen's view states 1, 2 and 3 as the ordinals 0, 1 and 2 that
 * SearchActivity.setViewState switches on; any other number has no ordinal (-1).
 */
object EnumOrdinals {
    fun ordinalOf(state: Int): Int = if (state in 1..3) state - 1 else -1
}
