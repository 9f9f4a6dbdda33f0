package app.comic.read

import app.flow.FlowUtils
import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * Collection of payViewModel.dataFlow is delegated to FlowUtils, with readStateAction as the
 * handler.
 */
suspend fun observeReadState(activity: ReadActivity) {
    FlowUtils.collect(
        activity.payViewModel.dataFlow,
        readStateAction(activity)
    )
}
