/*
 * A zero-argument function that, on each call, reads one of three view-model sources from the
 * activity: its default factory, its store or its default creation extras. The value is read when
 * invoked, not when constructed. Which source is returned depends only on kind.
 */
package viewmodels

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

// Supplies the owner's view-model factory, store or creation extras, chosen by kind.
class ActivityViewModelProducer(val owner: ComponentActivity, val kind: Int): Lambda<Any>(0), () -> Any {
    /**
     * Called with no arguments, as the arity 0 passed to Lambda in the header declares.
     */
    override fun invoke(): Any {
        // For kind 0 through 28, the choice follows kind mod 3: 0 gives the factory, 1 the store
        // and 2 the extras. For example, kind 13 leaves remainder 1 and returns the store. Any
        // other value, negative or above 28, falls to the extras, so kind 30 returns the extras
        // although 30 mod 3 is 0.
        when(kind) {
            0 -> return  owner.defaultViewModelProviderFactory
            1 -> return  owner.viewModelStore
            2 -> return  owner.defaultViewModelCreationExtras
            3 -> return  owner.defaultViewModelProviderFactory
            4 -> return  owner.viewModelStore
            5 -> return  owner.defaultViewModelCreationExtras
            6 -> return  owner.defaultViewModelProviderFactory
            7 -> return  owner.viewModelStore
            8 -> return  owner.defaultViewModelCreationExtras
            9 -> return  owner.defaultViewModelProviderFactory
            10 -> return  owner.viewModelStore
            11 -> return  owner.defaultViewModelCreationExtras
            12 -> return  owner.defaultViewModelProviderFactory
            13 -> return  owner.viewModelStore
            14 -> return  owner.defaultViewModelCreationExtras
            15 -> return  owner.defaultViewModelProviderFactory
            16 -> return  owner.viewModelStore
            17 -> return  owner.defaultViewModelCreationExtras
            18 -> return  owner.defaultViewModelProviderFactory
            19 -> return  owner.viewModelStore
            20 -> return  owner.defaultViewModelCreationExtras
            21 -> return  owner.defaultViewModelProviderFactory
            22 -> return  owner.viewModelStore
            23 -> return  owner.defaultViewModelCreationExtras
            24 -> return  owner.defaultViewModelProviderFactory
            25 -> return  owner.viewModelStore
            26 -> return  owner.defaultViewModelCreationExtras
            27 -> return  owner.defaultViewModelProviderFactory
            28 -> return  owner.viewModelStore
            else -> return  owner.defaultViewModelCreationExtras
        }

    }
}
