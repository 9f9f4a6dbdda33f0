/*
 * Collects the pay view model's flow and hands each emitted value to readStateAction for this
 * activity.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

suspend fun observeReadState(activity: ReadActivity) {
    activity.payViewModel.dataFlow.collect {
        readStateAction(activity)(it)
    }
}
