package v7

/** Rating step of MineRatingBar; value is the number its step attribute holds. */
enum class StepSize(val value: Int) {
    Half(0),
    Full(1)
}
