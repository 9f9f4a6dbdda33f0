package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * Wires the reader once its controller is laid out (posted on the control panel): a chosen catalog
 * chapter opens, the controller's buttons run the page actions (next, previous, catalog, collect),
 * taps on the page go to CaptureLambda kind 9 and scrolling to PageScrollListener, both sharing the
 * controller.
 */
class ReadControllerSetup(private val activity: ReadActivity) : Runnable {
    override fun run() {
        activity.catalogDialog?.onClickListener = ReadActivityCallback(activity, 1)
        val binding = activity.getViewBinding()
        val controller = ReadControlsController(activity, binding.includeReadController)
        controller.onNext = ReadPageActionHandler(activity, 0)
        controller.onPrevious = ReadPageActionHandler(activity, 1)
        controller.onCatalog = ReadPageActionHandler(activity, 2)
        controller.onCollect = ReadPageActionHandler(activity, 3)
        binding.readView.onTap = J.CaptureLambda(9, activity, controller)
        binding.readView.addOnScrollListener(PageScrollListener(controller, activity))
    }
}
