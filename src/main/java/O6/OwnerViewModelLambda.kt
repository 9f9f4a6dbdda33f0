/*
 * Resolves the lazy owner only when invoked. For the even kinds 0 through 14 it returns the
 * owner's ViewModelStore; for any other kind it returns the owner's default CreationExtras,
 * falling back to CreationExtras.Empty when the owner offers no default factory.
 */
package O6

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelLambda(
    val owner: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0, 2, 4, 6, 8, 10, 12, 14 -> owner.value.viewModelStore
            else -> {
                val currentOwner = owner.value
                (currentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
}
