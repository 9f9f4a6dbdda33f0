package v7

/** Listener type that MineRatingBar.setOnRatingChangeListener takes. */
fun interface OnRatingChangeListener {
    fun onRatingChange(rating: Float)
}
