package reflect

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType

/** typeOf<T>() as a setup block calls it with the class: the key of T's layout in an adapter's type pools. */
object TypeLookup {
    fun typeFor(type: Class<*>): KType = Reflection.typeOf(type)
}
