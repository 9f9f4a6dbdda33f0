/*
 * Exposes a ComponentActivity's view-model factory, store or creation extras through a no-argument
 * function.
 */
package app.galvora

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

// Lazily supplies one of the owner's view-model parts, chosen by selector.
class OwnerStateAction(
    @JvmField val owner: ComponentActivity,
    @JvmField val selector: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // For 0..28, selector mod 3 picks factory (0), store (1) or extras (2); any other value
        // returns creation extras.
        return  when (selector) {
            0, 3, 6, 9, 12, 15, 18, 21, 24, 27 -> owner.defaultViewModelProviderFactory
            1, 4, 7, 10, 13, 16, 19, 22, 25, 28 -> owner.viewModelStore
            2, 5, 8, 11, 14, 17, 20, 23, 26 -> owner.defaultViewModelCreationExtras
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
