/*
 * Runs one of two deferred actions on the main activity, picked by kind: 0 dispatches a pending
 * push action, and any other value selects the bookrack tab when the shelf fragment is the visible
 * one.
 */
package M6

import app.binding.ActivityMainBinding
import V6.HistoryCollectBlock as ShelfFragment
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import app.comic.task.PushActionHandler as MessageHandler

class MainActivityRunnable internal constructor(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> handleRunnable()
            else -> refreshRunnable()
        }
    }

    private fun refreshRunnable() {
        val current = activity.supportFragmentManager.fragments.firstOrNull {
            it.isVisible && activity.fragments.values.contains(it)
        }
        val shelf = activity.supportFragmentManager.fragments.firstOrNull {
            it.javaClass == ShelfFragment::class.java
        }
        // If neither lookup finds a fragment, both are null, so the tab is still selected.
        if (current == shelf) {
            (activity.binding as ActivityMainBinding).navView.setSelectedItemId(R.id.menu_nav_bookrack)
        }
    }

    private fun handleRunnable() {
        val tag = activity.intent.getStringExtra("messageTag")
        // With a tag, the matching action is handled and then removed, so it runs once. With a
        // null or empty tag, fallbackHandlers is handled as a whole and then cleared.
        if (!tag.isNullOrEmpty()) {
            MessageHandler.handlers[tag]?.let { action ->
                MessageHandler.handleAction(action as Map<*, *>)
                MessageHandler.handlers.remove(tag)
            }
        } else {
            val pending = MessageHandler.fallbackHandlers
            MessageHandler.handleAction(pending)
            pending.clear()
        }
    }
}
