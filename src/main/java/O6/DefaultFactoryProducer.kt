/*
 * Supplies a ViewModelProvider.Factory on demand as a zero-argument function object. Each call
 * reads ownerLazy.value, which creates the owner on first access, and returns that owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory. Otherwise it returns the
 * fragment's own default factory. The variant number only picks which when branch runs.
 */
package O6

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The fragment gives the fallback factory, ownerLazy gives the preferred owner and variant is the
 * branch key. The arity 0 passed to Lambda matches invoke taking no arguments.
 */
public class DefaultFactoryProducer(
    @JvmField val fragment: Fragment,
    @JvmField val ownerLazy: Lazy<ViewModelStoreOwner>,
    @JvmField val variant: Int
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * Nothing is cached here, so each call repeats the owner lookup.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Every variant uses the owner's default factory, falling back to the fragment's
        return when (variant) {
            0 -> {
                // The safe cast yields null for an owner that lacks a default factory, and the
                // elvis operator then falls back to the fragment. For example, a plain
                // ViewModelStoreOwner gives fragment.defaultViewModelProviderFactory.
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            1 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            2 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            3 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            4 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            5 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            6 -> {
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                // Any variant outside 0 to 6, negatives included, lands here with the same lookup.
                return ownerLazy.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                } ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
