package M6

import com.dratedor.oversea.comic.ui.home.MainActivity
import flowutil.FlowUtils

suspend fun ActivityFlowCoroutine(activity: MainActivity) {
    // Forwards every event of the shared view model's event flow to ActivityFlowCollector.
    FlowUtils.collectFlow(activity.getSharedViewModel().eventFlow, ActivityFlowCollector(activity, null))
}
