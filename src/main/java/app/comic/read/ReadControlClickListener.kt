/*
 * Handles taps on the reader's control buttons, with the action picked by kind. Collect, previous
 * and next call the controller's optional callbacks, and back finishes the activity. Catalog
 * closes both panels and the bars before calling onCatalog, and brightness and progress toggle
 * their own panels. Each listener instance keeps its own last-click time, so repeated taps on one
 * button are debounced: 1500 ms for collect, previous and next, and 500 ms for the rest. The
 * activity's isReady and isPaused flags say whether the brightness and progress panels are open,
 * and ReadControlsController's hide methods share those flags.
 */
package app.comic.read

import android.view.View
import app.downgrade.Analytics

class ReadControlClickListener(
    private val controller: ReadControlsController,
    private val kind: Int
) : View.OnClickListener {

    // Clicks arriving within the debounce interval after the last handled one are ignored
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val now = System.currentTimeMillis()
                // The gap must be strictly greater than the limit. With a handled tap at 10000 ms,
                // a tap at 11000 ms (gap 1000) is dropped, and a tap at 11600 ms (gap 1600) runs
                // and becomes the new reference. Since lastClickTime starts at 0, the first tap
                // always passes.
                if (now - lastClickTime > 1500L) {
                    lastClickTime = now
                    // If no callback is set, the tap still resets the debounce but does nothing
                    // else.
                    controller.onCollect?.invoke()
                }
            }

            1 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 1500L) {
                    lastClickTime = now
                    controller.onPrevious?.invoke()
                }
            }

            2 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 1500L) {
                    lastClickTime = now
                    controller.onNext?.invoke()
                }
            }

            3 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    controller.activity.finish()
                }
            }

            4 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    controller.hideProgressPanel()
                    controller.hideBrightnessPanel()
                    controller.hideBars()
                    // Panels and bars are closed first, so the catalog opens over an uncluttered
                    // page.
                    controller.onCatalog?.invoke()
                }
            }

            5 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    // isReady true means the brightness panel is open, so this tap closes it;
                    // otherwise the tap opens it.
                    if (controller.activity.isReady) {
                        controller.hideBrightnessPanel()
                    } else {
                        Analytics.logEvent(
                            "readPageClick",
                            mapOf("Bright" to "clickBrightness")
                        )
                        if (!controller.activity.isReady) {
                            controller.activity.isReady = true
                            controller.binding.ivBrightness.setImageResource(2131558529)
                            // Translation 0 is the shown position, and hideBrightnessPanel slides
                            // the panel back down by its own height.
                            controller.binding.brightnessPanel.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .start()
                        }
                        // Opening the brightness panel closes the progress panel, so at most one
                        // of the two stays open.
                        controller.hideProgressPanel()
                    }
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    if (controller.activity.isPaused) {
                        controller.hideProgressPanel()
                    } else {
                        Analytics.logEvent(
                            "readPageClick",
                            mapOf("speedOfProgress" to "clickProgress")
                        )
                        if (!controller.activity.isPaused) {
                            controller.activity.isPaused = true
                            controller.binding.ivProgress.setImageResource(2131558534)
                            controller.binding.progressPanel.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .start()
                        }
                        // Opening the progress panel closes the brightness panel.
                        controller.hideBrightnessPanel()
                    }
                }
            }
        }
    }
}
