package m2

/** Where MarginImageSpan places its image against the line of text. */
enum class VerticalAlignment { TOP, CENTER, BOTTOM }
