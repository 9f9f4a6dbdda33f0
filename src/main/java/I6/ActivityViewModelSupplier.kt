/*
 * Returns one of three view-model pieces of a ComponentActivity when invoked, chosen by the index
 * fixed at construction. It fits wherever a no-argument function returning Any is expected, such
 * as a lazy supplier, and reads the piece from the activity on each call instead of keeping it.
 */
package I6

import androidx.activity.ComponentActivity

// Supplies the factory, store or creation extras of an activity's view model, depending on index
class ActivityViewModelSupplier(private val owner: ComponentActivity, private val index: Int) : Function0<Any> {
    /**
     * For indexes 0 through 28 the result follows index modulo 3: remainder 0 gives the default
     * factory, 1 the view-model store and 2 the default creation extras. For example, index 13
     * gives 13 mod 3 = 1, so it returns the store.
     */
    override fun invoke(): Any {
        return when(index) {
            0->{
                owner.defaultViewModelProviderFactory
            }
            1->{
                owner.viewModelStore
            }
            2->{
                owner.defaultViewModelCreationExtras
            }
            3->{
                owner.defaultViewModelProviderFactory
            }
            4->{
                owner.viewModelStore
            }
            5->{
                owner.defaultViewModelCreationExtras
            }
            6->{
                owner.defaultViewModelProviderFactory
            }
            7->{
                owner.viewModelStore
            }
            8->{
                owner.defaultViewModelCreationExtras
            }
            9->{
                owner.defaultViewModelProviderFactory
            }
            10->{
                owner.viewModelStore
            }
            11->{
                owner.defaultViewModelCreationExtras
            }
            12->{
                owner.defaultViewModelProviderFactory
            }
            13->{
                owner.viewModelStore
            }
            14->{
                owner.defaultViewModelCreationExtras
            }
            15->{
                owner.defaultViewModelProviderFactory
            }
            16->{
                owner.viewModelStore
            }
            17->{
                owner.defaultViewModelCreationExtras
            }
            18->{
                owner.defaultViewModelProviderFactory
            }
            19->{
                owner.viewModelStore
            }
            20->{
                owner.defaultViewModelCreationExtras
            }
            21->{
                owner.defaultViewModelProviderFactory
            }
            22->{
                owner.viewModelStore
            }
            23->{
                owner.defaultViewModelCreationExtras
            }
            24->{
                owner.defaultViewModelProviderFactory
            }
            25->{
                owner.viewModelStore
            }
            26->{
                owner.defaultViewModelCreationExtras
            }
            27->{
                owner.defaultViewModelProviderFactory
            }
            // Index 28 is the last explicit branch. Any index outside 0..28, negative ones
            // included, falls to the else branch and returns the creation extras, so 29 gives the
            // extras and so does 30, not the factory that the modulo pattern would give.
            28->{
                owner.viewModelStore
            }
            else-> owner.defaultViewModelCreationExtras
        }
    }
}
