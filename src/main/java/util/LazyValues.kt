package util

/** The pay pages' lazily made views and values: [create] is Kotlin's lazy over the supplier. */
object LazyValues {
    @JvmStatic
    fun create(supplier: () -> Any?): Lazy<Any?> = lazy(supplier)
}
