/*
 * Supplies the owner's default view model factory for index 0, its view model store for index 1,
 * or its default creation extras for any other index.
 */
package vip

import androidx.activity.ComponentActivity

class ViewModelLambda(private val owner: ComponentActivity, private val index: Int) : () -> Any {
	override fun invoke(): Any = when (index) {
		0 -> owner.defaultViewModelProviderFactory
		1 -> owner.viewModelStore
		else -> owner.defaultViewModelCreationExtras
	}
}
